package app.ui

import com.alrevia.lpp.bus.PostajeMapFragment

suspend fun updateMap(fragment: PostajeMapFragment) {
    // Suspends until the map is ready, then refreshes it.
    val map = fragment.mapDeferred.await()
    map.refresh()
}
