/*
 * Turns each state of the list screen into view changes on FragmentBrivolioList: a determinate
 * progress bar, a new list for the adapter's differ, or a failure message. States that arrive
 * before the fragment has a binding and an adapter are dropped without being recorded.
 * BrivolioDiffCallback lets the differ keep rows in place when only their contents change.
 */
package app.timetable.adapter

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import app.brivolio.SyncResult
import app.timetable.LoadFailed
import app.timetable.LoadProgress
import app.timetable.TimetableList
import app.timetable.TimetableLoaded
import app.timetable.UrnikElement
import com.alrevia.lpp.R
import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the list screen's state: download progress, the list with its header card, or a failed
 * download (a full-screen message when nothing is stored, else a toast over the stored list).
 * previous keeps the last applied state, so a failure is told only once.
 */
class BrivolioListCollector(
    private val host: FragmentBrivolioList,
    private val previous: Ref.ObjectRef<BrivolioListState>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null values, and states that arrive while the view is gone, return before previous is
        // updated. The next failure is therefore compared with the last state actually shown.
        val state = value as BrivolioListState? ?: return
        val binding = host.binding ?: return
        val adapter = host.adapter ?: return
        when (state) {
            is LoadProgress -> {
                host.showMessage(-1, 0)
                binding.progressContainer.visibility = View.VISIBLE
                binding.progressIndicator.isIndeterminate = false
                binding.progressIndicator.max = state.all
                binding.progressIndicator.setProgressCompat(state.current, true)
            }

            is TimetableList -> {
                host.showMessage(-1, 0)
                @Suppress("UNCHECKED_CAST")
                adapter.differ.submitList(state.list as List<UrnikElement>)
            }

            is LoadFailed -> {
                val message = when (state.result) {
                    SyncResult.RESULT_NETWORK_ERROR -> R.string.error_network
                    SyncResult.RESULT_STATION_DOESNT_EXIST -> R.string.station_not_found
                    else -> R.string.error_unknown
                }
                // A failure with no stored timetable rows (only the header card, or nothing) gets
                // the full-screen message, with the cloud icon for network errors. Otherwise the
                // stored rows stay visible.
                if (state.list.none { it is TimetableLoaded }) {
                    host.showMessage(message, if (state.result == SyncResult.RESULT_NETWORK_ERROR) R.drawable.round_cloud_off_150 else R.drawable.round_error_150)
                } else {
                    host.showMessage(-1, 0)
                    adapter.differ.submitList(state.list)
                    // Only the first of consecutive failures shows a toast; LoadFailed emitted
                    // again, for example when another station's progress changes, stays silent.
                    if (previous.element !is LoadFailed) {
                        Toast.makeText(host.requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        previous.element = state
    }
}

/** Rows are the same when they show the same timetable; the card is one item whatever its text. */
object BrivolioDiffCallback : DiffUtil.ItemCallback<UrnikElement>() {
    /**
     * Two TimetableLoaded rows match on their timetable's key; any other pair matches when both
     * are of the same class, so the single header card keeps its identity as its text changes.
     */
    override fun areItemsTheSame(oldItem: UrnikElement, newItem: UrnikElement) =
        if (oldItem is TimetableLoaded && newItem is TimetableLoaded) oldItem.timetable.key == newItem.timetable.key
        else oldItem.javaClass == newItem.javaClass

    override fun areContentsTheSame(oldItem: UrnikElement, newItem: UrnikElement) = oldItem == newItem
}
