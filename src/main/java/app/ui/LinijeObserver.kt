/*
 * Runs LinijeLoader while the fragment's view is at least STARTED, cancelling it on stop and
 * starting a fresh collection on each restart.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alrevia.lpp.bus.FragmentLinije

class LinijeObserver(private val fragment: FragmentLinije) {

    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LinijeLoader(fragment).invoke()
        }
    }
}
