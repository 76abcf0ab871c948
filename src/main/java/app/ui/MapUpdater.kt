/*
 * Suspends until the fragment's map is ready, then turns on the map's my-location layer.
 */
package app.ui

import com.alrevia.lpp.bus.PostajeMapFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MapUpdater(private val fragment: PostajeMapFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    val map = fragment.mapDeferred.await()
    map.isMyLocationEnabled = true
}
}
