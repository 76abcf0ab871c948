/*
 * Shows one trip as polylines on a map, with the trip's events in a list that acts as a bottom
 * sheet over the map. onCreateView builds the views and starts filling the list. It sets up the
 * sheet, restores any saved camera, and adds or reuses a child map fragment whose map arrives
 * later in onMapReady. onMapReady stores the map, fits and sets it up in coroutines, then keeps
 * the map's padding matched to the toolbar, the window insets and the sheet's position. The
 * binding, sheet, map and inset fields are shared by these methods and are cleared in
 * onDestroyView.
 */
package com.alrevia.lpp.bus

import app.bus.ScheduleAdapter as TripEventsAdapter
import app.ui.fitCameraToTrip
import app.ui.loadTripData
import app.ui.readTripPath
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.alrevia.lpp.R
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
    /**
     * Set in onCreateView and nulled in onDestroyView; updateMapPadding checks it so it does
     * nothing once the view is gone.
     */
    var binding: FragmentTripBinding? = null
    val viewModel by viewModels<TripViewModel>()
    /**
     * Null until onMapReady and again after onDestroyView, so onSaveInstanceState and
     * updateMapPadding skip the map while it is null.
     */
    private var map: GoogleMap? = null
    /**
     * Read from the saved state in onCreateView and applied to the map in onMapReady.
     */
    var cameraPosition: CameraPosition? = null
    /**
     * Created in onCreateView; onMapReady and onApplyWindowInsets use it with !!, so they rely on
     * onCreateView having run first.
     */
    @JvmField var bottomSheet: BottomSheetBehavior<*>? = null
    /**
     * Top system inset from the last insets pass with a nonzero top; updateMapPadding adds it to
     * the toolbar height.
     */
    private var insetTop: Int = 0

    /**
     * Adds the trip's polylines to the map.
     */
    suspend fun drawPolylines() {
        // In night mode the default line color comes from a color resource, otherwise it is plain
        // blue; readTripPath receives it for the segments.
        val defaultColor = if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            ResourcesCompat.getColor(resources, 2131034890, null)
        } else {
            Color.BLUE
        }
        try {
            val segments = ArrayList<PolylineOptions>()
            // The path is read on the IO dispatcher into the local list, and the map is only
            // touched after withContext returns to the caller's dispatcher.
            withContext(Dispatchers.IO) {
                readTripPath(this@FragmentTrip, defaultColor, segments)
            }

            segments.forEach {
                // Assumes onMapReady has already stored the map.
                map!!.addPolyline(it)
            }
        } catch (ex: FileNotFoundException) {
            // ignored, nothing is drawn
        } catch (ex: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the general handler below.
            throw ex
        } catch (ex: Exception) {
            util.Diagnostics.warn("FragmentTrip", "addPolyline()", ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Selects the latest map renderer before the map fragment is created in onCreateView.
        MapsInitializer.initialize(requireContext().applicationContext, MapsInitializer.Renderer.LATEST, null)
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
        // The adapter is attached at once and filled asynchronously; the view lifecycle scope
        // cancels the load when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadTripData(this@FragmentTrip, adapter)
        }
        recyclerView.adapter = adapter

        // The list itself is the sheet: not fit-to-contents, so the 0.4 ratio gives a
        // half-expanded state at 40% of the parent's height, and not hideable, so it cannot be
        // swiped away.
        val behavior = BottomSheetBehavior.from(binding.recyclerView)
        behavior.isFitToContents = false
        behavior.halfExpandedRatio = 0.4f
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.isHideable = false
        bottomSheet = behavior

        // Restored from the value onSaveInstanceState stores under "camera_position"; a fresh
        // start leaves it null.
        cameraPosition = if (savedInstanceState != null) util.BundleUtils.getCameraPosition(savedInstanceState) else null

        // The map fragment is added as a child into the container. onMapReady is called later,
        // when the map is ready.
        // A map restored with the fragment is reused, not stacked under a new one.
        val mapFragment = childFragmentManager.findFragmentById(2131230973) as SupportMapFragment? ?: SupportMapFragment().also {
            childFragmentManager.beginTransaction().add(2131230973, it).commit()
        }
        mapFragment.getMapAsync(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, updateMapPadding returns early and the fragment no longer holds the map or
        // sheet.
        binding = null
        bottomSheet = null
        map = null
        cameraPosition = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved until the map exists, so a restore before that finds no camera
        // position.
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

        // Camera fitting and map setup run as separate coroutines, both cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            fitCameraToTrip(this, this@FragmentTrip, googleMap)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            setupMap(this@FragmentTrip, googleMap)
        }

        if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_night_style))
        }

        // Either location permission is enough to turn on the my-location layer; with neither, it
        // stays off.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap.isMyLocationEnabled = true
        }

        // Sets the padding once now; the callback keeps it updated while the sheet slides.
        updateMapPadding()
        val process1 = MapPaddingCallback(this)
        bottomSheet!!.addBottomSheetCallback(process1)

        viewLifecycleOwner.lifecycleScope.launch {
            // Moves to the restored camera only when one was saved.
            cameraPosition?.let { googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(it)) }
        }
    }

    /**
     * Update the map padding to the view size.
     */
    fun updateMapPadding() {
        if (binding == null) { // the view is already destroyed
            return
        }
        // For example, a 168 px toolbar under a 72 px status bar inset gives 240 px of top
        // padding.
        val top = binding!!.toolbar.height + insetTop
        // The part of the map hidden by the sheet, e.g. container bottom 2000 and list top 1200
        // give 800 px, so map content and controls stay above the sheet.
        val bottom = binding!!.mapContainer.bottom - binding!!.recyclerView.top
        map?.setPadding(0, top, 0, bottom)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val i = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // A pass with a zero top inset leaves the earlier paddings and peek height unchanged.
        if (i.top != 0) {
            insetTop = i.top
            binding!!.appBarLayout.setPadding(0, i.top, 0, 0)
            bottomSheet!!.peekHeight = dpToPx(48) + i.bottom // 48 dp plus the bottom inset
            binding!!.recyclerView.setPadding(0, 0, 0, i.bottom)

        }

        // Consumed here, so the insets are not passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * newInstance stores its arguments under the keys "linija", "trip" and "syvibex".
     */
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

    /**
     * Keeps a reference to the fragment and reacts only to sliding; state changes are ignored.
     */
    private class MapPaddingCallback(
        val trip: FragmentTrip
    ) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Runs on every slide step, so the padding follows the sheet continuously.
            trip.updateMapPadding()
        }
    }

}
