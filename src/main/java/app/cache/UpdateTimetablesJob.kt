/*
 * Runs start-up maintenance while holding the shared progress slot. It syncs the cached stations
 * with the favourites through TimetableCleaner, then starts an auto-save when none is recorded or
 * the last one is stale.
 */
package app.cache

import app.errors.ErrorLogger
import logging.Logger
import app.brivolio.maintenance.TimetableCleaner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async

suspend fun BrivolioCacheManager.updateTimetables(favourites: Set<String>) {
    if (!progress.compareAndSet(null, CacheBusy))
        return

    try {
        TimetableCleaner(db, cacheFileResolver.get()).syncStations(favourites)

        val lastAutoUpdate = lastAutoUpdate()
        // The check uses >=, so a stamp exactly 267840000 ms old still triggers a save.
        if (lastAutoUpdate == null || System.currentTimeMillis() - 267840000L >= lastAutoUpdate) {
            // autoSave takes the same lock itself, so release it first
            progress.value = null
            // Awaiting keeps this job running until the save ends, so the finally below runs only
            // afterwards.
            scope.async { autoSave(favourites, force = false) }.await()
        } else {
            Logger.log("BrivolioCacheManager", "Not saving timetables - fresh enough")
        }
    } catch (e: Throwable) {
        // Other errors are logged and swallowed; cancellation is rethrown.
        if (e is CancellationException) throw e

        ErrorLogger.warn("BrivolioCacheManager", "Failed to update timetables in background", e)
    } finally {
        progress.value = null
    }
}

/** The start-up maintenance of the favourites' timetables (FavouritesLoader). */
class UpdateTimetablesJob(private val cacheManager: BrivolioCacheManager, private val items: Any?) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() = cacheManager.updateTimetables(items as Set<String>)
}
