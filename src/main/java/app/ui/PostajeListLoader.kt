/*
 * Keeps the station list ViewModel's published list in step with stored stations and favourites.
 * Each change of either source starts a new background job in the ViewModel's scope. That job
 * reads the favourite IDs, reorders the stations with the splitter and emits the result to
 * model.stations.
 */
package app.ui

import androidx.datastore.preferences.core.Preferences
import favourites.FavouritesMigrator
import androidx.lifecycle.viewModelScope
import com.alrevia.lpp.bus.PostajeListViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.Station
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class PostajeListLoader(private val model: PostajeListViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    // combine emits only after both flows have produced a value, and null station lists are
    // dropped, so nothing is published before stations load. Each job is handed to
    // setFilterListJob as soon as it is launched.
    combine(
        model.postajeRepository.get().stationsFlow.filterNotNull(),
        model.favouritesProvider.get().dataStore.data,
    ) { stations, favourites -> stations to favourites }
        .collect { (stations, favourites) ->
            model.setFilterListJob(
                model.viewModelScope.launch(
                    Dispatchers.Default,
                ) { filterListAndUpdate(model, stations, favourites) },
            )
        }
}
}

/** Puts the favourite stations first (FavouriteStationSplitter) and publishes the list. */
@Suppress("UNCHECKED_CAST")
private suspend fun filterListAndUpdate(model: PostajeListViewModel, stations: List<Station>, favourites: Preferences) {
    // A missing favourites key gives an empty set, so no station counts as a favourite.
    val favouriteIds = favourites[FavouritesMigrator.FAVOURITES_KEY] ?: emptySet()
    val splitter = FavouriteStationSplitter(3, null) as suspend (List<Station>, Set<String>) -> List<Station>
    model.stations.emit(splitter(stations, favouriteIds))
}
