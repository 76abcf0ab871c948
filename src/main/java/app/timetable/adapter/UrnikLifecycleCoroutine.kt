/*
 * Runs UrnikLoadCoroutine each time the fragment's view lifecycle reaches STARTED, and cancels it
 * when the view drops below STARTED.
 */
package app.timetable.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.alrevia.lpp.bus.brivolio.FragmentUrnik

class UrnikLifecycleCoroutine(private val host: FragmentUrnik, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            // Passes in the block's own scope, so jobs the loader launches there end with each
            // repeat.
            UrnikLoadCoroutine(this, host).invoke()
        }
    }
}
