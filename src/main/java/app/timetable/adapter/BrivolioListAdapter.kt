/*
 * Shows a mixed list of loaded timetables and notice cards about changed or old timetables,
 * keeping the list in an AsyncListDiffer that diffs with BrivolioDiffCallback. getItemViewType
 * maps each element's subtype to HEADER or ITEM. onCreateViewHolder builds the matching holder
 * from an inflated layout. onBindViewHolder reads the same element from differ.currentList, so
 * type, holder and cast always agree.
 */
package app.timetable.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.timetable.TimetableLoaded
import app.timetable.TimetablesChanged
import app.timetable.TimetablesOld
import app.timetable.UrnikElement
import app.ui.TaskDispatcher
import app.brivolio.databinding.FragmentStationMapBinding
import app.brivolio.maintenance.BrivolioTaskHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.alrevia.lpp.R
import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList
import com.alrevia.lpp.bus.brivolio.UrlClickHandler
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncListDiffer
import app.timetable.adapter.BaseViewHolder as ViewHolderBase

class BrivolioListAdapter(
    val fragmentBrivolioList: FragmentBrivolioList,
    val syvibex: String,
) : RecyclerView.Adapter<ViewHolderBase>() {

    /**
     * Branches on the holder's class, not the view type, so each branch can only receive elements
     * that getItemViewType sent to that holder.
     */
    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        when (holder) {
            is BrivolioViewHolder -> {
                // The cast holds because getItemViewType maps only TimetableLoaded to ITEM, and
                // ITEM always creates an BrivolioViewHolder.
                val item = (differ.currentList[position] as TimetableLoaded).timetable
                holder.data = item
                with(holder.binding) {
                    title.text = item.title
                    code.text = item.code
                    subtitle.text = item.subtitle
                    // TextUtils.isEmpty is true for both null and "", so a missing subtitle
                    // collapses its row instead of leaving a blank gap.
                    subtitle.visibility = if (TextUtils.isEmpty(item.subtitle)) View.GONE else View.VISIBLE
                    // A disabled item (disabled = true) gives enabled = false, which switches off
                    // the container and code and drops title and subtitle to alpha 0.5; an enabled
                    // item restores 1f, so reused holders never keep a stale dim state.
                    val enabled = item.disabled.not()
                    container.isEnabled = enabled
                    code.isEnabled = enabled
                    subtitle.alpha = if (enabled) 1f else 0.5f
                    title.alpha = if (enabled) 1f else 0.5f
                }
            }

            is CardViewHolder -> {
                val item = differ.currentList[position] as UrnikElement
                // The when is an expression without else, so the compiler requires every
                // UrnikElement subtype to be handled. The TimetableLoaded branch throws because
                // that subtype is routed to BrivolioViewHolder and never reaches here.
                holder.binding.third.text = when (item) {
                    is TimetablesChanged -> holder.binding.first.resources.getString(
                        R.string.changetimetables,
                        item.daysAgo,
                    )

                    is TimetablesOld -> holder.binding.first.resources.getString(
                        R.string.oldtimetables,
                        item.ageInDays,
                    )


                    is TimetableLoaded -> throw IllegalArgumentException()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolderBase {
        // Inflates with the fragment's inflater, so views pick up that fragment's context and
        // theme.
        val inflater = fragmentBrivolioList.layoutInflater
        when (viewType) {
            ITEM -> {
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                val view = inflater.inflate(2131427406, parent, false)
                // id of the view that is looked up, reported if it is missing
                var id = 2131230974
                // Each lookup is nested in the previous one and updates id first, so a failure
                // reports the first required child that is missing.
                val first = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (first != null) {
                    id = 2131230976
                    val second = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (second != null) {
                        id = 2131230977
                        val third = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (third != null) {
                            // The root is cast to LinearLayoutCompat; a layout with a different
                            // root type fails here with a ClassCastException.
                            return BrivolioViewHolder(
                                FragmentStationMapBinding(
                                    view as LinearLayoutCompat,
                                    first,
                                    second,
                                    third,
                                ),
                                UrlClickHandler(this),
                            )
                        }
                    }
                }
                // Reached only when one of the three lookups returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            HEADER -> {
                val view = inflater.inflate(2131427407, parent, false)
                // id of the view that is looked up, reported if it is missing
                var id = 2131231144
                val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
                if (button != null) {
                    id = 2131231145
                    val text = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (text != null) {
                        // Same lookup pattern as ITEM, but the root must be a MaterialCardView.
                        return CardViewHolder(
                            BrivolioTaskHolder(
                                view as MaterialCardView,
                                button,
                                text,
                                10,
                            ),
                            TaskDispatcher(5, this),
                        )
                    }
                }
                // Reached only when the button or the text view is missing.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            else -> throw IllegalArgumentException(viewType.toString())
        }
    }

    /**
     * Counts the differ's current list, which is empty, so 0, until a list has been submitted.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Both notice subtypes share HEADER; onBindViewHolder then tells them apart by their own
     * class.
     */
    override fun getItemViewType(position: Int): Int {
        return when (differ.currentList[position]) {
            is TimetablesChanged,
            is TimetablesOld,
            -> HEADER

            is TimetableLoaded -> ITEM
        }
    }


    /**
     * Holds the only copy of the data that the adapter reads. AdapterListUpdateCallback(this)
     * turns each computed diff into notify calls on this adapter.
     */
    val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(
            BrivolioDiffCallback,
        ).build(),
    )

    /**
     * The HEADER and ITEM view-type values only need to be distinct. Any other value makes
     * onCreateViewHolder throw.
     */
    companion object {
        private const val HEADER = 1
        private const val ITEM = 2
    }

    init {
    }
}
