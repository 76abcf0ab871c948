/*
 * Moves the station map camera to the device's last known location. It awaits the fragment's
 * location client, stores the result in the fragment's lastLocation, then waits for the map to be
 * ready and zooms to level 16.
 */
package app.ui

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.alrevia.lpp.bus.PostajeMapFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

class LastLocationCamera(private val fragment: PostajeMapFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    val locationClient = fragment.locationClient!!
    // A null location returns before the assignment, so the fragment keeps its previous
    // lastLocation and the camera stays where it is.
    fragment.lastLocation = locationClient.lastLocation.await() ?: return
    val newLatLng = LatLng(fragment.lastLocation!!.latitude, fragment.lastLocation!!.longitude)

    // The map is awaited only after a location is found, so the camera moves only once both are
    // available.
    val map = fragment.mapDeferred.await()
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 16f))
}
}
