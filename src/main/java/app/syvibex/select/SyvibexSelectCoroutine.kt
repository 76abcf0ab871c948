package app.syvibex.select

import com.alrevia.lpp.R
import com.alrevia.lpp.bus.FragmentSyvibex

class SyvibexSelectCoroutine(private val host: StopHeaderViewHolder) {
    suspend operator fun invoke() {
        // A null result means no opposite station exists; a toast is shown instead of opening a
        // screen.
        val syvibexVmesna = host.stationsRepository.get().findOppositeStation(host.station)
        if (syvibexVmesna == null) {
            host.fragment.showToast(R.string.err_vmesna_404, 1)
        } else {
            // twoScreenLayout must be set by now, or the !! throws.
            host.fragment.twoScreenLayout!!.openFragment(
                FragmentSyvibex.newInstance(
                    syvibexVmesna.id
                ), true
            )
        }
    }
}
