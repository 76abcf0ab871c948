package app.timetable.adapter

import com.alrevia.lpp.bus.brivolio.FragmentUrnik
import com.alrevia.lpp.bus.brivolio.UrnikStateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn

class UrnikLoadCoroutine(private val scope: CoroutineScope, private val host: FragmentUrnik) {
    suspend operator fun invoke() {
        // Exceptions from the errors flow go to ErrorToastCollector in a separate job, because
        // collecting uiState suspends here.
        host.viewModel.errors.catch {
            ErrorToastCollector(host).invoke(it)
        }.launchIn(scope)
        host.viewModel.uiState.collect(
            UrnikStateCollector(host)
        )
    }
}
