/*
 * Collects the view model's errorState flow into a BrivolioListCollector, passing a new
 * ValueHolder on each invoke; collect suspends until the flow ends or the job is cancelled.
 */
package app.timetable.adapter

import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList
import com.alrevia.lpp.viewmodels.BrivolioListViewModel
import kotlin.jvm.internal.Ref.ObjectRef as ValueHolder

class BrivolioListLoadCoroutine(private val host: FragmentBrivolioList) {
    suspend operator fun invoke() {
        val cachedState = ValueHolder<BrivolioListState>()
        (host.viewModel.value as BrivolioListViewModel).errorState.collect(BrivolioListCollector(host, cachedState))
    }
}
