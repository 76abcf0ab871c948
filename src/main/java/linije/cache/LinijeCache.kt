/*
 * Passes each call straight to one DownloadedFile for linije.json: the stored copy as a stream or
 * null, a download of a newer copy, and a reset that forces the next download.
 */
package linije.cache

import android.content.Context
import app.station.source.DownloadedFile
import java.io.InputStream

/** The line data downloaded from the server, kept in the files directory. */
class LinijeCache(context: Context) {
    private val file = DownloadedFile(context, "linije.json")

    fun cachedStream(): InputStream? = file.cachedStream()

    /** A newer copy, or null when there is nothing new. */
    suspend fun fetchStream(): InputStream? = file.download()

    /** Drops the copy, so the next fetch downloads it again. */
    suspend fun refresh() = file.reset()
}
