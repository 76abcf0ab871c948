/*
 * Ties the attributions screen to its view lifecycle. Each time the view reaches STARTED, a load
 * is started on the view model's IO scope and the view model's attributions flow is collected into
 * the fragment's adapter until the view falls below STARTED. launchAttributions runs this in the
 * view lifecycle scope, and attributionsCollector does the adapter updates.
 */
@file:JvmName("AttributionsLifecycleStarter")

package app.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.timetable.Attribution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import app.timetable.AttributionsLoader
import com.alrevia.lpp.FragmentAttributions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun AttributionsLifecycleStarter(fragment: FragmentAttributions) {
        // The block is cancelled when the view stops and runs again on the next start, so each
        // restart launches another load.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val viewModel = fragment.viewModel.value
            val applicationContext = fragment.requireContext().applicationContext
            // The load belongs to viewModelScope, so cancelling this block on stop does not cancel
            // it.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                (AttributionsLoader(
                    viewModel,
                    applicationContext, null
                ) as suspend CoroutineScope.() -> Unit)(this)
            }
            // collect suspends here until the block is cancelled.
            viewModel.attributions.collect(attributionsCollector(fragment))
        }
    }

/** Starts the loading and the collection above for the fragment's view (called from Java). */
fun launchAttributions(fragment: FragmentAttributions): Job =
    fragment.viewLifecycleOwner.lifecycleScope.launch { AttributionsLifecycleStarter(fragment) }

/** Shows each published list in the fragment's adapter; null (nothing loaded yet) is skipped. */
fun attributionsCollector(fragment: FragmentAttributions) = FlowCollector<List<Attribution>?> { list ->
    val adapter = fragment.adapter ?: return@FlowCollector
    if (list != null) {
        adapter.items = list
        // The whole list is redrawn because the adapter is not told which rows changed.
        adapter.notifyDataSetChanged()
    }
}
