/*
 * Builds map markers from the first non-null selected-station list, one marker per station that
 * has coordinates.
 */
package app.ui

import com.google.android.gms.maps.model.LatLng
import com.alrevia.lpp.bus.PostajeMapFragment
import java.util.HashSet
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class PostajeMarkersBuilder(private val owner: PostajeMapFragment) {

    suspend fun build(): HashSet<StationMarker> {
        val selected = owner.viewModel.selectedStation.filterNotNull().first()
        val markers = HashSet<StationMarker>(selected.size)

        for (p in selected) {
            // A zero latitude or longitude counts as missing; for example, a station at (46.05,
            // 0.0) gets no marker.
            if (p.latitude == 0.0f || p.longitude == 0.0f) continue
            markers.add(StationMarker(LatLng(p.latitude.toDouble(), p.longitude.toDouble()), p))
        }

        return markers
    }
}
