/*
 * Adapts a flow collector by kind: 0 maps Preferences to the last auto-update time, 1 forwards
 * only non-null values, and any other kind maps Preferences to the favourites set.
 */
package app.cache

import androidx.datastore.preferences.core.Preferences
import favourites.FavouritesMigrator
import kotlinx.coroutines.flow.FlowCollector

class ContinuationWrapper(val defaultEmit: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (value as Preferences)

                defaultEmit.emit(value[BrivolioCacheManager.LAST_AUTO_UPDATE_KEY])
            }
            1 -> {
                if (value != null)
                    defaultEmit.emit(value)
            }
            else -> {
                (value as Preferences)

                // A missing key yields an empty set, never null.
                defaultEmit.emit(value[FavouritesMigrator.FAVOURITES_KEY] ?: emptySet<String>())
            }
        }
    }

}
