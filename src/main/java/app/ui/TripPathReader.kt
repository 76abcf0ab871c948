/*
 * Reads the trip's path as a binary stream of float latitude and longitude pairs. It builds
 * polylines coloured with tripId and appends each finished line to laststop.
 */
package app.ui

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.alrevia.lpp.bus.FragmentTrip
import java.io.DataInputStream

suspend fun readTripPath(
    trip: FragmentTrip,
    tripId: Int,
    laststop: MutableList<PolylineOptions>,
) {
    val viewModel = trip.viewModel

    viewModel.stationLoader.get().loadStation(viewModel.tripPath).use { inputStream ->
        DataInputStream(inputStream).let { reader ->
            var tripLine = PolylineOptions()
            tripLine.color(tripId)
            // The loop ends only at a latitude of -1. For example, the pairs (46.0,14.5),
            // (46.1,14.6), (0,0), (46.2,14.7), (-1,0) give two lines of two points and one point.
            // A pair with only one value non-positive is still added as a point.
            while (true) {
                val latitude = reader.readFloat()
                val longitude = reader.readFloat()
                // A non-positive pair closes the current line; a latitude of -1 also ends the data.
                if (!(latitude <= 0.0f && longitude <= 0.0f)) {
                    tripLine.add(LatLng(latitude.toDouble(), longitude.toDouble()))
                } else {
                    laststop.add(tripLine)
                    tripLine = PolylineOptions()
                    tripLine.color(tripId)
                    if (latitude == -1.0f) {
                        break
                    }
                }
            }
        }
    }
}
