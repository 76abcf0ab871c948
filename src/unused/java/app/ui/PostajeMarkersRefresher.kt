/*
 * Builds the markers once on the IO dispatcher, then runs PostajeMapUpdater with them each time
 * the view lifecycle reaches RESUMED, cancelling it when the view leaves that state.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alrevia.lpp.bus.PostajeMapFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostajeMarkersRefresher(private val owner: PostajeMapFragment) {

    suspend fun refresh() {
        val markers = withContext(Dispatchers.IO) {
            PostajeMarkersBuilder(owner).build()
        }

        owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            PostajeMapUpdater(owner, markers).update()
        }
    }
}
