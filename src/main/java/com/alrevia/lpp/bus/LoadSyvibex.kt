/*
 * Waits for the first station result from the view model and then either reports a failure or
 * builds the arrivals list. On an error it shows a toast, replacing any earlier one, and closes
 * the pane once readyState turns false. On success it attaches a NapovediAdapter built from the
 * fragment's repositories, the loaded stop and the "cas_type" preference, plus an item animator.
 * It then runs loadSyvibexExtras each time the view lifecycle reaches STARTED.
 */
package com.alrevia.lpp.bus

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import app.syvibex.select.NapovediAdapter
import app.syvibex.select.NapovediItemAnimator
import result.StationError
import result.StationLoaded
import result.StationResult

/**
 * Load the station and set up the list of arrivals
 */
internal suspend fun FragmentSyvibex.loadSyvibex(
    view: View,
    savedInstanceState: Bundle?
) {
    // load the station
    val result = getViewModel().station.filterIsInstance<StationResult>().first()
    if (result == StationError) {
        val msg = resources.getString(2131820821, getViewModel().stationNumber)
        val context = this.context
        // A detached fragment has no context, so the toast is skipped but the pane is still
        // closed.
        if (context != null) {
            // Cancelling the previous toast keeps messages from queuing up behind each other.
            toast?.cancel()
            val toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
            toast.show()
            this.toast = toast
        }
        // Closed once the pane's opening has ended, so the opening animation cannot drop the close.
        readyState.first { !it }
        closePane()
        return
    }
    val syvibex = (result as StationLoaded).stop

    val recyclerView = binding!!.recyclerView

    recyclerView.layoutManager =
        LinearLayoutManager(requireContext())
    recyclerView.setHasFixedSize(true)

    val pref = PreferenceManager.getDefaultSharedPreferences(view.context)
    // Defaults to true when the preference has never been set.
    val mySet = pref.getBoolean("cas_type", true)

    val adapter = NapovediAdapter(
        this,
        favouritesUseCase,
        postajeRepository,
        urnikRepository,
        linijeRepository,
        syvibex,
        mySet
    ).also {
        // Stored on the fragment so the item animator below and other fragment code can reach it.
        napovediAdapter = it
    }

    recyclerView.adapter = adapter

    recyclerView.itemAnimator = NapovediItemAnimator(this, napovediAdapter!!, recyclerView)

    // The block restarts on each STARTED and is cancelled on stop; this call suspends until the
    // view lifecycle is destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        loadSyvibexExtras(savedInstanceState)
    }

}
