/*
 * For each station map emitted, installs a new info-window adapter built from that map on the
 * fragment's GoogleMap. Values emitted before the map is ready are skipped and not replayed.
 */
package app.ui

import com.alrevia.lpp.bus.StationInfoWindowAdapter
import com.alrevia.lpp.bus.FragmentStationMap
import kotlinx.coroutines.flow.FlowCollector
import model.Station

/** Hands each new stations map to the info windows of the single-station map, once the map exists. */
class StationMapUpdate(private val fragment: FragmentStationMap) : FlowCollector<Map<String, Station>> {
    override suspend fun emit(value: Map<String, Station>) {
        val map = fragment.googleMap ?: return
        map.setInfoWindowAdapter(StationInfoWindowAdapter(fragment.requireContext(), fragment.layoutInflater, value))
    }
}
