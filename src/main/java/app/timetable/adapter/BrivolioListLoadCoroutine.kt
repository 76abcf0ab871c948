package app.timetable.adapter

import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList
import holder.ValueHolder

class BrivolioListLoadCoroutine(private val host: FragmentBrivolioList) {
    suspend operator fun invoke() {
        // A new holder on each invoke, so cached state never outlives one collection.
        val cachedState = ValueHolder<BrivolioListState>()
        host.viewModel.errorState.collect(BrivolioListCollector(host, cachedState))
    }
}
