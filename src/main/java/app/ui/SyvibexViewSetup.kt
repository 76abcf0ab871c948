package app.ui

import android.os.Bundle
import com.alrevia.lpp.bus.FragmentSyvibex
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SyvibexViewSetup(
    private val fragment: FragmentSyvibex,
    private val savedInstanceState: Bundle?
) {
    context(scope: CoroutineScope)
    suspend fun setUp() {
        val viewModel1 = fragment.getViewModel()
        viewModel1.stationData.filterNotNull()
            .onEach(StationTitleCollector(fragment))
            .launchIn(scope)

        val viewModel2 = fragment.getViewModel()
        viewModel2.loading
            .onEach(RefreshStateCollector(fragment))
            .launchIn(scope)

        // Message state is observed only after the ready state passes this filter; title and
        // loading are observed from the start.
        FragmentSyvibexFilter(fragment.readyState).first()

        // Only the first load after a fresh start is treated specially
        val firstLoad = Ref.BooleanRef()
        // A restored instance, with saved state, starts with firstLoad false.
        firstLoad.element = savedInstanceState == null
        val viewModel3 = fragment.getViewModel()
        viewModel3.messageState.filterNotNull()
            .onEach(StationStateCollector(fragment, firstLoad))
            .launchIn(scope)
    }
}
