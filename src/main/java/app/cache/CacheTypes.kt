/*
 * Shared state and result types of the timetable cache, plus two small adapters, one over a flow
 * and one over a timetable's stored file. Progress and its CacheBusy instance compare by value, so
 * a state holder can tell a real position from the busy marker.
 */
package app.cache

import app.model.CachedTimetable
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * State of BrivolioCacheManager.progress while a sync holds it: timetable current of all of
 * station. reportProgress tells whether the list screen shows it.
 */
open class Progress(val current: Int, val all: Int, val station: String?, val reportProgress: Boolean) {
    /**
     * Requires the exact same class, so CacheBusy never equals Progress(0, 0, null, false) even
     * though their fields match.
     */
    override fun equals(other: Any?) = other is Progress && other.javaClass == javaClass && current == other.current &&
        all == other.all && station == other.station && reportProgress == other.reportProgress

    /**
     * A null station hashes to 0 through Kotlin's nullable hashCode. Progress(1, 2, null, false)
     * gives ((33*31+0)*31) plus 1237 for false, which is 32950.
     */
    override fun hashCode() = ((current * 31 + all) * 31 + station.hashCode()) * 31 + reportProgress.hashCode()

    override fun toString() = "Progress(current=$current, all=$all, station=$station, reportProgress=$reportProgress)"
}

/** The cache is locked by a job that reports no progress. */
object CacheBusy : Progress(0, 0, null, false) {
    override fun toString() = "CacheBusy"
}

enum class AutoSaveResult {
    ALREADY_RUNNING,
    TOO_MANY_STATIONS,
    NO_STATIONS,
    STORAGE_LOW,
    OFFLINE,
    SUCCESS,
    UNEXPECTED_ERROR,
}

/** Result of UrnikRepository.downloadFile. */
sealed interface DownloadOutcome

object DownloadSkipped : DownloadOutcome

class Downloaded(val file: File) : DownloadOutcome

class DownloadFailed : DownloadOutcome

/** One row of a station's timetable list; key is the timetable's url. */
data class UrnikData(
    val title: String,
    val code: String,
    val subtitle: String?,
    val disabled: Boolean,
    val timestamp: Long?,
    @JvmField val key: String,
)

typealias CachedTimesTimetable = CachedTimetable

/** Maps each value of upstream as ContinuationWrapper's kind tells. */
class MappedFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    /**
     * Each collect starts a fresh collection of upstream, passing every value through a
     * ContinuationWrapper built with kind.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(ContinuationWrapper(collector, kind))
}

/** The image file of a timetable to share, or null when it is not downloaded. */
class StopArrivalsAdapter(private val data: CachedTimetable) {
    /**
     * Returns null both when no file name is stored and when the file no longer exists on disk.
     */
    operator fun invoke(): File? = data.file?.takeIf { it.exists() }
}
