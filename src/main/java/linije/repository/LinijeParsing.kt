/*
 * Reads a JSON array of lines as UTF-8 and keys them by number, with a later duplicate number
 * replacing an earlier one; any exception or a JSON null yields null.
 */
package linije.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStream
import java.io.InputStreamReader
import lines.Line

/** The lines keyed by number, or null when the data can't be read. */
internal fun parseLinijeStream(input: InputStream): Map<String, Line>? =
    try {
        val type = object : TypeToken<List<Line>>() {}.type
        Gson().fromJson<List<Line>>(InputStreamReader(input, Charsets.UTF_8), type)?.associateBy { it.number }
    } catch (e: Exception) {
        null
    }
