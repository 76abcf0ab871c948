/*
 * Drives the timetable screen through uiState, which starts at Loading, and sends one-off messages
 * through errors. Each refresh, including the one at construction, runs load on the IO dispatcher.
 * A missing repository entry ends in DismissWithList, and an existing stored file is shown at
 * once. The download result then replaces the image, or, when it brings nothing, sets an error
 * state only if no stored image is on screen.
 */
package com.alrevia.lpp.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.DownloadFailed
import app.cache.DownloadSkipped
import app.cache.Downloaded
import app.cache.UrnikRepository
import app.timetable.DismissWithList
import app.timetable.TimetableEvent
import app.timetable.TimetableFile
import app.timetable.UrnikEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import timetable.Loading
import timetable.NetworkError
import timetable.ServerError
import timetable.UnknownError

/**
 * The timetable viewer: shows the stored image of the timetable "url" at once and downloads it
 * again when it changed (ETag). A timetable that is not stored dismisses the viewer; a standalone
 * viewer opens the station's list instead.
 */
class UrnikViewModel(
    val urnikRepository: dagger.Lazy<*>,
    val cacheManager: dagger.Lazy<*>,
    savedState: SavedStateHandle,
) : ViewModel() {

    @JvmField
    val stationId: String = savedState["syvibex"]!!
    private val url: String = savedState["url"]!!
    private val standalone: Boolean = savedState["standalone"] ?: false

    val uiState = MutableStateFlow<TimetableEvent>(Loading.INSTANCE)
    /**
     * One buffered slot lets emit return at once while a collector is busy; with no collector the
     * event is dropped.
     */
    val errors = MutableSharedFlow<UrnikEvent>(extraBufferCapacity = 1)

    init {
        refresh()
    }

    /** Loads the timetable: the stored file first, then the download. */
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                load()
            } catch (e: Exception) {
                // Cancellation, such as the scope ending when the view model is cleared, is
                // rethrown so it does not show up as an error.
                if (e is CancellationException) throw e
                Logger.log("UrnikViewModel", "load failed: $e")
                uiState.value = UnknownError.INSTANCE
            }
        }
    }

    private suspend fun load() {
        val repository = urnikRepository.get() as UrnikRepository
        val timetable = repository.getByUrl(url)
        if (timetable == null) {
            uiState.value = DismissWithList(standalone)
            return
        }
        val stored = timetable.file?.takeIf { it.exists() }
        if (stored != null) {
            uiState.value = TimetableFile(timetable, stored)
            repository.updateLastSeen(timetable.id)
        }
        // Over a stored image, a skipped download leaves the screen as it is, and a failed one
        // only sends the TOAST event.
        when (val result = repository.downloadFile(timetable)) {
            is Downloaded -> uiState.value = TimetableFile(timetable, result.file)
            DownloadSkipped -> if (stored == null) uiState.value = NetworkError()
            is DownloadFailed -> if (stored == null) uiState.value = ServerError.INSTANCE else errors.emit(UrnikEvent.TOAST)
        }
    }
}
