/*
 * Starts a new BrivolioListLoadCoroutine each time the fragment's view lifecycle reaches STARTED,
 * and repeatOnLifecycle cancels it whenever the view drops below STARTED.
 */
package app.timetable.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList

class BrivolioListLifecycleCoroutine(private val host: FragmentBrivolioList, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            BrivolioListLoadCoroutine(host).invoke()
        }
    }
}
