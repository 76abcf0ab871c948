/*
 * Loads one station's title by the "stevilka" saved-state number and fetches its live arrivals
 * into state flows. Construction looks the station up once on the Default dispatcher and fills
 * stationData and station. reload runs fetchStation on the Default dispatcher and stores what it
 * returns, a DataWithTimestamp on success or a ResourceMessage otherwise, in messageState.
 * fetchStation also drives loading around the network call.
 */
package com.alrevia.lpp.viewmodels

import dagger.Lazy
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arrival.ApiErrorResult
import app.arrival.ArrivalFetcher
import app.arrival.FailureResult
import app.arrival.HttpErrorResult
import app.arrival.NoStationResult
import app.arrival.SuccessResult
import app.timetable.DataWithTimestamp
import app.station.repository.StationRepository
import app.timetable.ResourceMessage
import com.alrevia.lpp.R
import app.network.NetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import result.StationError
import result.StationLoaded
import result.StationResult
import states.TitleLoaded

class SyvibexViewModel(val postajeRepository: Lazy<*>, savedState: SavedStateHandle) : ViewModel() {

    /**
     * A missing "stevilka" entry makes the !! throw during construction.
     */
    val stationNumber: String = savedState["stevilka"]!!

    val stationData: MutableStateFlow<Any?> = MutableStateFlow(null)
    val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val messageState: MutableStateFlow<Any?> = MutableStateFlow(null)
    val station: MutableStateFlow<StationResult?> = MutableStateFlow(null)
    init {
        viewModelScope.launch(Dispatchers.Default) {
            // An unknown number makes getStation throw.
            val stop = try { (postajeRepository.get() as StationRepository).getStation(stationNumber) } catch (e: IllegalArgumentException) { null }
            if (stop != null) stationData.value = TitleLoaded(stop)
            // station gets a value on both paths, while stationData stays null when the lookup
            // failed.
            station.value = if (stop != null) StationLoaded(stop) else StationError
        }
    }

    suspend fun fetchStation(context: Context): Any? {
        val internetAvailable = NetworkState.isOnline(context)
        // Offline, no request is made and loading is never set to true.
        if (!internetAvailable) {
            loading.value = false
            return ResourceMessage(R.drawable.ic_cloud_off, null, R.string.no_internet_connection_long)
        }
        // The finally block resets loading on every path below, including thrown exceptions.
        loading.value = true
        return try {
            // The when is used as a value, so its branches must cover every result type
            // fetchArrivals returns; a new type needs a branch here.
            when (val resp = ArrivalFetcher.fetchArrivals(stationNumber)) {
                is SuccessResult -> {
                    DataWithTimestamp(resp.forecasts, resp.timestamp)
                }
                is NoStationResult -> {
                    ResourceMessage(R.drawable.ic_cloud_error, "station doesn't exist",
                            R.string.station_not_found)
                }
                is ApiErrorResult -> {
                    // Code 500 with message "x" gives the detail "500: x".
                    ResourceMessage(R.drawable.ic_cloud_error,"${resp.code}: ${resp.message}",
                    R.string.network_error)
                }
                is HttpErrorResult -> {
                    ResourceMessage(R.drawable.ic_cloud_error, null,
                            R.string.http_error, *arrayOf(resp.code))
                }
                is FailureResult -> {
                    // A null error message becomes the text "null" here.
                    ResourceMessage(R.drawable.ic_cloud_error, resp.error.message.toString(),
                            R.string.network_error)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the fetch or from building a result become a network error, with
            // "NPE" when the exception has no message.
            ResourceMessage(R.drawable.ic_cloud_error, e.message ?: "NPE", R.string.network_error)
        } finally {
            loading.value = false
        }
    }

    fun reload(context: Context) {
        // Calls are not merged; overlapping reloads each write messageState, and the one that
        // finishes last wins.
        viewModelScope.launch(Dispatchers.Default) { messageState.value = fetchStation(context) }
    }
}
