package app.cache

import Y.P_2
import Y.S_2
import Y.Z
import Y.c0_2
import androidx.datastore.preferences.core.Preferences
import favourites.FavouritesMigrator
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind selects the mapping: 0 gives the last auto-update time, 1 drops nulls, 2 unwraps a state,
 * and anything else gives the favourites.
 */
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
            2 -> {
                // S_2 rethrows its stored throwable and e_2 emits its value. The other states are
                // treated as impossible.
                when (val state = value as Z) {
                    is S_2 -> throw state.b
                    is Y.e_2 -> defaultEmit.emit(state.b)
                    is P_2, is c0_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            else -> {
                (value as Preferences)

                // A missing favourites key emits an empty set, never null.
                defaultEmit.emit(value[FavouritesMigrator.FAVOURITES_KEY] ?: emptySet())
            }
        }
    }

}
