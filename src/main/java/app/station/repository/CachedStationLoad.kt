/*
 * Fills the repository's station flows, preferring a cached stream from the service provider and
 * falling back to the bundled list from the local provider. Both parses use Gson on the IO
 * dispatcher. On either success path the list flow and the by-id flow are set before refresh is
 * called.
 */
package app.station.repository

import app.logging.Logger
import model.Station
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CachedStationLoad(private val repository: StationRepository) {
    suspend fun run() {
        Logger.info("PostajeRepository", "Checking for cached file")
        val stream = repository.serviceProvider.get().cachedStream()

        if (stream != null) {
            stream.use { input ->
                val list: MutableList<Station>? = withContext(Dispatchers.IO) {
                    val type = object : TypeToken<MutableList<Station?>?>() {}.type

                    val reader = InputStreamReader(input, StandardCharsets.UTF_8)
                    try {
                        // Any exception while parsing the cache yields null instead of
                        // propagating.
                        return@withContext GsonBuilder().create().fromJson<MutableList<Station>?>(reader, type)
                    } catch (e: Exception) {
                        return@withContext null
                    }
                }

                // This branch does not return, so the bundled list below is still loaded after
                // refreshFromService.
                if (list == null) {
                    Logger.info("PostajeRepository", "Recovering after error in cached file")
                    repository.serviceProvider.get().refreshFromService()
                } else {
                    repository.stationsFlow.value = list
                    repository.stationsByIdFlow.value = StationRepository.Companion.associateById(list)
                    StationRepository.Companion.refresh(repository)
                    // Skips the bundled load; use still closes the cached stream.
                    return
                }
            }
        }

        // No usable cache: load the bundled station list
        Logger.info("PostajeRepository", "Going offline-first")
        val input = repository.localProvider.get().load()

        val list: MutableList<Station>? = withContext(Dispatchers.IO) {
            val type = object : TypeToken<MutableList<Station?>?>() {}.type

            // Unlike the cached path, parse errors here are not caught and reach the caller.
            InputStreamReader(input, StandardCharsets.UTF_8).use { reader ->
                return@withContext GsonBuilder().create().fromJson(reader, type)
            }
        }

        // Throws if Gson returned null for the bundled data.
        repository.stationsFlow.value = list!!
        repository.stationsByIdFlow.value = StationRepository.Companion.associateById(list)
        StationRepository.Companion.refresh(repository)
    }
}
