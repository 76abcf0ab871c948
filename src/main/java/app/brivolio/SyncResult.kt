/*
 * Result codes and the fetch step of a station timetable sync. SyncResult is aliased as
 * UrnikResultCode and DownloadResult, so both names share one set of values. UrnikResult pairs a
 * status with the timetables read. FetchBlock is a suspend function object that runs a blocking
 * GET for the station page on the task's client.
 */
package app.brivolio

import app.model.CachedTimetable
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.Response

/** Outcome of reading and saving one station's timetables. */
enum class SyncResult {
    RESULT_NO_ERRORS,
    RESULT_STATION_DOESNT_EXIST,
    RESULT_NETWORK_ERROR,
    RESULT_UNEXPECTED_ERROR,
    RESULT_ALREADY_RUNNING,
}

typealias UrnikResultCode = SyncResult
typealias DownloadResult = SyncResult

class UrnikResult(val timetables: List<CachedTimetable>?, val success: Boolean, val status: SyncResult)

/** GET of the station's timetable page of the timetable site. */
class FetchBlock(private val station: String, private val task: BrivolioListTask) : suspend (CoroutineScope) -> Response {
    override suspend fun invoke(scope: CoroutineScope): Response =
        task.client.newCall(Request.Builder().url(STATION_PAGE_URL + station).build()).execute()

    companion object {
        const val STATION_PAGE_URL = "https://bus.example.com/vozniredi/?postaja="
    }
}
