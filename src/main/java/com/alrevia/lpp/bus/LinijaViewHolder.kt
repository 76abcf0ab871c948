/*
 * Holds one line's row in a list: tapping the row flips the line's active flag and either empties
 * the row's container or fills it with the line's trips. Each trip becomes an inflated text view
 * whose click goes to a TripClickListener. The linija field must be assigned before the row is
 * tapped or showStations is called.
 */
package com.alrevia.lpp.bus

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.FragmentStationMapBinding
import app.ui.LineHolder
import app.ui.TripClickListener

class LinijaViewHolder(
    private val linije: FragmentLinije,
    val binding: FragmentStationMapBinding
) : RecyclerView.ViewHolder(
    binding.root
), View.OnClickListener {

    /**
     * lateinit, so reading it before assignment throws.
     */
    lateinit var linija: LineHolder

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The active flag is kept in the LineHolder, not in the holder, so it stays with the line
        // when the holder is reused.
        linija.active = !linija.active
        if (!linija.active) {
            binding.container.removeAllViews()
        } else {
            showStations()
        }
    }

    /**
     * Clears the container first, so a recycled holder shows only this line's trips.
     */
    fun showStations() {
        binding.container.removeAllViews()
        val layoutInflater = linije.layoutInflater
        for (trip in linija.line.trips.values) {
            // Inflated without attaching, then added to the container explicitly below.
            val textView = layoutInflater.inflate(2131427401, binding.container, false) as TextView

            textView.text = trip.name
            binding.container.addView(textView)

            textView.setOnClickListener(TripClickListener(linije, this, trip))
        }
    }
}
