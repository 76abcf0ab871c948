/*
 * Waits one second, then loads lines from the activity's line repository and suspends until that
 * load finishes.
 */
package app.ui

import com.alrevia.lpp.bus.ActivityBus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LineRepositoryLoader(private val activityBus: ActivityBus, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    delay(1000)
    val linijeRepository = activityBus.linijeRepository.get()
    // The GlobalScope job is not a child of the caller, so cancelling the caller stops only the
    // join, not the load.
    GlobalScope.launch {
        linijeRepository.loadLines()
    }.join()
}
}
