/*
 * Reads the current favourites set once from the favourites DataStore and starts AutoSaveJob with
 * it on the cache manager's own scope. RefreshBrivolioJob wraps this as a suspend block.
 */
package app.bus

import app.cache.AutoSaveJob
import com.alrevia.lpp.FragmentDebug
import androidx.datastore.preferences.core.stringSetPreferencesKey
import favourites.FavouritesMigrator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

suspend fun FavouritesCacheSync(debug: FragmentDebug) {
        val favourites =
            debug.favouritesProvider.get().dataStore.data.map { it[FavouritesMigrator.FAVOURITES_KEY] }
                .first()
        val cacheManager = debug.brivolioCacheManager.get()
        // Launched in the cache manager's scope, so the save outlives the debug fragment and this
        // function returns without waiting for it.
        cacheManager.scope.launch {
            AutoSaveJob(
                cacheManager,
                favourites,
                false
            )
        }
    }

/** FavouritesCacheSync as the coroutine block that DebugRefreshAction launches. */
class RefreshBrivolioJob(private val debug: FragmentDebug, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FavouritesCacheSync(debug)
}
