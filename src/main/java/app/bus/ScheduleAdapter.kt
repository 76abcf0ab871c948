/*
 * Serves three different lists from one RecyclerView adapter, and the fragment that constructs it
 * picks the mode: attributions (0), lines (1) or a trip's stations (2). The mode decides how rows
 * are created and bound, and the elements of items are cast to Attribution, LineHolder or
 * StationState to match. In trip mode position 0 is a toggle header, and every later position
 * shows the station at that position minus one. Station rows also read their neighbours in items
 * to decide which connector icons to show and how to tint them.
 */
package app.bus

import androidx.core.graphics.ColorUtils
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bindings.FragmentStationMapBinding
import app.core.ItemStationBinding
import app.timetable.Attribution
import app.timetable.StationState
import app.ui.BottomSheetToggleHolder
import app.ui.LineHolder
import com.google.android.material.card.MaterialCardView
import com.alrevia.lpp.FragmentAttributions
import com.alrevia.lpp.R
import com.alrevia.lpp.bus.FragmentLinije
import com.alrevia.lpp.bus.FragmentTrip
import com.alrevia.lpp.bus.LinijaViewHolder
import com.alrevia.lpp.bus.StationViewHolder

/**
 * The constructor is private, so only the three public constructors can pick the mode. The mode
 * therefore always matches the fragment type that onCreateViewHolder casts to.
 */
class ScheduleAdapter private constructor(
    val viewType: Int,
    val fragment: BaseFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Element types must match the mode, because onBindViewHolder casts each element and a
     * mismatch throws ClassCastException.
     */
    var items: List<Any> = emptyList()

    constructor(fragment: FragmentTrip) : this(2, fragment)

    constructor(fragment: FragmentAttributions) : this(0, fragment)

    constructor(fragment: FragmentLinije) : this(1, fragment)

    /**
     * Trip mode adds one row for the toggle header, so 5 stations give 6 rows.
     */
    override fun getItemCount(): Int =
        when (viewType) {
            0 -> items.size
            1 -> items.size
            else -> items.size + 1
        }

    /**
     * Only trip mode uses two view types: 0 for the header at position 0 and 1 for station rows.
     * The other modes fall back to the default single type.
     */
    override fun getItemViewType(position: Int): Int =
        when (viewType) {
            2 -> if (position == 0) 0 else 1
            else -> super.getItemViewType(position)
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (viewType) {
            0 -> {
                val holder = holder as AttributionViewHolder
                val item = items[position] as Attribution
                holder.attribution = item
                (holder.binding.first as AppCompatTextView).text = item.name
                (holder.binding.second as AppCompatTextView).text = item.body
                (holder.binding.third as AppCompatTextView).text = item.url
            }

            1 -> {
                val holder = holder as LinijaViewHolder
                val item = items[position] as LineHolder
                (holder.binding.first as AppCompatTextView).text = item.line.name
                (holder.binding.second as AppCompatTextView).text = item.line.direction
                // Active lines expand their stations, while inactive lines have their container
                // emptied. This keeps a recycled view from still showing another line's stations.
                holder.linija = item
                if (item.active) {
                    holder.showStations()
                } else {
                    (holder.binding.third as LinearLayoutCompat).removeAllViews()
                }
            }

            else -> {
                // Position 0 is the toggle header and receives no binding here.
                if (position != 0) {
                    // Shifting by one skips the header. For example, position 3 shows items[2]
                    // with items[1] and items[3] as its neighbours, and getOrNull gives null past
                    // either end of the list.
                    val stationPosition = position - 1
                    val item0 = items.getOrNull(stationPosition - 1) as StationState?
                    val item1 = items.getOrNull(stationPosition + 1) as StationState?
                    holder as StationViewHolder
                    val item = items[stationPosition] as StationState
                    val station = item.station
                    holder.stationId = station.id
                    // The reset on every bind means a recycled holder does not keep a click time
                    // from the station it showed before.
                    holder.lastClickTime = 0L
                    // requireContext here comes from the holder's trip fragment.
                    with(holder.trip) {
                        val colorDim =
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.disabledIconColor,
                            )
                        val colorHighlight =
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.iconColor,
                            )
                        // Enabled parts are tinted with the halfway blend of the dim and highlight
                        // colours, and disabled parts with the dim colour. The full highlight
                        // colour itself is never applied.
                        val colorMid =
                            ColorUtils.blendARGB(
                                colorDim,
                                colorHighlight,
                                0.5f,
                            )
                        // The top connector is shown only when a previous station exists, and its
                        // tint follows that previous station's enabled flag.
                        holder.binding.syvibexBusIconTop.apply {
                            visibility =
                                if (item0 == null) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                            if (item0 != null) {
                                setColorFilter(
                                    if (item0.enabled) {
                                        colorMid
                                    } else {
                                        colorDim
                                    },
                                    PorterDuff.Mode.MULTIPLY,
                                )
                            }
                        }
                        // The bottom connector appears only when a next station exists, but its
                        // tint follows this station's enabled flag. As a result, both ends of the
                        // segment between two stations carry the upper station's colour.
                        holder.binding.syvibexBusIconBottom.apply {
                            visibility =
                                if (item1 == null) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                            if (item1 != null) {
                                setColorFilter(
                                    if (item.enabled) {
                                        colorMid
                                    } else {
                                        colorDim
                                    },
                                    PorterDuff.Mode.MULTIPLY,
                                )
                            }
                        }
                        // The state icon shows the expanded drawable when the station is reversed
                        // and the collapsed one otherwise. It is tinted like the bottom connector.
                        holder.binding.stateIcon.apply {
                            setImageDrawable(
                                if (item.reversed) {
                                    holder.iconExpanded
                                } else {
                                    holder.iconCollapsed
                                },
                            )
                            setColorFilter(
                                if (item.enabled) {
                                    colorMid
                                } else {
                                    colorDim
                                },
                                PorterDuff.Mode.MULTIPLY,
                            )
                        }
                    }
                    holder.binding.subtitle.text = station.name
                    holder.binding.title.text = station.code
                }
            }
        }
    }

    /**
     * This branches first on the adapter mode and, only in trip mode, on the requested view type.
     * Each branch inflates a layout by resource id and looks up the child views it needs. If a
     * child is missing, it throws a NullPointerException naming the missing id.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (this.viewType) {
            0 -> {
                // The inflated root must be a MaterialCardView, or the cast when building the
                // binding throws.
                val view1 = (fragment as FragmentAttributions).layoutInflater.inflate(2131427396, parent, false)
                val view2 =
                    ViewBindings.findChildViewById<AppCompatTextView>(view1, 2131230808)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view1.resources.getResourceName(2131230808),
                        )
                val view3 =
                    ViewBindings.findChildViewById<AppCompatTextView>(view1, 2131230809)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view1.resources.getResourceName(2131230809),
                        )
                val view4 =
                    ViewBindings.findChildViewById<AppCompatTextView>(view1, 2131230810)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view1.resources.getResourceName(2131230810),
                        )
                // Attribution rows and line rows share this binding type. onBindViewHolder casts
                // its first, second and third slots back to the concrete views each branch passes
                // in.
                AttributionViewHolder(
                    FragmentStationMapBinding(view1 as MaterialCardView, view2, view3, view4),
                )
            }

            1 -> {
                val view1 = (fragment as FragmentLinije).layoutInflater.inflate(2131427399, parent, false)
                val view2 =
                    ViewBindings.findChildViewById<AppCompatTextView>(view1, 2131230972)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view1.resources.getResourceName(2131230972),
                        )
                val view3 =
                    ViewBindings.findChildViewById<AppCompatTextView>(view1, 2131230977)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view1.resources.getResourceName(2131230977),
                        )
                val compat =
                    ViewBindings.findChildViewById<LinearLayoutCompat>(view1, 2131230978)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view1.resources.getResourceName(2131230978),
                        )
                // The line holder also receives the fragment, and the inflated root must be a
                // FrameLayout.
                LinijaViewHolder(
                    fragment as FragmentLinije,
                    FragmentStationMapBinding(view1 as FrameLayout, view2, view3, compat),
                )
            }

            else -> {
                val fragment1 = fragment as FragmentTrip
                // This dispatches on the value from getItemViewType, and any other value is
                // rejected with IllegalArgumentException.
                when (viewType) {
                    // The header inflates a named layout and needs no child lookups.
                    0 ->
                        BottomSheetToggleHolder(
                            fragment1,
                            fragment1.layoutInflater
                                .inflate(R.layout.fragment_station_toggle, parent, false) as ViewGroup,
                        )
                    1 -> {
                        // A station row needs three image views and two text views, wrapped in
                        // ItemStationBinding together with the FrameLayout root.
                        val view1 = fragment1.layoutInflater.inflate(2131427400, parent, false)
                        val view2 =
                            ViewBindings.findChildViewById<AppCompatImageView>(view1, 2131231122)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + view1.resources.getResourceName(2131231122),
                                )
                        val view3 =
                            ViewBindings.findChildViewById<AppCompatImageView>(view1, 2131231123)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + view1.resources.getResourceName(2131231123),
                                )
                        val view4 =
                            ViewBindings.findChildViewById<AppCompatImageView>(view1, 2131231124)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + view1.resources.getResourceName(2131231124),
                                )
                        val view5 =
                            ViewBindings.findChildViewById<AppCompatTextView>(view1, 2131231126)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + view1.resources.getResourceName(2131231126),
                                )
                        val view6 =
                            ViewBindings.findChildViewById<AppCompatTextView>(view1, 2131231129)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + view1.resources.getResourceName(2131231129),
                                )
                        StationViewHolder(
                            fragment1,
                            ItemStationBinding(view1 as FrameLayout, view2, view3, view4, view5, view6),
                        )
                    }
                    else -> throw IllegalArgumentException("View type $viewType")
                }
            }
        }
}
