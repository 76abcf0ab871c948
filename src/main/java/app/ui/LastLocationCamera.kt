package app.ui

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.alrevia.lpp.bus.PostajeMapFragment
import kotlinx.coroutines.tasks.await

private suspend fun moveCameraToLastLocation(fragment: PostajeMapFragment) {
    val locationClient = fragment.locationClient!!
    // With no known last location, the camera is left as is. The location is stored before waiting
    // for the map.
    fragment.lastLocation = locationClient.lastLocation.await() ?: return
    val newLatLng = LatLng(fragment.lastLocation!!.latitude, fragment.lastLocation!!.longitude)

    val map = fragment.mapDeferred.await()
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 16f))
}
