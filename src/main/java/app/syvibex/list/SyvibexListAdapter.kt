/*
 * Backs a list of favourite stops that shows the starred stops first and the unstarred ones after,
 * with a header row before each group that is not empty. updateItems works out the group sizes and
 * headerCount from a list that has its starred stops first. getItemCount, getItemViewType and
 * onBindViewHolder then use those counts to map each adapter position either to a header or to an
 * index in items.
 */
package app.syvibex.list

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.FragmentStopsFavouritesAdapterStopBinding
import com.alrevia.lpp.R
import com.alrevia.lpp.views.StarView
import app.ui.FavouritesFragment
import dagger.Lazy
import model.Station as Stop
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import java.lang.ref.WeakReference

class SyvibexListAdapter(fragment: FavouritesFragment, callback: Lazy<*>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Stop> = ArrayList(0)
    val callback: Lazy<*>?
    val fragment: FavouritesFragment
    /**
     * Number of header rows, from 0 to 2: one for each group that is not empty, as set by
     * updateItems.
     */
    var headerCount = 0
    var unstarredCount = 0
    var starredCount = 0
    var oldUnstarredCount = 0
    var oldStarredCount = 0
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val v = fragment.layoutInflater.inflate(
                    R.layout.view_stops_favourites_adapter_header,
                    parent,
                    false
                )
                // The root of the header layout must itself be a TextView, or this cast throws.
                UrnikViewHolder(v as TextView)
            }

            1 -> {
                val view = fragment.layoutInflater.inflate(
                    R.layout.fragment_stops_favourites_adapter_stop,
                    parent,
                    false
                )
                // id of the first child view that could not be found
                var missingId = 2131231126
                // The four children are looked up in order, and missingId moves on only after the
                // previous child is found, so on failure it names the first missing view.
                val view1 = ViewBindings.findChildViewById<View>(view, 2131231126) as AppCompatTextView?
                if (view1 != null) {
                    missingId = 2131231127
                    val view2 = ViewBindings.findChildViewById<View>(view, 2131231127) as AppCompatImageView?
                    if (view2 != null) {
                        missingId = 2131231128
                        val view3 = ViewBindings.findChildViewById<View>(view, 2131231128) as StarView?
                        if (view3 != null) {
                            missingId = 2131231129
                            val view4 = ViewBindings.findChildViewById<View>(view, 2131231129) as AppCompatTextView?
                            if (view4 != null) {
                                val binding = FragmentStopsFavouritesAdapterStopBinding(
                                    view as ConstraintLayout, view1, view2, view3, view4
                                )
                                return RowViewHolder(
                                    fragment, binding, callback
                                )
                            }
                        }
                    }
                }
                // Reached only when a lookup failed; the exception message gives the resource name
                // of that view.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else -> throw IllegalArgumentException("View type $viewType")
        }
    }

    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, rawPosition: Int) {
        // Removes the starred header from the position. With 2 starred and 3 unstarred stops,
        // position 3 gives model 2, which equals starredCount and so is the unstarred header.
        // Position 4 gives model 3, which maps to items[2].
        val model = if (starredCount > 0) {
            if (rawPosition == 0) {
                val headerHolder = rawHolder as UrnikViewHolder
                headerHolder.title.setText(R.string.favs_starred)
                return
            } else {
                rawPosition - 1
            }
        } else {
            rawPosition
        }
        if (model == starredCount) {
            val headerHolder = rawHolder as UrnikViewHolder
            headerHolder.title.setText(R.string.favs_unstarred)
            return
        }

        // Positions past the unstarred header move back by one more. With no starred stops that
        // header sits at position 0, so position 1 maps to items[0].
        val modelPosition = if (model > starredCount) {
            model - 1
        } else {
            model
        }

        val item = items[modelPosition]
        val holder = rawHolder as RowViewHolder
        holder.stop = item
        // The stop holds its row only weakly, so it does not keep a recycled holder alive.
        item.viewHolder = WeakReference(holder)
        val v = rawHolder.binding
        v.name.text = item.name
        v.number.text = item.id
        v.direction.visibility = if (item.direction) View.VISIBLE else View.GONE
        v.star.setStarred(item.starred)
    }

    override fun getItemCount(): Int {
        return items.size + headerCount
    }

    override fun getItemViewType(rawPosition: Int): Int {
        // Must agree with onBindViewHolder: the unstarred header comes right after the starred
        // rows, at starredCount + 1, or at 0 when no stop is starred.
        return if (starredCount > 0 && rawPosition == 0) {
            0
        } else {
            val model = if (starredCount > 0) starredCount + 1 else starredCount
            if (model == rawPosition) {
                0
            } else {
                1
            }
        }
    }
    fun updateItems(
        data: List<Stop>
    ) {
        // Keeps the counts of the previous data before they are recomputed.
        oldStarredCount = starredCount
        oldUnstarredCount = unstarredCount
        // starred stops come first in the list
        var starred = 0
        val iterator = data.iterator()
        // Counting stops at the first unstarred stop, so [starred, starred, unstarred, starred]
        // gives starredCount 2 and unstarredCount 2.
        while (iterator.hasNext() && iterator.next().starred) {
            starred++
        }
        starredCount = starred
        unstarredCount = data.size - starredCount
        headerCount = (if (starredCount > 0) 1 else 0) + if (unstarredCount > 0) 1 else 0
    }

    init {
        this.fragment = fragment
        this.callback = callback
    }
}
