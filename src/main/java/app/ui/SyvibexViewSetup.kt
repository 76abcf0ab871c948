/*
 * Wires the fragment's view-model flows to collectors in the given scope. Station data and loading
 * state are collected right away, while message state is collected only after readyState first
 * emits false. Each launchIn starts an independent collection that lives as long as the scope.
 */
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
    @Suppress("UNCHECKED_CAST")
    suspend fun setUp(scope: CoroutineScope) {
        val viewModel1 = fragment.getViewModel()
        viewModel1.stationData.filterNotNull()
            .onEach(StationTitleCollector(fragment, null) as suspend (Any) -> Unit)
            .launchIn(scope)

        val viewModel2 = fragment.getViewModel()
        viewModel2.loading
            .onEach(RefreshStateCollector(fragment, null) as suspend (Boolean) -> Unit)
            .launchIn(scope)

        fragment.readyState.first { !it }

        // Only the first load after a fresh start is treated specially
        val firstLoad = Ref.BooleanRef()
        // True only when there is no saved state. The Ref lets the collector read and update the
        // same flag across emissions.
        firstLoad.element = savedInstanceState == null
        val viewModel3 = fragment.getViewModel()
        viewModel3.messageState.filterNotNull()
            .onEach(StationStateCollector(fragment, firstLoad, null) as suspend (Any) -> Unit)
            .launchIn(scope)
    }
}
