/*
 * Sets up the trip map. It draws the trip polylines, waits for the first non-null stations and
 * trip, and adds one staggered marker per stop with coordinates. It then moves the camera to the
 * saved position, or to the stops' bounding box. Last, it fades in the touch layer.
 */
package app.ui

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import lines.Trip
import model.Station as Stop
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.alrevia.lpp.bus.FragmentTrip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlin.math.max
import kotlin.math.min

suspend fun fitCameraToTrip(
    scope: CoroutineScope,
    trip: FragmentTrip,
    map: GoogleMap,
) {
    trip.drawPolylines()

    val viewModel = trip.viewModel
    val stations: Map<String, Stop> = viewModel.stationsFlow.filterNotNull().first()
    val tripInfo: Trip = viewModel.tripFlow.filterNotNull().first()

    // The latitude sentinels lie outside the valid range, so the first kept stop replaces them. If
    // no stop is kept, the centre is (0, 0) and the span is -200, which gives zoom 12.
    var minLat = 100f
    var maxLat = -100f
    var minLon = 100f
    var maxLon = -100f

    // Counts only the stops that get a marker, so their appearance is staggered evenly.
    var index = 0
    tripInfo.stopIds.forEach { stopId ->
        val station = stations[stopId]
        if (station != null) {
            val lat = station.lat
            val lon = station.lng
            // A stop with a zero coordinate is skipped: it gets no marker, does not count toward
            // the bounds and does not advance index.
            if (lon == 0f || lat == 0f) return@forEach
            minLat = min(minLat, lat)
            maxLat = max(maxLat, lat)
            minLon = min(minLon, lon)
            maxLon = max(maxLon, lon)
            val stopMarker = MarkerOptions()
            stopMarker.position(LatLng(lat.toDouble(), lon.toDouble()))
            stopMarker.title(station.name)
            stopMarker.snippet(station.id)
            // The delay uses integer math over all stop IDs, including skipped ones. With 4 stops
            // the delays are 500, 750, 1000 and 1250 ms. If the binding is null, the marker is not
            // posted.
            trip.binding?.root?.postDelayed(
                { map.addMarker(stopMarker) },
                index * 1000L / tripInfo.stopIds.size + 500,
            )
            index++
        }
    }

    // With a latitude span of 0.05 and a longitude span of 0.1, the larger span is 0.1, which
    // falls under 0.12 and gives zoom 11.
    val max = max(maxLat - minLat, maxLon - minLon)

    val zoom = when {
        max < 0.09 -> 12f
        max < 0.12 -> 11f
        else -> 10f
    }

    // A saved camera position takes precedence, and the computed centre and zoom are used only
    // when it is null.
    trip.cameraPosition?.let {
        map.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                it,
            ),
        )
    } ?: map.moveCamera(
        CameraUpdateFactory.newLatLngZoom(
            LatLng(
                (minLat + maxLat) / 2.0,
                (minLon + maxLon) / 2.0,
            ),
            zoom,
        ),
    )

    // This throws if the scope has been cancelled, so the fade does not start after cancellation.
    scope.ensureActive()
    trip.binding!!.touchIntercepterLayout.animate().alpha(1f).setStartDelay(200).setDuration(300).start()
}
