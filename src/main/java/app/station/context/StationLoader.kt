/*
 * Runs loadStationBlock for a station id on the Default dispatcher, so callers suspend rather than
 * block; the stream may be null.
 */
package app.station.context

import android.content.Context
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StationLoader(private val context: Context) {
    suspend fun loadStation(stationId: String): InputStream? {
        return withContext(Dispatchers.Default) {
            loadStationBlock(stationId, context)
        }
    }
}
