/*
 * Each time the view is resumed, the favourites adapter is refilled with every combined station
 * and favourites list the ViewModel emits.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun collectRepository(host: FavouritesFragment) {
    var oldFavourites: Map<String, String>? = null
    host.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        host.viewModel.combineStationsAndFavourites().collect { data ->
            oldFavourites = data.favourites
            host.normalAdapter.setItems(data.combined)
            host.normalAdapter.notifyDataChanged()
        }
    }
}
