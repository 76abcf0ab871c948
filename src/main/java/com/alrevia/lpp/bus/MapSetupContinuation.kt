/*
 * Waits for the first non-null station data from the trip fragment's view model, then gives the
 * map an info window adapter built from that data and a click listener for info windows.
 */
package com.alrevia.lpp.bus

import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.ui.StarredChangeListener

internal suspend fun setupMap(
    fragmentTrip: FragmentTrip,
    googleMap: GoogleMap,
) {
    val brivolioRoute =
        fragmentTrip.viewModel.stationsFlow.filterNotNull().first()
    googleMap.setInfoWindowAdapter(
        StationInfoWindowAdapter(fragmentTrip.requireContext(), fragmentTrip.layoutInflater, brivolioRoute)
    )
    googleMap.setOnInfoWindowClickListener(StarredChangeListener(3, fragmentTrip))
}
