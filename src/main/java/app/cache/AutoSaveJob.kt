/*
 * Saves the favourite stations' timetables into the cache in the background, using the manager's
 * progress slot so only one cache job runs at a time. autoSave checks the favourite count, free
 * space and connectivity in turn, and each early exit returns its reason as an AutoSaveResult. It
 * then downloads the stations one by one through downloadStation and records the finish time in
 * the data store. AutoSaveJob is a thin entry point that maps a null set to an empty one.
 */
package app.cache

import androidx.datastore.preferences.core.edit
import app.cache.AutoDownloadCoroutine
import app.brivolio.SyncResult
import app.errors.ErrorLogger
import logging.Logger
import app.network.NetworkState
import app.storage2.FreeSpaceChecker
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException

suspend fun BrivolioCacheManager.autoSave(favourites: Set<String>, force: Boolean) : AutoSaveResult {
    // compareAndSet from null to CacheBusy claims the slot atomically. If another job holds it,
    // this returns without touching the slot; on every other path the finally block releases it.
    if (!progress.compareAndSet(null, CacheBusy))
        return AutoSaveResult.ALREADY_RUNNING

    try {
        Logger.log("BrivolioCacheManager", "autoSave start ...")
        Logger.log("BrivolioCacheManager", "Favourites: ${favourites.size}")

        // force skips this limit and the free-space check but not the empty or offline checks; for
        // example, 16 favourites without force gives TOO_MANY_STATIONS.
        if (!force && favourites.size > 15) {
            Logger.log("BrivolioCacheManager", "Not saving timetables - too many favourites")
            return AutoSaveResult.TOO_MANY_STATIONS
        }

        if (favourites.isEmpty()) {
            Logger.log("BrivolioCacheManager", "Not saving timetables - no favourites")
            return AutoSaveResult.NO_STATIONS
        }

        if (!force) {
            val free =
                FreeSpaceChecker.getFreeSpace(cacheFileResolver.get().getCacheFile(), context)

            // The threshold is 100 MiB (104,857,600 bytes). A null reading is not treated as low,
            // so the save goes ahead.
            if (free != null && free < 100L * 1024 * 1024) {
                Logger.log("BrivolioCacheManager", "Not saving timetables - not enough free space: ${free / 1024 / 1024} MB")
                return AutoSaveResult.STORAGE_LOW
            }
        }

        if (!NetworkState.isOnline(context)) {
            Logger.log("BrivolioCacheManager", "Not saving timetables - offline")
            return AutoSaveResult.OFFLINE
        }

        for (station in favourites) {
            // Each download is awaited before the next starts, so stations are fetched one at a
            // time.
            val waiter = scope.async { downloadStation(station, false) }
            val result = waiter.await()

            // A failure for one station does not stop the loop. Only RESULT_ALREADY_RUNNING
            // throws, which lands in the catch and yields UNEXPECTED_ERROR.
            when(result) {
                SyncResult.RESULT_NO_ERRORS             -> { /*OK*/ }
                SyncResult.RESULT_STATION_DOESNT_EXIST  -> { /*OK*/ }
                SyncResult.RESULT_UNEXPECTED_ERROR      -> { /*OK*/ }
                SyncResult.RESULT_NETWORK_ERROR         -> { /*OK*/ }
                SyncResult.RESULT_ALREADY_RUNNING       -> throw IllegalStateException("Already running?")
            }

            delay(100)
        }

        // This is written only after every station has been tried, so a run that throws or is
        // cancelled keeps the previous time.
        dataStore.edit { it[BrivolioCacheManager.LAST_AUTO_UPDATE_KEY] = System.currentTimeMillis() }

        return AutoSaveResult.SUCCESS
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine ends as cancelled; finally still frees the
        // slot.
        if (e is CancellationException) throw e

        ErrorLogger.warn("BrivolioCacheManager", "Failed to autoDownloadAll()", e)
    } finally {
        progress.value = null
    }

    return AutoSaveResult.UNEXPECTED_ERROR
}

/** Syncs one station's timetables into the cache (the station's list and every image). */
suspend fun BrivolioCacheManager.downloadStation(station: String, reportProgress: Boolean): SyncResult =
    AutoDownloadCoroutine(reportProgress, this, station, null)()

/** The auto-save as the debug screen starts it; a null set counts as no favourites. */
suspend fun AutoSaveJob(manager: BrivolioCacheManager, favourites: Set<String>?, force: Boolean): AutoSaveResult =
    manager.autoSave(favourites ?: emptySet(), force)
