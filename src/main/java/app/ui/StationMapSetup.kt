package app.ui

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.alrevia.lpp.bus.FragmentStationMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class StationMapSetup(
    private val fragment: FragmentStationMap,
    private val map: GoogleMapWrapper
) {

    context(scope: CoroutineScope)
    suspend fun setUp() {
        val postajeRepo = fragment.postajeRepository.get()
        val stationNumber = fragment.stevilka
        val post = postajeRepo.getStation(stationNumber)
        val lat = post.latitude.toDouble()
        val lng = post.longitude.toDouble()
        val latLng = LatLng(lat, lng)

        val markerOptions = MarkerOptions()
            .position(latLng)
            .title(post.title)
            .snippet(fragment.stevilka)
        val marker = map.addMarker(markerOptions)!!

        val pozicija = fragment.cameraPosition
        if (pozicija != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(pozicija))
        } else {
            // Without a saved camera position, centre on the stop at zoom 16.
            val update = CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 16f)
            map.moveCamera(update)
        }

        // Stop here if the scope was cancelled while loading, before starting the fade-in.
        scope.coroutineContext.ensureActive()

        // Fades the container to opaque over 300 ms after a 200 ms delay; DelayedAction runs with
        // the marker when the fade starts.
        fragment.binding!!.container
            .animate()
            .alpha(1f)
            .setStartDelay(200)
            .setDuration(300)
            .withStartAction(DelayedAction(marker))
            .start()
    }
}
