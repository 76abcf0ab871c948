/*
 * Runs as a coroutine body that waits one second, removes an old database file if it exists, then
 * asks the bus's auto-save use case to load favourites. Each step has its own try block, so a
 * failed delete is only logged as a warning and never stops the favourites load.
 */
package app.ui

import app.errors.ErrorLogger
import com.alrevia.lpp.bus.ActivityBus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

class ActivityBusAutoSave(private val bus: ActivityBus, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        try {
            val oldDb = bus.getDatabasePath("troloyolo.db")
            if (oldDb.exists()) {
                Logger.log("ActivityBus", "Deleting old database file")
                val deleted = oldDb.delete()
                // delete() returning false is turned into an IOException so it reaches the same
                // warning path as a thrown error.
                if (!deleted) {
                    throw IOException("Failed to delete old DB file $oldDb")
                }
            }
        } catch (e: Exception) {
            ErrorLogger.warn("ActivityBus", msg = "Delete old DB failed", e)
        }

        try {
            val autoSaveUseCase = bus.brivolioAutoSaveUseCase.get()
            autoSaveUseCase.loadFavourites()
        } catch (e: Throwable) {
            // Cancellation is rethrown so the surrounding scope can stop; any other failure is
            // only logged.
            if (e is CancellationException) throw e
            ErrorLogger.warn("ActivityBus", msg = "autoSaveBrivolio() failed", e)
        }
    }
}
