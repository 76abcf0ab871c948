package favourites

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.ui.TaskDispatcher
import kotlinx.coroutines.flow.first
import logging.Logger

class FavouritesMigrator(context: Context) {

	private val favouritesListKey =
		stringSetPreferencesKey("favouritesList")

	private val migratedKey =
		booleanPreferencesKey("migrated")

	val dataStore = context.dataStore

	/**
	 * Copies the favourites supplied by [dispatcher] into the data store, once.
	 */
	suspend fun migrateFavourites(dispatcher: TaskDispatcher) {
		val preferences = dataStore.data.first()
		// The flag is checked before calling dispatcher, so the source is read at most once after
		// a successful migration.
		if (preferences[migratedKey] == true) return

		val set = dispatcher() as Set<String>
		Logger.log("FavouritesProvider", "Migrating ${set.size} favourites")

		// The flag and the set are written in one edit, so a failure stores neither and the next
		// call retries.
		dataStore.edit { prefs ->
			prefs[migratedKey] = true

			prefs[favouritesListKey] = set

		}
	}

	companion object {
		/** The favourite stations' ids: the one key every reader uses. */
		val FAVOURITES_KEY = stringSetPreferencesKey("favouritesList")
	}
}
