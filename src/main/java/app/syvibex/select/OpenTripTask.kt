package app.syvibex.select

import app.log.debug
import com.alrevia.lpp.R
import com.alrevia.lpp.bus.FragmentTrip

internal suspend fun StopArrivalViewHolder.openTrip() {
  val repository = linesRepository.get()
  val stop = forecast
  // If the line or the trip is not found, an error toast is shown and nothing opens.
  val line = repository.findLinijaEntry(forecast.stationNumber)

  if (line == null) {
    fragment.showToast(R.string.word_error, 0)
  } else {
    val trip = line.trips[forecast.tripId]
    if (trip == null) {
      fragment.showToast(R.string.word_error, 0)
    } else {
      debug("NapovedViewHolder", "Open stevilka=${forecast.stationNumber}, trip=${forecast.tripId}")
      val tripFragment = FragmentTrip.newInstance(stop.stationNumber, stop.tripId,
        stationNumber)
      // twoScreenLayout must be set here. The !! throws otherwise.
      val layout = fragment.twoScreenLayout!!
      layout.showFragment(tripFragment, true)
    }
  }

}
