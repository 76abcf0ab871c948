package app.station.context

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StationLoader(private val context: Context) {
    suspend fun loadStation(stationId: String): Station? {
        // Loading runs on the Default dispatcher, off the caller's thread.
        return withContext(Dispatchers.Default) {
            loadStationBlock(stationId, context)
        }
    }
}
