/*
 * Compares two row lists for RecyclerView's DiffUtil in one of two modes set by the constructor.
 * The first constructor diffs forecast rows (ItemBinder objects) as given. The second builds flat
 * lists of stops with "fav" and "all" SpecialItem headers inserted among them. The mode field then
 * steers every comparison: forecast rows match by position 0, text, or line and trip, while stop
 * rows match by station number and headers by id. In forecast mode, changed arrival cards also
 * yield a change payload.
 */
package app.syvibex.select

import androidx.recyclerview.widget.DiffUtil
import model.Station as Stop
import app.syvibex.list.SpecialItem

class ItemDiffCallback : DiffUtil.Callback {
  // 0: forecast elements, 1: stops with their "fav" and "all" section items
  private val mode: Int
  /**
   * In stop mode these lists hold the inserted header items as well as the stops.
   */
  private val oldItems: List<Any>
  private val newItems: List<Any>

  constructor(oldElements: List<Any>, newItems: ArrayList<Any>) : super() {
    mode = 0
    this.oldItems = oldElements
    this.newItems = newItems
  }

  constructor(
    oldPostaje: List<Stop>, newPostaje: List<Stop>,
    oldFavouriteCount: Int, oldAllCount: Int, newFavouriteCount: Int, newAllCount: Int
  ) : super() {
    mode = 1
    val oldList = mutableListOf<Any>()
    val newList = mutableListOf<Any>()
    oldList.addAll(oldPostaje)
    newList.addAll(newPostaje)
    val favItem = SpecialItem("fav")
    val allItem = SpecialItem("all")
    // Example: old favourites 2 and all 3 with five stops gives [fav, s0, s1, all, s2, s3, s4].
    // fav goes to index 0 and shifts the stops by one, so all is inserted at 2 + 1 = 3.
    if (oldFavouriteCount > 0) {
      oldList.add(0, favItem)
      if (oldAllCount > 0) {
        oldList.add(oldFavouriteCount + 1, allItem)
      }
    } else if (oldAllCount > 0) {
      oldList.add(0, allItem)
    }
    if (newFavouriteCount > 0) {
      newList.add(0, favItem)
      if (newAllCount > 0) {
        newList.add(newFavouriteCount + 1, allItem)
      }
    } else if (newAllCount > 0) {
      newList.add(0, allItem)
    }
    oldItems = oldList
    newItems = newList
  }

  override fun getOldListSize(): Int {
    return oldItems.size
  }

  override fun getNewListSize(): Int {
    return newItems.size
  }

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    when (mode) {
      0 -> {
        // Whatever they hold, the two rows at position 0 are always treated as the same item.
        if (oldItemPosition == 0 && newItemPosition == 0) {
          return true
        }
        // viewType 2 rows match by text, and arrival cards (viewType 1) by line and trip. Any other
        // row never matches, so DiffUtil treats it as removed and added.
        if ((oldItems[oldItemPosition] as ItemBinder).viewType == 2) {
          val oldText = (oldItems[oldItemPosition] as BottomTextItem).text
          val newItem = newItems[newItemPosition]
          return newItem is BottomTextItem && oldText == newItem.text
        }
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if (oldItem is ArrivalPayloadBinder) {
          return newItem is ArrivalPayloadBinder && oldItem.forecast.lineId == newItem.forecast.lineId &&
            oldItem.forecast.tripId == newItem.forecast.tripId
        }
        return false
      }
      else -> {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        when {
          oldItem is Stop -> {
            return newItem is Stop && oldItem.stationNumber == newItem.stationNumber
          }
          oldItem is SpecialItem -> {
            return newItem is SpecialItem && oldItem.id == newItem.id
          }
          else -> {
            throw IllegalArgumentException("Unknown $oldItem")
          }
        }
      }
    }
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    when (mode) {
      0 -> {
        // Rows of different view types never have equal contents. Same-type header (0) and text
        // (2) rows always do, and arrival cards compare their arrival lists.
        val oldType = (oldItems[oldItemPosition] as ItemBinder).viewType
        val newType = (newItems[newItemPosition] as ItemBinder).viewType
        if (oldType != newType) {
          return false
        }
        when (oldType) {
            0,2 -> {
              return true
            }
            1 -> {
                val oldBinder = oldItems[oldItemPosition] as ArrivalPayloadBinder
                val newBinder = newItems[newItemPosition] as ArrivalPayloadBinder
                val oldForecast = oldBinder.forecast
                val newForecast = newBinder.forecast
                if (oldForecast.lineId != newForecast.lineId)
                  return false
                return oldForecast.arrivals == newForecast.arrivals
            }
            else -> throw IllegalArgumentException("Type: $oldType")
        }
      }
      else -> {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        when {
          // Stop and header rows report unchanged contents whenever they are the same item, so
          // stop mode produces moves, inserts and removals but no change updates.
          oldItem is Stop -> {
            return newItem is Stop && oldItem.stationNumber == newItem.stationNumber
          }
          oldItem is SpecialItem -> {
            return newItem is SpecialItem && oldItem.id == newItem.id
          }
          else -> {
            throw IllegalArgumentException("Unknown $oldItem")
          }
        }
      }
    }
  }

  /**
   * Forecast mode returns a payload only for arrival cards (view type 1), so only their bind
   * receives a non-empty payload list. Stop mode keeps DiffUtil's default.
   */
  override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
    when (mode) {
        0 -> return if ((oldItems[oldItemPosition] as ItemBinder).viewType != 1) null else Placeholders.placeholder
        else -> return super.getChangePayload(oldItemPosition, newItemPosition)
    }
  }

}
