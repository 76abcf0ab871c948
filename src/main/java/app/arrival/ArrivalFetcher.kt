/*
 * Fetches arrival forecasts for one station over HTTP and turns every outcome into a FetchResult.
 * fetchArrivals runs the request on the IO dispatcher, then checks the HTTP code and the JSON
 * "success" flag before handing the JSON to getForecasts. getForecasts parses with a timespan of
 * 60 and parses again with 180 when too few items come back. Any exception other than cancellation
 * becomes a FailureResult.
 */
package app.arrival

import app.logging.ErrorReporter
import app.logging.Logger
import app.pins.PinsHttpClient
import app.pins.StopArrivalsAdapter
import forecast.StopForecast as Arrival
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object ArrivalFetcher {
    private val httpClient = StopArrivalsAdapter(PinsHttpClient())

    private fun getForecasts(json: JSONObject, syvibex: String): List<Arrival?> {
        var timespan = 60
        var result = ForecastParser.parse(json, timespan, syvibex)
        // Integer halving: with expected 20, six items pass through the size > 5 test, but four
        // items trigger the 180 reparse; with expected 7, four items already exceed 7 / 2 = 3.
        if (result.items.isNotEmpty() && (result.items.size > result.expected / 2 || result.items.size > 5)) {
            return result.items
        }

        Logger.info("TaskNapovedi", "Napovedi za 3h")
        timespan = 180
        result = ForecastParser.parse(json, timespan, syvibex)

        // The wider parse is returned as is, even when empty.
        return result.items
    }

    suspend fun fetchArrivals(station: String): FetchResult {
        return try {
            // Taken before the request and passed into SuccessResult.
            val t1 = System.currentTimeMillis()

            val response = withContext(Dispatchers.IO) {
                httpClient.stopArrivals(station) // network call
            }

            // A null body throws here, which the catch below turns into a reported FailureResult.
            val responseText = response.body!!.string()
            val code = response.code

            if (code != 200) {
                return HttpErrorResult(code)
            }

            val json = JSONObject(responseText)

            // Only an explicit false counts as an API error; a missing "success" key is treated as
            // success.
            if (json.has("success") && !json.getBoolean("success")) {
                val txt = json.getString("message")
                val type = if (json.has("type")) json.getString("type") else "n/a"

                // This message maps to NoStationResult without logging; other messages are logged
                // and wrapped with their type, or "n/a" if absent.
                if (txt.contains("No station with code")) {
                    return NoStationResult
                } else {
                    Logger.error("API error response: " + type + ": " + txt)

                    return ApiErrorResult(type, txt)
                }
            }

            val items = getForecasts(json, station)

            SuccessResult(items, t1)
        } catch (e: Exception) {
            // Renders the full stack trace into one string so it lands in a single log entry.
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            pw.flush()

            Logger.error("Failed to fetch arrival data: " + sw.toString())
            // Rethrown after logging so coroutine cancellation is not swallowed as a failure.
            if (e is CancellationException) {
                throw e
            }
            // IOExceptions are only logged; other exceptions are also sent to ErrorReporter.
            if (e !is IOException) {
                ErrorReporter.warning("TaskNapovedi", "Napaka pridobivanja napovedi za " + station, e)
            }

            FailureResult(e)
        }
    }
}
