package app.cache

import androidx.datastore.preferences.core.edit
import app.cache.AutoDownloadCoroutine
import app.errors.ErrorLogger
import app.logging.Logger
import app.network.NetworkState
import app.storage2.FreeSpaceChecker
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException

suspend fun BrivolioCacheManager.autoSave(favourites: Set<String>, force: Boolean) : AutoSaveResult {
    // progress works as a lock shared with other cache jobs. A second caller returns at once and
    // leaves it untouched.
    if (!progress.compareAndSet(null, CacheBusy))
        return AutoSaveResult.ALREADY_RUNNING

    try {
        Logger.log("BrivolioCacheManager", "autoSave start ...")
        Logger.log("BrivolioCacheManager", "Favourites: ${favourites.size}")

        // force skips only the 15-favourite limit and the free-space check. Empty and offline
        // checks still apply.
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
                FreeSpaceChecker.getFreeSpace(ioPool.get().getCacheFile(), context)

            // The limit is 100 MiB (104,857,600 bytes). A null result, meaning unknown free space,
            // never blocks saving.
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

            when(result) {
                AutoDownloadCoroutine.AutoSaveResult.SUCCESS            -> { /*OK*/ }
                AutoDownloadCoroutine.AutoSaveResult.ALREADY_SYNCED     -> { /*OK*/ }
                AutoDownloadCoroutine.AutoSaveResult.UNSUPPORTED_FORMAT -> { /*OK*/ }
                AutoDownloadCoroutine.AutoSaveResult.NETWORK_ERROR      -> { /*OK*/ }
                AutoDownloadCoroutine.AutoSaveResult.SUPERSEDED         -> { /*OK*/ }
                // Only ERROR aborts the loop. It is caught below and gives UNEXPECTED_ERROR
                // without writing the timestamp.
                AutoDownloadCoroutine.AutoSaveResult.ERROR              -> throw IllegalStateException("Already running?")
            }

            delay(100)
        }

        // Written only after every station has finished without ERROR.
        dataStore.edit { it[BrivolioCacheManager.LAST_AUTO_UPDATE_KEY] = System.currentTimeMillis() }

        return AutoSaveResult.SUCCESS
    } catch (e: Throwable) {
        // Cancellation must propagate, so it is rethrown rather than logged. The finally block
        // still runs.
        if (e is CancellationException) throw e

        ErrorLogger.warn("BrivolioCacheManager", "Failed to autoDownloadAll()", e)
    } finally {
        // Releases the lock on every exit path, including the early returns.
        progress.value = null
    }

    return AutoSaveResult.UNEXPECTED_ERROR
}
