package app.ui

import app.bus.ScheduleAdapter
import com.alrevia.lpp.bus.FragmentTrip
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun loadTripData(trip: FragmentTrip, adapter: ScheduleAdapter) {
    val viewModel = trip.viewModel
    // Suspends until the first non-null timetable arrives, then stops collecting.
    val timetable = viewModel.timetableFlow.filterNotNull().first()
    adapter.items = timetable.items
    adapter.notifyDataSetChanged()
    // -1 means there is no row to scroll to. Row 0 is the sheet toggle, so item i is row i + 1.
    if (timetable.position != -1) trip.binding!!.recyclerView.scrollToPosition(timetable.position + 1)
}
