/*
 * Conditional timetable image downloads over OkHttp. Each call sends the caller's ETag as
 * If-None-Match and maps the status to sealed results shared by both flows. Both calls run on
 * Dispatchers.IO and close the response for every result except Fetched. Fetched keeps the
 * response open until writeTo streams the body to a file and closes it. fetchTimetable also treats
 * a 200 whose ETag equals the sent one as NotModified, while download relies only on 304. Network
 * IOExceptions become FetchError instead of being thrown.
 */
package app.brivolio

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Result of [ApiService.fetchTimetable]. */
sealed interface TimetableResponse

/** Result of [ApiService.download]. */
sealed interface DownloadResponse

/** A 200 answer: the image body, with the ETag the server sent. */
class Fetched(val etag: String?, private val response: Response) : TimetableResponse, DownloadResponse {
    /**
     * Alias of etag, for callers that store the tag as a version.
     */
    val version: String? get() = etag

    /**
     * The body can be read only once, and use closes the response after the copy. The target file
     * is truncated, not appended to.
     */
    fun writeTo(file: File) {
        response.use { answer -> file.outputStream().use { answer.body!!.byteStream().copyTo(it) } }
    }

    override fun toString() = "Fetched(etag=$etag)"
}

/** 304 to a download, or a 200 of fetchTimetable whose ETag is the one sent. */
object NotModified : TimetableResponse, DownloadResponse

/** 304 to fetchTimetable: the cached file is still valid. */
object Unchanged : TimetableResponse

class FetchError(val exception: Throwable) : TimetableResponse, DownloadResponse

class InvalidResponse(val code: Int) : DownloadResponse

/** Downloads timetable images, sending the stored ETag as If-None-Match. */
class ApiService(private val client: OkHttpClient) {

    suspend fun fetchTimetable(url: String, etag: String?): TimetableResponse = withContext(Dispatchers.IO) {
        try {
            val response = client.newCall(request(url, etag)).execute()
            val newTag = response.header("ETag")
            when {
                // 304 is checked before the non-200 case so that it is not reported as an error.
                response.code == 304 -> response.close().let { Unchanged }
                response.code != 200 -> response.close().let { FetchError(IOException("HTTP status ${response.code}")) }
                // A 200 whose ETag equals the one sent carries nothing new. When no etag was sent,
                // this case never applies.
                etag != null && newTag == etag -> response.close().let { NotModified }
                else -> Fetched(newTag, response)
            }
        } catch (e: IOException) {
            FetchError(e)
        }
    }

    suspend fun download(remoteId: String, version: String?): DownloadResponse = withContext(Dispatchers.IO) {
        try {
            val response = client.newCall(request(remoteId, version)).execute()
            // Only 200 yields a body and 304 keeps the stored version. Any other status, such as
            // 404, becomes InvalidResponse with that code.
            when (response.code) {
                304 -> response.close().let { NotModified }
                200 -> Fetched(response.header("ETag"), response)
                else -> response.close().let { InvalidResponse(response.code) }
            }
        } catch (e: IOException) {
            FetchError(e)
        }
    }

    private fun request(url: String, etag: String?): Request {
        val builder = Request.Builder().url(url)
        // With no stored tag the request is unconditional, so a full download is expected.
        if (etag != null) builder.header("If-None-Match", etag)
        return builder.build()
    }
}
