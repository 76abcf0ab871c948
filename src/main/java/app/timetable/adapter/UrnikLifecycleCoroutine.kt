package app.timetable.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alrevia.lpp.bus.brivolio.FragmentUrnik

class UrnikLifecycleCoroutine(private val host: FragmentUrnik) {
    suspend operator fun invoke() {
        // Collection restarts each time the view reaches STARTED and is cancelled below it.
        host.viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            UrnikLoadCoroutine(this, host).invoke()
        }
    }
}
