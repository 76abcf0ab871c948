/*
 * Opens timetables for the header's station. A repository lookup by station number decides between
 * one timetable and a list to pick from. Exactly one result opens FragmentUrnik with that result's
 * url. No results, several results or a failed lookup open FragmentBrivolioList instead.
 * LookupTimetablesTask wraps the lookup as a suspend block taking a CoroutineScope.
 */
package app.syvibex.select

import androidx.core.os.bundleOf
import app.cache.UrnikRepository
import android.util.Log
import com.alrevia.lpp.bus.brivolio.FragmentUrnik
import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun StopHeaderViewHolder.lookupTimetables(
) {
  var lineId: String? = null
  try {
    val repository = timetableRepository.get() as UrnikRepository
    val brivolio = repository.fetchByStation(stationNumber)
    if (brivolio.size == 1) {
      lineId = brivolio[0].url
    }
  } catch (e: Exception) {
    // Cancellation is rethrown, so a cancelled coroutine stops here instead of going on to open a
    // pane.
    if (e is CancellationException) {
      throw e
    }

    Log.w(
      "TopInfoViewHolder",
      "Failed to loookup timetables for $stationNumber", e
    )
  }

  if (lineId != null) {
    val urnik = FragmentUrnik.newInstance(stationNumber, lineId, true)
    val layout = fragment.twoScreenLayout!!
    layout.addPane(urnik, true)
  } else {
    val list = FragmentBrivolioList().apply {
      arguments = bundleOf("syvibex" to stationNumber)
      }
    val layout = fragment.twoScreenLayout!!
    layout.addPane(list, true)
  }

}

/** The timetable link's coroutine block: opens the station's timetable or timetable list. */
class LookupTimetablesTask(private val holder: StopHeaderViewHolder, completion: Continuation<Unit>?) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = holder.lookupTimetables()
}
