/*
 * Feeds each non-null station map from the repository to a StationMapUpdate collector while the
 * map fragment's view is resumed.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alrevia.lpp.bus.FragmentStationMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

class StationMapLifecycleCollector(private val map: FragmentStationMap, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    // Collection starts each time the view reaches RESUMED and is cancelled when it drops below
    // it. The call suspends until the view lifecycle is destroyed.
    map.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        map.postajeRepository.get().stationsByIdFlow.filterNotNull().collect(StationMapUpdate(map))
    }
}
}
