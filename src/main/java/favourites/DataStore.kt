/*
 * One DataStore per process, backed by the file "settings". updateStarred rewrites the favourites
 * set inside a single edit transaction and treats a missing set as empty. Starring an already
 * starred id, or unstarring an absent one, leaves the set unchanged.
 */
package favourites

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

/** The app's one Preferences DataStore. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/** Adds the station to the favourites set or removes it. */
suspend fun DataStore<Preferences>.updateStarred(starred: Boolean, stationId: String) {
    edit { prefs ->
        val favourites = prefs[FavouritesMigrator.FAVOURITES_KEY] ?: emptySet()
        prefs[FavouritesMigrator.FAVOURITES_KEY] = if (starred) favourites + stationId else favourites - stationId
    }
}
