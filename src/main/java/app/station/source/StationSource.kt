/*
 * Serves the station list from the downloaded copy when one exists, and otherwise from the app's
 * assets; DownloadedFile does the conditional GET behind it. download writes the body to a sibling
 * ".new" file and renames it over the copy, then stores the response's ETag so the next request
 * sends If-None-Match. reset deletes both files, so the next download is unconditional and readers
 * fall back to the bundled list.
 */
package app.station.source

import android.content.Context
import app.pins.PinsHttpClient
import app.pins.SERVER_BASE
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * The station list: bundled with the app (assets/postaje.json), and a newer copy downloaded from
 * the server into the files directory.
 */
class StationSource(private val context: Context) {
    private val file = DownloadedFile(context, "postaje.json")

    fun load(): InputStream = context.assets.open("postaje.json")

    fun cachedStream(): InputStream? = file.cachedStream()

    suspend fun fetchNewData(): InputStream? = file.download()

    suspend fun refreshFromService() = file.reset()
}

/**
 * A data file downloaded from "$SERVER_BASE/data/<name>" into the files directory, with the ETag
 * of the copy kept beside it so that an unchanged file is not fetched again.
 */
class DownloadedFile(context: Context, private val name: String) {
    private val file = File(context.filesDir, name)
    private val etagFile = File(context.filesDir, "$name.etag")

    fun cachedStream(): InputStream? = if (file.exists()) file.inputStream() else null

    /** The new copy, or null when there is nothing new or the server can't be reached. */
    suspend fun download(): InputStream? = withContext(Dispatchers.IO) {
        val request = Request.Builder().url("$SERVER_BASE/data/$name")
        // The ETag is sent only while the copy it describes still exists; otherwise a 304 reply
        // would leave nothing to read.
        if (file.exists() && etagFile.exists()) request.header("If-None-Match", etagFile.readText())
        try {
            // Any status but 200, including 304 for an unchanged copy, yields null and leaves the
            // files as they were.
            PinsHttpClient().newCall(request.build()).execute().use { response ->
                if (response.code != 200) return@withContext null
                // Writing to a temporary file first keeps a body that fails halfway from replacing
                // the existing copy.
                val temp = File(file.path + ".new")
                temp.outputStream().use { response.body!!.byteStream().copyTo(it) }
                temp.renameTo(file)
                val etag = response.header("ETag")
                // Without a new ETag the old one is dropped, so it can't be sent with a copy it no
                // longer describes.
                if (etag != null) etagFile.writeText(etag) else etagFile.delete()
            }
            file.inputStream()
        } catch (e: IOException) {
            null
        }
    }

    suspend fun reset() {
        withContext(Dispatchers.IO) {
            file.delete()
            etagFile.delete()
        }
    }
}
