/*
 * Waits for the map to be ready, then collects the view model's search query. It hands the
 * prebuilt markers, the set of shown markers and the cluster manager to a MarkerCollector.
 */
package app.ui

import com.alrevia.lpp.bus.PostajeMapFragment
import java.util.HashSet
import kotlin.jvm.internal.Ref

class PostajeMapUpdater(
    private val owner: PostajeMapFragment,
    private val initialMarkers: HashSet<StationMarker>
) {

    suspend fun update() {
        owner.mapDeferred.await()
        val clusterManager = owner.clusterManager!!

        // Markers currently shown on the map; starts empty
        val markers = Ref.ObjectRef<HashSet<StationMarker>>()
        markers.element = HashSet()

        owner.viewModel.searchQuery.collect(
            MarkerCollector(initialMarkers, markers, clusterManager)
        )
    }
}
