/*
 * Holds two coroutine bodies for the timetable list's view model. The load task first starts a
 * download when nothing is stored for the station. It then combines the stored rows, the cache
 * manager's progress and the view model's sync status into one state per change, and writes each
 * state to errorState for as long as those flows emit. The refresh task only calls loadTimetables.
 */
package app.timetable

import app.brivolio.SyncResult
import app.cache.BrivolioCacheManager
import app.cache.UrnikData
import app.cache.UrnikRepository
import com.alrevia.lpp.viewmodels.BrivolioListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Keeps BrivolioListViewModel.errorState up to date: the station's stored timetables with the
 * cache-age card, the download progress of this station, or the failure of the last download.
 * A station with nothing stored is downloaded at once.
 */
class BrivolioListLoadTask(private val viewModel: BrivolioListViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.urnikRepository.get() as UrnikRepository
        val cacheManager = viewModel.cacheManager.get() as BrivolioCacheManager
        val station = viewModel.stationId
        if (repository.fetchByStation(station).isEmpty()) {
            // Launched as a separate coroutine so that observing below starts at once instead of
            // after the download.
            scope.launch { viewModel.loadTimetables() }
        }
        combine(repository.observeByStation(station), cacheManager.progressSnapshot, viewModel.status) { timetables, progress, status ->
            val rows = timetables.map {
                // A row shows as outdated only when it is marked outdated and has no downloaded
                // file.
                UrnikData(it.direction, it.line, it.type, it.outdated && it.fileName == null, it.validFrom, it.url)
            }
            val elements = ArrayList<TimetableStatus>()
            val card = viewModel.checkCacheAge(rows)
            if (card is TimetableStatus) elements.add(card)
            rows.mapTo(elements) { TimetableLoaded(it) }
            when {
                // Progress wins while a reported download of this station runs; progress for
                // another station falls through to the status check.
                progress != null && progress.reportProgress && progress.station == station ->
                    LoadProgress(progress.current, progress.all, station)
                status != SyncResult.RESULT_NO_ERRORS -> LoadFailed(status, elements)
                else -> TimetableList(elements)
            }
        }.collect { viewModel.errorState.value = it }
    }
}

/** Downloads the station's timetables again (the list's refresh). */
class BrivolioListRefreshTask(private val viewModel: BrivolioListViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadTimetables()
}
