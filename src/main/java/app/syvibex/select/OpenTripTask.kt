/*
 * Opens the trip behind an arrival card. The card's line is looked up in the lines repository, and
 * the trip is found in it by the forecast's trip id. A missing line or trip shows an error toast.
 * Otherwise a FragmentTrip for the line, trip and station is added as a pane. OpenTripTask wraps
 * this as a suspend block taking a CoroutineScope.
 */
package app.syvibex.select

import app.log.debug
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import linije.repository.LinijeRepository
import com.alrevia.lpp.R
import com.alrevia.lpp.bus.FragmentTrip

internal suspend fun StopArrivalViewHolder.openTrip() {
  val repository = linesRepository.get() as LinijeRepository
  val stop = forecast
  val line = repository.findLinijaEntry(forecast.lineId)

  if (line == null) {
    fragment.showToast(R.string.word_error, 0)
  } else {
    val trip = line.trips[forecast.tripId]
    if (trip == null) {
      fragment.showToast(R.string.word_error, 0)
    } else {
      debug("NapovedViewHolder", "Open stevilka=${forecast.lineId}, trip=${forecast.tripId}")
      val tripFragment = FragmentTrip.newInstance(stop.lineId, stop.tripId,
        stationNumber)
      val layout = fragment.twoScreenLayout!!
      layout.addPane(tripFragment, true)
    }
  }

}

/** The card click's coroutine block: opens the card's trip. */
class OpenTripTask(private val holder: StopArrivalViewHolder, completion: Continuation<Unit>?) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = holder.openTrip()
}
