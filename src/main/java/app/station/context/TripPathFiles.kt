package app.station.context

import android.content.Context
import java.io.InputStream

/**
 * The path of one trip: assets/trips/<name>.bin, big-endian float pairs (latitude, longitude); a
 * pair with both values at or below zero ends a segment, latitude -1 ends the file. A trip with
 * no path file throws FileNotFoundException.
 */
internal fun loadStationBlock(name: String, context: Context): InputStream =
    context.assets.open("trips/$name.bin")
