/*
 * Asks the stations repository for the station opposite the holder's station. If one is found, it
 * opens a FragmentSyvibex pane for that station's id; if not, it shows the err_vmesna_404 toast.
 */
package app.syvibex.select

import com.alrevia.lpp.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.station.repository.StationRepository
import com.alrevia.lpp.bus.FragmentSyvibex

class SyvibexSelectCoroutine(private val host: StopHeaderViewHolder, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val syvibexVmesna = (host.stationsRepository.get() as StationRepository).findOppositeStation(host.station)
        if (syvibexVmesna == null) {
            host.fragment.showToast(R.string.err_vmesna_404, 1)
        } else {
            // twoScreenLayout must be set by now, as the !! throws when it is null.
            host.fragment.twoScreenLayout!!.addPane(
                FragmentSyvibex.newInstance(
                    syvibexVmesna.id
                ), true
            )
        }
    }
}
