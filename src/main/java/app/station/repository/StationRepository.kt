/*
 * Holds the station list and an id-keyed map of it in state flows, filling them first from the
 * local source and then from the service. Construction starts a background coroutine that loads
 * cached data and then calls refresh. The loading flag is cleared when that job ends, whether it
 * finishes or fails. Lookups suspend until the map holds a value.
 */
package app.station.repository

import dagger.Lazy
import model.Station as Stop
import app.station.source.StationSource
import logging.Logger
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StationRepository(
    val localProvider: Lazy<StationSource>,
    val serviceProvider: Lazy<StationSource>,
) {
    /**
     * Null means no data yet; each write in this class sets the list and the map together.
     */
    val stationsFlow = MutableStateFlow<List<Stop>?>(null)
    val stationsByIdFlow = MutableStateFlow<Map<String, Stop>?>(null)
    val stations = stationsByIdFlow

    val loadingFlow = MutableStateFlow(true)
    val loadingState = loadingFlow

    init {
        GlobalScope.launch(Dispatchers.Default) {
            val cached = loadCurrentData(localProvider)
            if (cached != null) {
                stationsFlow.value = cached
                stationsByIdFlow.value = cached.associateBy { it.id }
            }
            refresh()
        }.also { job ->
            job.invokeOnCompletion {
                loadingFlow.value = false
            }
        }
    }

    suspend fun refresh() {
        // A null stream returns early and keeps the current data.
        val stream: InputStream = serviceProvider.get().fetchNewData() ?: return
        // use closes the stream even if parsing throws.
        stream.use {
            Logger.log("PostajeRepository", "New data available")
            val stations = withContext(Dispatchers.IO) {
                parseStations(stream)
            }
            stationsFlow.value = stations
            stationsByIdFlow.value = stations.associateBy { it.id }
        }
    }

    /**
     * Suspends until a map is published; an unknown id throws IllegalArgumentException.
     */
    suspend fun getStation(id: String): Stop =
        stationsByIdFlow.filterNotNull().first().getOrElse(id) {
            throw IllegalArgumentException("Syvibex $id ne obstaja")
        }

    suspend fun findOppositeStation(station: Stop): Stop? {
        // The last digit of the id marks the direction; 1/2, 3/4 and 5/6 are pairs
        val oppositeCode = when (station.id.last()) {
            '1' -> '2'
            '2' -> '1'
            '3' -> '4'
            '4' -> '3'
            '5' -> '6'
            '6' -> '5'
            else -> return null
        }
        // For example, id "AB3" gives key "AB4".
        val oppositeStationKey = station.id.dropLast(1) + oppositeCode
        val stations = stationsFlow.filterNotNull().first()
        // Without a paired id, fall back to another station with the same name
        return stationsByIdFlow.filterNotNull().first().getOrElse(oppositeStationKey) {
            // Runs only when the paired key is absent, and returns null if no other station has
            // the same name.
            stations.firstOrNull { it.name == station.name && it.id != station.id }
        }
    }

    companion object {
        /**
         * Keys by id, the same way the repository builds its map.
         */
        fun associateById(list: List<Stop>): Map<String, Stop> = list.associateBy { it.id }

        suspend fun refresh(repository: StationRepository) = repository.refresh()
    }
}
