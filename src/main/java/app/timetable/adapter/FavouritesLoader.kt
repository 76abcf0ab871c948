/*
 * Reads the first value of the migrator's data store, mapped through MappedFlow, and starts an
 * UpdateTimetablesJob with it in the cache manager's scope.
 */
package app.timetable.adapter

import app.cache.MappedFlow
import app.cache.UpdateTimetablesJob
import app.cache.BrivolioCacheManager
import favourites.FavouritesMigrator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Provider

class FavouritesLoader(val repositoryProvider: Provider<*>, val favouritesProvider: Provider<*>) {
    suspend fun loadFavourites() {
        val migrator = (repositoryProvider.get() as FavouritesMigrator)
        val flow = migrator.dataStore.data
        val items = MappedFlow(flow, 3).first()
        val cacheManager = (favouritesProvider.get() as BrivolioCacheManager)
        // loadFavourites returns once the job is launched, not when it finishes, and the job runs
        // as long as cacheManager.scope allows.
        cacheManager.scope.launch {
            UpdateTimetablesJob(
                cacheManager = cacheManager,
                items = items
            ).invoke()
        }
    }
}
