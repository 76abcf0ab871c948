package app.timetable.adapter

import com.alrevia.lpp.bus.brivolio.FragmentUrnik
import com.alrevia.lpp.bus.brivolio.UrnikStateCollector
import app.timetable.UrnikEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn

class UrnikLoadCoroutine(private val scope: CoroutineScope, private val host: FragmentUrnik) {
    suspend operator fun invoke() {
        // Events of the errors flow go to ErrorToastCollector in a separate job, because
        // collecting uiState suspends here.
        host.viewModel.errors.onEach {
            (ErrorToastCollector(host, null) as suspend (UrnikEvent) -> Unit)(it)
        }.launchIn(scope)
        host.viewModel.uiState.collect(
            UrnikStateCollector(host)
        )
    }
}
