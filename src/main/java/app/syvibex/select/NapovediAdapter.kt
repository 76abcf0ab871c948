/*
 * Feeds a station's forecast screen into a RecyclerView from a list of ItemBinder rows, each of
 * which names its view type and binds itself into a holder. onCreateViewHolder inflates one of
 * three layouts, for types 0 (StopHeaderViewHolder), 1 (StopArrivalViewHolder) and 2
 * (TextViewHolder). It hands the header and card holders the fragment, repositories and station
 * number they need. Binding goes only through the payload overload, which first undoes the fade
 * applied by NapovediItemAnimator on removal and then delegates to the row's bind. The animator
 * also reads animationsEnabled to choose between its own animations and the default ones.
 */
package app.syvibex.select

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import stopheader.StopHeaderBinding
import model.Station as Stop
import com.google.android.material.card.MaterialCardView
import com.alrevia.lpp.R
import com.alrevia.lpp.bus.FragmentSyvibex
import com.alrevia.lpp.views.StarView
import stopcard.StopCardBinding

class NapovediAdapter(private val fragment: FragmentSyvibex,
                      private val favouritesUseCase: dagger.Lazy<*>,
                      private val postajeRepository: dagger.Lazy<*>,
                      private val urnikRepository: dagger.Lazy<*>,
                      private val linijeRepository: dagger.Lazy<*>,
                      private val syvibex: Stop,
                      var showAllDepartures: Boolean)
  : RecyclerView.Adapter<StopViewHolder>() {


  /**
   * Starts with just the header row (view type 0), so a fresh adapter shows only the header.
   */
  @JvmField var items: ArrayList<ItemBinder> = arrayListOf(StopHeaderBinder(0))

  @JvmField var animationsEnabled = true

  @JvmField var pendingRefresh = true

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemViewType(position: Int): Int {
    return items[position].viewType
  }

  override fun onBindViewHolder(viewHolder: StopViewHolder, pos: Int) {
    // RecyclerView binds through the payload overload below, which is overridden and never calls
    // this one, so reaching here means a direct call.
    throw RuntimeException("Wrong onBindViewHolder()")
  }

  override fun onBindViewHolder(holder: StopViewHolder, pos: Int, payloads: MutableList<Any>) {
    // The animator sets expanded when it fades a row out on removal. Without this reset, a holder
    // bound again would stay at alpha 0.
    if (holder.expanded) {
      holder.itemView.alpha = 1f
      holder.expanded = false
    }
    items[pos].bind(holder, payloads)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopViewHolder {
    val inflater = fragment.layoutInflater

    // Fails fast with the resource name when an inflated layout lacks a view that the binding
    // needs.
    fun <T : View> findRequired(view: View, id: Int): T =
      ViewBindings.findChildViewById<T>(view, id)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    when (viewType) {
      0 -> {
        val view = inflater.inflate(2131427405, parent, false)
        val firstButton = findRequired<AppCompatImageButton>(view, 2131230816)
        val secondButton = findRequired<AppCompatImageButton>(view, 2131231107)
        val firstText = findRequired<AppCompatTextView>(view, 2131231126)
        val secondText = findRequired<AppCompatTextView>(view, 2131231127)
        val star = findRequired<StarView>(view, 2131231128)
        val thirdText = findRequired<AppCompatTextView>(view, 2131231129)
        val fourthText = findRequired<AppCompatTextView>(view, 2131231130)
        // This child is only checked for presence; the binding does not take it.
        findRequired<LinearLayoutCompat>(view, 2131231267)
        val binding = StopHeaderBinding(view as ConstraintLayout, firstButton, secondButton,
          firstText, secondText, star, thirdText, fourthText)
        return StopHeaderViewHolder(fragment, favouritesUseCase, postajeRepository, urnikRepository, syvibex.stationNumber, this, binding, syvibex)
      }
      1 -> {
        val view = inflater.inflate(2131427403, parent, false)
        val firstText = findRequired<AppCompatTextView>(view, 2131231066)
        val secondText = findRequired<AppCompatTextView>(view, 2131231067)
        val thirdText = findRequired<AppCompatTextView>(view, 2131231068)
        val fourthText = findRequired<AppCompatTextView>(view, 2131231069)
        val fifthText = findRequired<AppCompatTextView>(view, 2131231070)
        val container = findRequired<LinearLayoutCompat>(view, 2131231071)
        val binding = StopCardBinding(view as MaterialCardView, firstText, secondText, thirdText, fourthText, fifthText, container)
        // showAllDepartures is read when the holder is created, so changing it later affects only
        // holders created afterwards.
        return StopArrivalViewHolder(fragment, linijeRepository, binding, syvibex.stationNumber, showAllDepartures)
      }
      2 -> {
        val view = inflater.inflate(R.layout.item_bottom, parent, false) as TextView
        return TextViewHolder(view)
      }
      else -> {
        throw IllegalArgumentException("Invalid view type: ${viewType}")
      }
    }

  }

}
