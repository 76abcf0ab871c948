package app.cache

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import app.storage.CacheFileResolver
import app.brivolio.ApiService
import app.brivolio.BrivolioListTask
import com.alrevia.data.brivolio.BrivolioDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class BrivolioCacheManager(
    val context: Context,
    val db: BrivolioDB,
    val ioPool: Y3.a_2<CacheFileResolver>,
    val computePool: Y3.a_2<UrnikRepository>,
    val networkFactory: j4.a_2<BrivolioListTask>,
    val storageFactory: j4.a_2<ApiService>,
    val scope: CoroutineScope
) {
    val dataStore = context.dataStore
    val cache = db.cacheStore()
    /**
     * Null means no progress-reporting sync holds the slot. AutoDownloadCoroutine claims it with
     * compareAndSet and sets it back to null when done.
     */
    val progress = MutableStateFlow<Progress?>(null)
    /**
     * Read-only view, so observers cannot claim or clear the slot.
     */
    val progressSnapshot: StateFlow<Progress?> = progress

    /**
     * Reads only the current stored snapshot. Returns null if the key was never written.
     */
    suspend fun getLastAutoUpdate(): String? {
        return dataStore.data.first()[LAST_AUTO_UPDATE_KEY]
    }

    companion object {
        val LAST_AUTO_UPDATE_KEY = stringPreferencesKey("lastAutoUpdate")
    }
}
