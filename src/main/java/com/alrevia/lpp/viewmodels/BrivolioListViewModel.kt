/*
 * Holds the download status for one station's cached timetables, keyed by the "syvibex"
 * saved-state entry. Construction starts BrivolioListLoadTask and refresh starts
 * BrivolioListRefreshTask, both on the Default dispatcher with this view model passed in.
 * loadTimetables runs an AutoDownloadCoroutine in the cache manager's own scope and awaits its
 * result. checkCacheAge turns cache timestamps into a days-ago notice or null.
 */
package com.alrevia.lpp.viewmodels

import kotlinx.coroutines.Dispatchers
import dagger.Lazy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.AutoDownloadCoroutine
import app.cache.UrnikData
import app.cache.BrivolioCacheManager
import app.timetable.TimetablesChanged
import app.timetable.TimetablesOld
import app.timetable.BrivolioListLoadTask
import app.timetable.BrivolioListRefreshTask
import app.brivolio.DownloadResult
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class BrivolioListViewModel(val urnikRepository: Lazy<*>, val cacheManager: Lazy<*>,
                          val favouritesProvider: Lazy<*>, val cacheStorage: javax.inject.Provider<*>,
                          savedState: SavedStateHandle) : ViewModel() {

    /**
     * The saved state must hold "syvibex"; without it construction throws.
     */
    val stationId: String = savedState["syvibex"]!!
    /**
     * Starts at RESULT_NO_ERRORS and is reset to it by every loadTimetables call, so a past error
     * clears when a new load begins.
     */
    val status: MutableStateFlow<DownloadResult> = MutableStateFlow(DownloadResult.RESULT_NO_ERRORS)
    val errorState: MutableStateFlow<Any?> = MutableStateFlow(null)
    init {
        viewModelScope.launch(Dispatchers.Default, block = BrivolioListLoadTask(this, null))
    }

    // Age in days of the newest cached timetable, or of the last automatic update check
    suspend fun checkCacheAge(list: List<UrnikData>): Any? {
        val now = System.currentTimeMillis()
        // Null timestamps are skipped; an empty list, or one with only nulls, gives null and falls
        // through to the last automatic update check.
        val newestTimestamp = list.mapNotNull { it.timestamp }.maxOrNull()
        // A newest timestamp equal to or later than now is also treated as missing.
        if(newestTimestamp!=null && now>newestTimestamp) {
            // The conversion truncates, so 47 hours gives 1, and anything under a day gives
            // TimetablesChanged(0).
            val daysAgo = TimeUnit.DAYS.convert(now - newestTimestamp, TimeUnit.MILLISECONDS).toInt()
            return TimetablesChanged(daysAgo)
        }
        val lastCheck =
                ((cacheManager.get() as BrivolioCacheManager).lastAutoUpdate())
        if(lastCheck != null) {
            val daysAgo = TimeUnit.DAYS.convert(now - lastCheck, TimeUnit.MILLISECONDS).toInt()
            // Strictly greater, so 5 days 23 hours converts to 5 and returns null, while 6 full
            // days returns TimetablesOld(6).
            if(daysAgo > 5) {
                return TimetablesOld(daysAgo)
            }
        }
        return null
    }

    suspend fun loadTimetables() {
        status.value = DownloadResult.RESULT_NO_ERRORS
        val cacheManager = cacheManager.get() as BrivolioCacheManager
        val task = AutoDownloadCoroutine(true, cacheManager, stationId, null)
        // The download is owned by the cache manager's scope, so cancelling the caller cancels
        // only the await below, not the task.
        val deferred = cacheManager.scope.async { task() }
        val result = deferred.await() as DownloadResult
        // RESULT_ALREADY_RUNNING is not an error here, so status stays at RESULT_NO_ERRORS.
        if(result != DownloadResult.RESULT_ALREADY_RUNNING && result != DownloadResult.RESULT_NO_ERRORS) {
            status.value = result
        }
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.Default, block = BrivolioListRefreshTask(this, null))
    }
}
