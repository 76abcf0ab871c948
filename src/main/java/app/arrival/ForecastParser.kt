/*
 * Turns an arrivals JSON answer into forecast cards for one time window. parse sorts every
 * arrival, drops those past the window and groups the rest by line and trip. Each group becomes
 * one StopForecast, and all groups carry the same now. It also counts every distinct trip in the
 * answer, including trips outside the window.
 */
package app.arrival

import forecast.BusArrival
import forecast.StopForecast
import java.util.Calendar
import org.json.JSONObject

/** The cards of one window, and how many cards the whole answer holds. */
class ParsedForecasts(val items: List<StopForecast?>, val expected: Int)

/**
 * Reads the arrivals answer: {"success": true, "data": [{"line_id", "line", "direction", "trip_id",
 * "time" (epoch milliseconds)}, ...]}. Arrivals up to windowMinutes ahead are grouped into one card
 * per line and trip, with its first three arrivals; cards are ordered by their first arrival.
 */
object ForecastParser {
    fun parse(json: JSONObject, windowMinutes: Int, station: String): ParsedForecasts {
        // Read once, so the window cut-off and every card's timestamp use the same instant.
        val now = System.currentTimeMillis()
        val data = json.getJSONArray("data")
        // Sorting first makes each group's list chronological, so the LinkedHashMap keeps the
        // groups in order of their earliest arrival.
        val all = (0 until data.length()).map { data.getJSONObject(it) }.sortedBy { it.getLong("time") }
        val groups = LinkedHashMap<String, MutableList<JSONObject>>()
        for (arrival in all) {
            // The window is checked in milliseconds. With windowMinutes 30 and now at 0, an
            // arrival at 1_800_000 stays and one at 1_800_001 is skipped. Arrivals earlier than
            // now always stay.
            if (arrival.getLong("time") > now + windowMinutes * 60_000L) continue
            // The key is line_id/trip_id, so two trips of one line become separate cards, and so
            // does one trip id on different lines.
            groups.getOrPut(arrival.getString("line_id") + "/" + arrival.getString("trip_id")) { mutableListOf() }.add(arrival)
        }
        val items = groups.values.map { arrivals ->
            val first = arrivals[0]
            val times = ArrayList<BusArrival>()
            // Only a trip's three earliest arrivals are kept, each as an hour and minute in the
            // device's default time zone.
            for (arrival in arrivals.take(3)) {
                val time = arrival.getLong("time")
                val calendar = Calendar.getInstance().apply { timeInMillis = time }
                times.add(BusArrival(time, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)))
            }
            StopForecast(first.getString("line"), first.getString("direction"), first.getString("line_id"),
                first.getString("trip_id"), now, times, 0)
        }
        // Counted over all arrivals, not only those in the window. An answer with 5 trips, 3 of
        // them inside the window, gives 3 items and expected 5.
        val expected = all.map { it.getString("line_id") + "/" + it.getString("trip_id") }.distinct().size
        return ParsedForecasts(items, expected)
    }
}
