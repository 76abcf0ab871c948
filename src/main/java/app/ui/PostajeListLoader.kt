package app.ui

import com.alrevia.lpp.bus.PostajeListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

private suspend fun loadPostajeList(model: PostajeListViewModel) {
    // Emits whenever stations or favourites change, and each emission hands a new
    // Default-dispatcher filter job to setFilterListJob.
    combine(
        model.postajeRepository.get().stationsFlow.filterNotNull(),
        model.favouritesProvider.get().dataStore.data,
    ) { stations, favourites -> stations to favourites }
        .collect { (stations, favourites) ->
            model.setFilterListJob(
                model.vm.scope.launch(
                    Dispatchers.Default,
                ) { filterListAndUpdate(model, stations, favourites) },
            )
        }
}
