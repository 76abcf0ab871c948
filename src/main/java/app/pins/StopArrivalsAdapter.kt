/*
 * Issues the arrivals request over the given client.
 */
package app.pins

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** The arrivals API: GET $SERVER_BASE/arrivals?station=<number>. */
class StopArrivalsAdapter(private val client: OkHttpClient) {
    /** Blocking; run it off the main thread. */
    fun stopArrivals(station: String): Response {
        // addQueryParameter percent-encodes the station, so any text forms a valid query.
        val url = "$SERVER_BASE/arrivals".toHttpUrl().newBuilder().addQueryParameter("station", station).build()
        // The caller owns the returned Response and must close it.
        return client.newCall(Request.Builder().url(url).build()).execute()
    }
}
