package com.alrevia.lpp.bus

import adapters.TripEventsAdapter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alrevia.lpp.viewmodels.TripViewModel
import databinding.FragmentTripBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.TripFragmentBase
import java.io.FileNotFoundException

/**
 * View with a map and trip events
 *
 */
class FragmentTrip : TripFragmentBase(), OnMapReadyCallback, OnApplyWindowInsetsListener {
    private var binding: FragmentTripBinding? = null
    private val viewModel by viewModels<TripViewModel>()
    private var map: GoogleMap? = null
    private var cameraPosition: CameraPosition? = null
    private var bottomSheet: BottomSheetBehavior<*>? = null
    private var insetTop: Int = 0

    /**
     * Adds the trip's polylines to the map.
     */
    private suspend fun drawPolylines() {
        // In night mode the default polyline colour comes from a resource; otherwise plain blue is
        // used.
        val defaultColor = if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            G.p_2.b(resources, 2131034890)
        } else {
            Color.BLUE
        }
        try {
            val segments = ArrayList<w1.k_2>()
            // The path file is read on the IO dispatcher. The segments are added to the map only
            // after this returns to the calling dispatcher.
            withContext(Dispatchers.IO) {
                TripPathReader(this@FragmentTrip, defaultColor, segments).run()
            }

            // The map is assigned in onMapReady before this coroutine is launched.
            segments.forEach {
                map!!.b(it).a()
            }
        } catch (ex: FileNotFoundException) {
            // ignored, nothing is drawn
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            n1.d_2.w("FragmentTrip", "addPolyline()", ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        u1.f_2.s(requireContext().applicationContext, 2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTripBinding.inflate(inflater, container, false)
        this.binding = binding

        // Toolbar
        setupToolbar(binding.toolbar)
        binding.toolbar.title = resources.getString(2131820591, viewModel.linija)

        // Window insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)
        val adapter = TripEventsAdapter(this)
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            viewModel.events.collect { adapter.submitList(it) }
        }
        recyclerView.adapter = adapter

        // With fitToContents off, the half-expanded state uses halfExpandedRatio. The sheet opens
        // at 40% of its parent's height and can never be hidden.
        val behavior = BottomSheetBehavior.from(binding.recyclerView)
        behavior.isFitToContents = false
        behavior.halfExpandedRatio = 0.4f
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.isHideable = false
        bottomSheet = behavior

        // Restores the camera saved in onSaveInstanceState. It is null on first creation, and the
        // camera is then left where the map puts it.
        cameraPosition = if (savedInstanceState != null) n1.d_2.p(savedInstanceState) as CameraPosition? else null

        // The map fragment is added as a child into the container. onMapReady is called later,
        // when the map is ready.
        val mapFragment = SupportMapFragment()
        childFragmentManager.beginTransaction()
            .add(2131230973, mapFragment)
            .commit()
        mapFragment.getMapAsync(this)
        return binding.root
    }

    /**
     * Clears view-bound references so that the fragment does not hold them after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        bottomSheet = null
        map = null
        cameraPosition = null
    }

    /**
     * The camera is saved only once the map is ready. Otherwise nothing is stored, and the restore
     * step gets null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        map?.let {
            outState.putParcelable("camera_position", it.cameraPosition)
        }
    }

    /**
     * This method is run after the map is ready; it stores the map and draws the polylines
     *
     * @param googleMap Google map
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        viewLifecycleOwner.lifecycleScope.launch {
            drawPolylines()
        }

        if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            googleMap.f(w1.f_2.a(requireContext()))
        }

        if (v1.c_2.e(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0
            || v1.c_2.e(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0
        ) {
            googleMap.g()
        }

        // Sets the padding once now, then again on every slide, so the map's usable area stays
        // above the sheet.
        updateMapPadding()
        val process1 = MapPaddingCallback(this)
        bottomSheet!!.addBottomSheetCallback(process1)

        viewLifecycleOwner.lifecycleScope.launch {
            cameraPosition?.let { googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(it)) }
        }
    }

    /**
     * Update the map padding to the view size.
     */
    fun updateMapPadding() {
        // The slide callback can still fire after onDestroyView.
        if (binding == null) { // the view is already destroyed
            return
        }
        // For example, toolbar 112 + inset 60 gives top 172. With container bottom 2000 and list
        // top 1200, bottom is 800, which is the part of the map covered by the sheet.
        val top = binding!!.toolbar.height + insetTop
        val bottom = binding!!.mapContainer.bottom - binding!!.recyclerView.top
        map?.i(top, bottom)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val i = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // Insets with a zero top are ignored, and the earlier paddings stay in place.
        if (i.top != 0) {
            insetTop = i.top
            binding!!.appBarLayout.setPadding(0, i.top, 0, 0)
            // For example, at density 2: 96 + 60 gives a peek height of 156 px.
            bottomSheet!!.peekHeight = dpToPx(48) + i.bottom // 48 dp plus the bottom inset
            binding!!.recyclerView.setPadding(0, 0, 0, i.bottom)

        }

        // Consumed, so child views do not apply the same insets again.
        return WindowInsetsCompat.CONSUMED
    }

    companion object {
        /**
         * Create a new instance.
         *
         * @param linija Line number
         * @param tripId Trip number
         * @param syvibex Station number
         * @return FragmentTrip
         */
        fun newInstance(linija: String, tripId: String, syvibex: String?) = FragmentTrip().apply {
            // syvibex may be null.
            arguments = bundleOf("linija" to linija, "trip" to tripId, "syvibex" to syvibex)
        }
    }

    private class MapPaddingCallback(
        val trip: FragmentTrip
    ) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            trip.updateMapPadding()
        }
    }

}
