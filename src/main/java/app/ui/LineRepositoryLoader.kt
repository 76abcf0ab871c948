package app.ui

import com.alrevia.lpp.bus.ActivityBus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun loadLinijeRepository(activityBus: ActivityBus) {
    delay(1000)
    val linijeRepository = activityBus.linijeRepository.get()
    // Because this runs in GlobalScope, cancelling the caller abandons the join but not the load.
    GlobalScope.launch {
        linijeRepository.loadLines()
    }.join()
}
