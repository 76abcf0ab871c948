package app.ui

import app.bus.ScheduleAdapter
import com.alrevia.lpp.bus.FragmentTrip
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

private suspend fun loadTripData(trip: FragmentTrip, adapter: ScheduleAdapter) {
    val viewModel = trip.viewModel
    // Suspends until the first non-null timetable arrives, then stops collecting.
    val timetable = viewModel.timetableFlow.filterNotNull().first()
    adapter.setItems(timetable.items)
    adapter.notifyDataChanged()
    // -1 means there is no row to scroll to.
    if (timetable.position != -1) trip.binding!!.recyclerView.scrollToPosition(timetable.position)
}
