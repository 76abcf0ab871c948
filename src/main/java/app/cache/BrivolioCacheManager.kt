/*
 * Gathers the dependencies and shared state that cache work needs: the database and its cache DAO,
 * lazily resolved file resolver and repository, providers for the list task and API service, a
 * coroutine scope and a preferences store. AutoDownloadCoroutine reads these fields directly
 * instead of receiving them one by one.
 */
package app.cache

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import app.storage.CacheFileResolver
import favourites.dataStore
import app.brivolio.ApiService
import app.brivolio.BrivolioListTask
import app.brivolio.maintenance.TimetableCleaner
import com.alrevia.data.brivolio.BrivolioDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class BrivolioCacheManager(
    val context: Context,
    val db: BrivolioDB,
    val cacheFileResolver: dagger.Lazy<CacheFileResolver>,
    val urnikRepository: dagger.Lazy<UrnikRepository>,
    val listTask: javax.inject.Provider<BrivolioListTask>,
    val apiService: javax.inject.Provider<ApiService>,
    val scope: CoroutineScope
) {
    val dataStore = context.dataStore
    val cache = db.cacheStore()
    /**
     * A null value means no reporting download is running. AutoDownloadCoroutine claims it with
     * compareAndSet(null, …) and sets it back to null when done.
     */
    val progress = MutableStateFlow<Progress?>(null)
    val progressSnapshot: StateFlow<Progress?> = progress

    /**
     * This takes the first preferences snapshot only. It returns null when the key has never been
     * written.
     */
    suspend fun lastAutoUpdate(): Long? {
        return dataStore.data.first()[LAST_AUTO_UPDATE_KEY]
    }

    /** The maintenance of updateTimetables: drops the timetables of stations no longer favourite. */
    suspend fun TimetableCleaner.syncStations(favourites: Set<String>) = syncStations(this@BrivolioCacheManager, this, favourites)

    companion object {
        // The time is stored as a long under the preference name "lastAutoUpdate".
        val LAST_AUTO_UPDATE_KEY = longPreferencesKey("lastAutoUpdate")
    }
}
