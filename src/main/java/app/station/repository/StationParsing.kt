/*
 * Reads the station list as JSON with Gson and prefers the downloaded copy. A copy that is missing
 * or fails to parse falls back to the bundled asset, whose own failures reach the caller.
 */
package app.station.repository

import app.station.source.StationSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.Lazy
import java.io.InputStream
import java.io.InputStreamReader
import model.Station

/** The stations of the downloaded copy, or of the bundled list when there is no usable copy. */
internal fun loadCurrentData(source: Lazy<StationSource>): List<Station>? {
    val cached = source.get().cachedStream()
    if (cached != null) {
        // Any failure while parsing the copy, including the empty-data exception from
        // parseStations, only marks the copy as unusable.
        val stations = try { parseStations(cached) } catch (e: Exception) { null }
        if (stations != null) return stations
    }
    return parseStations(source.get().load())
}

internal fun parseStations(input: InputStream): List<Station> =
    input.use {
        val type = object : TypeToken<List<Station>>() {}.type
        Gson().fromJson<List<Station>>(InputStreamReader(it, Charsets.UTF_8), type)
            ?: throw IllegalStateException("Empty station data")
    }
