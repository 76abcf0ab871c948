/*
 * Places a marker for the fragment's station on the map, positions the camera, then fades the
 * fragment's container in and opens the marker's info window. The station is looked up by the
 * fragment's stationId, which is also used as the marker snippet. A saved camera position takes
 * priority over the default view.
 */
package app.ui

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.coroutineContext
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.alrevia.lpp.bus.FragmentStationMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class StationMapSetup(
    private val fragment: FragmentStationMap,
    private val map: GoogleMap
) {

    suspend fun setUp() {
        val postajeRepo = fragment.postajeRepository.get()
        val stationNumber = fragment.stationId
        val post = postajeRepo.getStation(stationNumber)
        val lat = post.latitude.toDouble()
        val lng = post.longitude.toDouble()
        val latLng = LatLng(lat, lng)

        val markerOptions = MarkerOptions()
            .position(latLng)
            .title(post.title)
            .snippet(fragment.stationId)
        val marker = map.addMarker(markerOptions)!!

        val pozicija = fragment.lastCameraPosition
        if (pozicija != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(pozicija))
        } else {
            // Zoom 16 around the station is used only when no camera position was kept.
            val update = CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 16f)
            map.moveCamera(update)
        }

        // Throws CancellationException if the job was cancelled, so the fade is not started after
        // cancellation.
        coroutineContext.ensureActive()

        // Fades the container in over 300 ms after a 200 ms delay; the start action runs with
        // the marker when the fade starts.
        fragment.binding!!.container
            .animate()
            .alpha(1f)
            .setStartDelay(200)
            .setDuration(300)
            .withStartAction { marker.showInfoWindow() }
            .start()
    }
}
