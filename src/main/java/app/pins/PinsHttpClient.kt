/*
 * Builds the app's single OkHttpClient on first use, with an interceptor that can redirect every
 * request to another server.
 */
package app.pins

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/** The host of the arrivals API and the data downloads. */
const val SERVER_BASE = "https://bus.example.com/api"

/**
 * by lazy is synchronized by default, so concurrent first calls still share one client.
 */
private val client: OkHttpClient by lazy {
    OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        // The setting bus.server (a base URL such as http://127.0.0.1:8080) sends every request
        // to that server instead, keeping path and query.
        val server = System.getProperty("bus.server")?.toHttpUrlOrNull()
        // The property is read on every request, and an unset or unparsable value leaves the
        // request unchanged.
        if (server == null) {
            chain.proceed(request)
        } else {
            // Only scheme, host and port are taken from the setting; any path it holds is ignored.
            val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }.build()
}

/** The app's one OkHttpClient. */
fun PinsHttpClient(): OkHttpClient = client
