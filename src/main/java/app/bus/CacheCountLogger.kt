/*
 * Runs as a suspending function on a given coroutine scope. It first records the cache row count
 * as a Crashlytics custom key, then starts the favourites migration on the default dispatcher.
 */
package app.bus

import android.content.Context
import app.ui.TaskDispatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrevia.lpp.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

class CacheCountLogger(
    private val context: Context,
    private val application: MyApplication
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failure while reading the count or setting the key is only logged, so the migration
        // below still starts.
        try {
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            val dao = application.urnikRepository.get().dao
            firebaseCrashlytics.setCustomKey("Brivolio cache count", dao.count().toInt().toString())
        } catch (e: Exception) {
            Logger.logException("MyApplication", "FirebaseCrashlytics", e)
        }
        // The migration is launched as a child of the receiver scope, so invoke returns without
        // waiting for it.
        scope.launch(Dispatchers.Default) {
            application.favouritesProvider.get().migrateFavourites(TaskDispatcher(0, context))
        }
    }
}
