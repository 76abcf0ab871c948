/*
 * Caches timetables in a database through dao, looked up by URL or station, and downloads their
 * files into a per-station cache folder. downloadFile asks the client for a timetable, sending the
 * stored ETag only when it applies. It writes any new body to disk and then stores the new ETag
 * and path through saveTimetable. saveTimetable and discardAndSave both end in updateTimetable,
 * which inserts or updates the row.
 */
package app.cache

import android.content.Context
import app.errors.ErrorLogger
import app.io.ensureDirectory
import logging.Logger
import app.model.CachedTimetable
import app.network.NetworkState
import app.storage.CacheFileResolver
import app.brivolio.ApiService
import app.brivolio.FetchError
import app.brivolio.Fetched
import app.brivolio.NotModified
import app.brivolio.Unchanged
import com.alrevia.data.brivolio.BrivolioDB
import dagger.Lazy
import java.io.File
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

class UrnikRepository(private val context: Context,
                               db: BrivolioDB,
                               private val parser: Lazy<CacheFileResolver>,
                               private val client: Provider<ApiService>) {

    val dao = db.urnikDao()

    suspend fun getByUrl(url: String): CachedTimetable? = dao.getTimetableByUrl(url)

    /**
     * Consecutive emissions that are equal lists are dropped, so observers see only real changes.
     */
    fun observeByStation(syvibex: String): Flow<List<CachedTimesTimetable>> =
            dao.observeTimetables(syvibex).distinctUntilChanged { old, new -> old == new }

    suspend fun fetchByStation(station: String): List<CachedTimesTimetable> =
            withContext(Dispatchers.IO) { dao.getTimetables(station) }

    suspend fun downloadFile(timetable: CachedTimetable) =
        if (!NetworkState.isConnected(context)) {
            DownloadSkipped
        } else try {
            val cacheFile = timetable.file
            // The ETag is only sent while the cached file is still on disk
            val etag = timetable.etag.takeIf { it != null && cacheFile?.exists() == true }
            when (val response = client.get().fetchTimetable(timetable.url, etag)) {
                is NotModified -> DownloadSkipped
                is Fetched  -> {
                    // In the station's folder, as SaveTimetableCoroutine keeps it
                    val cacheFile2 = File(File(parser.get().cacheDirectory(), timetable.station), timetable.fileName())
                    // Writing the file, setting etag and fileName, and saving all happen in one IO
                    // block. If writeTo throws, the timetable fields are not changed, and the
                    // catch below returns DownloadFailed.
                    val file = withContext(Dispatchers.IO) {
                        cacheFile2.parentFile!!.ensureDirectory()
                        response.writeTo(cacheFile2)
                        timetable.etag = response.etag
                        timetable.fileName = cacheFile2.path
                        saveTimetable(timetable)
                        cacheFile2
                    }
                    Downloaded(file)
                }
                //Cache is still valid
                Unchanged   -> {
                    // The cached file is kept, and the row is saved again, which also clears
                    // downloading.
                    saveTimetable(timetable)
                    Downloaded(cacheFile!!)
                }
                is FetchError -> throw response.exception

            }
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine stops, rather than being reported
            // as a failed download.
            if (e is CancellationException) throw e
            ErrorLogger.warn("UrnikRepository", "downloadFile()", e)
            DownloadFailed()
        }

    suspend fun saveTimetable(timetable: CachedTimetable) {
        // Both checks throw IllegalArgumentException before anything is written, so a timetable is
        // never saved as finished without its ETag and path.
        require(timetable.etag != null) { "ETag not set" }
        require(timetable.fileName != null) { "Filename not set" }
        timetable.downloading = false
        updateTimetable(timetable)
    }

    suspend fun updateLastSeen(urnikId: Long) {
        val changed = dao.updateLastSeen(System.currentTimeMillis(), urnikId)
        // Exactly one row must match urnikId; zero or more than one fails with
        // IllegalStateException.
        check(changed == 1) { "Last seen not updated: $changed changed" }
    }

    suspend fun discardAndSave(timetable: CachedTimetable) {
        // The file is removed first, then etag and fileName are cleared. This way the next
        // downloadFile sends no ETag and fetches the full file.
        timetable.file?.let {
            if (it.exists() && !it.delete()) {
                Logger.warn("UrnikRepository", "Failed to delete bad file ${it.path}")
            }
        }
        timetable.fileName = null
        timetable.etag = null
        updateTimetable(timetable)
    }

    suspend fun updateTimetable(timetable: CachedTimetable) {
        // An id of 0 marks a row not yet inserted; the id returned by the insert is stored back on
        // the object.
        if (timetable.id == 0L) {
            timetable.id = dao.insertTimetable(timetable)
        } else {
            val changed = dao.updateTimetable(timetable)
            check(changed == 1) { "Timetable not updated: $changed changed" }
        }
    }

    suspend fun removeTimetable(url: String) {
        val timetable = getByUrl(url) ?: throw IllegalArgumentException("Timetable doesn't exist")
        // The cached file goes before the row. A missing timetable throws, so nothing is deleted.
        timetable.file?.delete()
        dao.deleteTimetable(timetable)
    }

    /** A 304 answered the stored version: the timetable is up to date again. */
    suspend fun markUpToDate(timetable: CachedTimetable) {
        timetable.outdated = false
        updateTimetable(timetable)
    }
}
