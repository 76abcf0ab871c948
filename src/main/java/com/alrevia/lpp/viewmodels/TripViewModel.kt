/*
 * Reads the line number, trip id and optional station id from the saved state. On a background
 * coroutine it then looks up the trip, fetches each of its stations and builds one row per stop.
 * The results go out through three state flows, which stay null until loading ends.
 */
package com.alrevia.lpp.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.station.context.StationLoader
import model.Station as Stop
import app.station.repository.StationRepository
import app.timetable.StationState
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lines.Trip
import linije.repository.LinijeRepository

/**
 * The trip screen's state: the trip of line "linija" with id "trip", its stations, and the list
 * rows of its stops ("syvibex", if given, is the station the screen was opened from).
 */
class TripViewModel(
    private val linijeRepository: Lazy<LinijeRepository>,
    private val postajeRepository: Lazy<StationRepository>,
    val stationLoader: Lazy<StationLoader>,
    savedState: SavedStateHandle,
) : ViewModel() {
    /**
     * Required: a missing "linija" or "trip" key throws at construction, before any loading
     * starts.
     */
    val linija: String = savedState["linija"]!!
    private val tripId: String = savedState["trip"]!!
    private val syvibex: String? = savedState["syvibex"]

    /** The path file of the trip. */
    val tripPath: String get() = tripId

    val tripFlow = MutableStateFlow<Trip?>(null)
    val stationsFlow = MutableStateFlow<Map<String, Stop>?>(null)
    val timetableFlow = MutableStateFlow<TripStops?>(null)

    /** The rows of the stop list and the row to scroll to (-1: none). */
    class TripStops(val items: List<StationState>, val position: Int)

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // getValue throws NoSuchElementException when the line has no trip with this id.
            val trip = linijeRepository.get().getLinija(linija).trips.getValue(tripId)
            val stations = trip.stopIds.associateWith { postajeRepository.get().getStation(it) }
            // indexOf gives -1 when syvibex is null or not on the trip, so i >= position holds for
            // every row and no row is scrolled to. For stops A, B, C with syvibex B, the position
            // is 1 and the flags are false, true, true.
            val position = trip.stopIds.indexOf(syvibex)
            // Stops before the one the screen was opened from are already passed.
            val items = trip.stopIds.mapIndexed { i, id -> StationState(stations.getValue(id), i >= position, false) }
            // The stations and trip are set before the rows, so a collector that sees
            // timetableFlow non-null finds both already filled.
            stationsFlow.value = stations
            tripFlow.value = trip
            timetableFlow.value = TripStops(items, position)
        }
    }
}
