/*
 * Sets up the row's handlers once, at construction; they read stop only when they fire, so stop
 * must be assigned before the row can be clicked. A click adds the station's pane through the
 * hosting ActivityBus. A long click opens a dialog titled with the station's name, whose items go
 * to DialogClickHandler. A star change goes to the favourites controller.
 */
package app.syvibex.list

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.bus.DialogClickHandler
import app.ui.FavouritesFragment
import app.ui.StopFavoriteController
import binding.FragmentStopsFavouritesAdapterStopBinding
import com.alrevia.lpp.R
import com.alrevia.lpp.bus.ActivityBus
import com.alrevia.lpp.bus.FragmentSyvibex
import dagger.Lazy
import model.Station

/**
 * One station row: a click opens the station, a long click offers to open it or show it on the
 * map, the star adds it to the favourites or removes it.
 */
class RowViewHolder(
    @JvmField val fragment: FavouritesFragment,
    @JvmField val binding: FragmentStopsFavouritesAdapterStopBinding,
    private val callback: Lazy<*>?,
) : RecyclerView.ViewHolder(binding.root) {
    lateinit var stop: Station

    init {
        binding.root.setOnClickListener {
            (fragment.requireActivity() as ActivityBus).getMainFrameLayout().addPane(FragmentSyvibex.newInstance(stop.id), true)
        }
        binding.root.setOnLongClickListener {
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(stop.name)
                .setItems(R.array.station_row_menu, DialogClickHandler(1, this))
                .show()
            true
        }
        // With a null callback the star still toggles, but the change is stored nowhere.
        binding.star.setOnStarredChangeListener { starred ->
            (callback?.get() as StopFavoriteController?)?.setFavorite(stop, starred)
        }
    }
}
