/*
 * A Dagger factory that builds one of five context-backed objects, chosen by the kind fixed at
 * construction. Each get call fetches the Context from the provider and constructs a new instance,
 * so nothing is reused between calls here.
 */
package app.database

import android.content.Context
import androidx.room.Room
import app.station.context.StationLoader
import app.storage.CacheFileResolver
import app.storage2.CacheStorage
import com.alrevia.data.brivolio.BrivolioDB
import dagger.internal.Factory
import favourites.FavouritesMigrator
import javax.inject.Provider

class DatabaseProvider(val argument: Any, val contextProvider: Provider<Context>, val kind: Int) : Factory<Any> {

    // Each kind creates one binding from the application context.
    override fun get(): Any {
        // Kinds 0 to 3 each pick a binding; any other value, including a negative one, falls to
        // the else branch and yields a StationLoader.
        when (kind) {
            0 -> {
                val context = contextProvider.get()
                // When the stored schema version has no migration path, Room drops and recreates
                // the tables, so cached data is lost rather than the open failing.
                return Room.databaseBuilder(context, BrivolioDB::class.java, "brivolio")
                    .fallbackToDestructiveMigration()
                    .build()
            }
            1 -> {
                val context = contextProvider.get()
                return CacheFileResolver(context)
            }
            2 -> {
                val context = contextProvider.get()
                return CacheStorage(context)
            }
            3 -> {
                val context = contextProvider.get()
                return FavouritesMigrator(context)
            }
            else -> {
                val context = contextProvider.get()
                return StationLoader(context)
            }
        }
    }
}
