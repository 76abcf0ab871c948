/*
 * Brings the cached timetables for one cache key in line with the remote list, then downloads each
 * one. A reporting run first claims the manager's shared progress flow, so only one such run goes
 * at a time. It then fetches the list and matches stored rows by remote id. Removals and upserts
 * are saved in one transaction, and the fresh ids are read back. Each timetable is then downloaded
 * in turn, with writes handed to SaveTimetableCoroutine. Progress is reset to null on exit only
 * when reportProgress is set.
 */
package app.cache

import androidx.room.withTransaction
import logging.Logger
import app.brivolio.FetchError
import app.brivolio.Fetched
import app.brivolio.InvalidResponse
import app.brivolio.NotModified
import app.brivolio.SyncResult
import app.errors.ErrorLogger.warn as logWarning
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AutoDownloadCoroutine(
    private val reportProgress: Boolean,
    private val manager: BrivolioCacheManager,
    private val cacheKey: String,
    private val onStart: (() -> Unit)?
) {

    suspend operator fun invoke(): SyncResult {
        // compareAndSet from null works as a lock: a second reporting run finds a non-null value
        // and gets RESULT_ALREADY_RUNNING. Runs that don't report progress skip this check
        // entirely.
        if (reportProgress && !manager.progress.compareAndSet(
                null,
                Progress(0, 1, cacheKey, true)
            )
        ) {
            return SyncResult.RESULT_ALREADY_RUNNING
        }
        onStart?.invoke()
        try {
            val result = manager.listTask.get().fetchBrivolio(cacheKey)
            // A failed list fetch returns its own status, and the finally block still clears the
            // progress it claimed.
            if (!result.success) {
                return result.status
            }
            val brivolio = result.timetables!!
            if (reportProgress) {
                // The placeholder total of 1 is replaced by the real count, so 12 fetched
                // timetables give Progress(0, 12, key, true).
                manager.progress.value = Progress(0, brivolio.size, cacheKey, true)
            }
            Logger.debug("BrivolioCacheManager", "Saving ${brivolio.size} timetables ...")
            val dao = manager.cache
            // Every row for the key is marked outdated first; SaveTimetableCoroutine clears the
            // flag on each timetable it writes.
            dao.markOutdated(cacheKey)
            val stored = dao.getByKey(cacheKey)
            // Stored timetables that are no longer part of the fetched list
            val timetables =
                stored
                    .map { it.remoteId } -
                        brivolio
                            .map { it.remoteId }
                            .toSet()
            // This maps remote id to local id so fetched objects reuse existing primary keys. For
            // example, stored remote id "A" with id 7 gives fetched "A" the id 7, so the upsert
            // updates that row instead of adding one.
            val keys = stored.associateBy({ it.remoteId }, { it.id })
            for (timetable in brivolio) {
                if (timetable.remoteId in keys) {
                    timetable.id = keys[timetable.remoteId]!!
                }
            }
            // The deletion and the upsert commit together or not at all.
            manager.db.withTransaction {
                dao.deleteByRemoteIds(timetables)
                dao.upsertAll(brivolio)
            }
            // Rows new to the cache got their ids from the upsert: read them back, so that saving a
            // timetable below updates its row instead of inserting it again.
            val ids = dao.getByKey(cacheKey).associateBy({ it.remoteId }, { it.id })
            for (timetable in brivolio) {
                timetable.id = ids[timetable.remoteId] ?: timetable.id
            }
            val directory = manager.cacheFileResolver.get().cacheDirectory()
            var downloaded = 0
            var cached = 0
            var index = 0
            for (timetable in brivolio) {
                index++
                manager.progress.value = Progress(index, brivolio.size, cacheKey, reportProgress)
                val downloader = manager.apiService.get()
                // A FetchError or InvalidResponse ends the whole run at once. Timetables later in
                // the list are then left undownloaded and still marked outdated.
                when (val fetched = withContext(Dispatchers.IO) {
                    downloader.download(timetable.remoteId, timetable.version)
                }) {
                    is FetchError -> return SyncResult.RESULT_NETWORK_ERROR
                    is InvalidResponse -> return SyncResult.RESULT_UNEXPECTED_ERROR
                    NotModified -> {
                        manager.urnikRepository.get().markUpToDate(timetable)
                        cached++
                    }
                    is Fetched -> {
                        downloaded++
                        val repository = manager.urnikRepository.get()
                        withContext(Dispatchers.IO) {
                            SaveTimetableCoroutine(timetable, directory, fetched, repository)()
                        }
                    }
                    else -> {}
                }
                // There is a fixed 100 ms pause between downloads. Being a suspending call, it is
                // also a point where cancellation takes effect.
                delay(100)
            }
            Logger.debug("BrivolioCacheManager", "$downloaded new timetables, $cached cached for $cacheKey")
            return SyncResult.RESULT_NO_ERRORS
        } catch (e: Exception) {
            // Cancellation is rethrown so it reaches the caller. Any other exception is logged and
            // falls through to RESULT_UNEXPECTED_ERROR below.
            if (e is CancellationException) throw e
            logWarning("BrivolioCacheManager", "Failed to autoDownloadNow()", e)
        } finally {
            if (reportProgress) {
                manager.progress.value = null
            }
        }
        return SyncResult.RESULT_UNEXPECTED_ERROR
    }
}
