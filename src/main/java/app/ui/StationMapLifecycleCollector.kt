package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alrevia.lpp.bus.FragmentStationMap
import kotlinx.coroutines.flow.filterNotNull

private suspend fun collectStationMapWhenResumed(map: FragmentStationMap) {
    // Collection stops whenever the view drops below RESUMED and starts again on each resume.
    map.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        map.postajeRepository.get().stationsByIdFlow.filterNotNull().collect(StationMapUpdate(map))
    }
}
