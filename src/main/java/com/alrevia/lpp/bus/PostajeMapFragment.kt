/*
 * Shows stations as clustered markers on a Google map and places the camera at a restored
 * position, the last known device location, or a fixed fallback point. The map arrives
 * asynchronously through onMapReady, which completes mapDeferred. The marker refresher, the
 * location button updater and the last-location camera move all suspend on that deferred before
 * touching the map. Markers come from the activity-scoped view model, filtered by its search
 * query. Each emission replaces the cluster manager's items.
 */
package com.alrevia.lpp.bus

import dagger.Lazy
import app.ui.StationMarker as SyvibexMarker
import com.alrevia.lpp.R
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.alrevia.lpp.bus.databinding.FragmentPostajeMapBinding
import app.station.repository.StationRepository
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.ui.BusFragmentBase
import app.ui.PermissionResultListener
import app.ui.SearchText
import model.Station
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class PostajeMapFragment : BusFragmentBase(), OnMapReadyCallback, OnApplyWindowInsetsListener {

    /**
     * Non-null only between onCreateView and onDestroyView, and binding throws outside that
     * window, so coroutines that may outlive the view read _binding instead.
     */
    private var _binding: FragmentPostajeMapBinding? = null

    val binding get() = _binding!!

    /**
     * Scoped to the activity, so every fragment of that activity that asks for this view model
     * gets the same instance, stations and search query.
     */
    private val viewModel: PostajeListViewModel by activityViewModels()

    /**
     * Completed by onMapReady and replaced in onDestroyView, so coroutines started for the next
     * view wait for that view's map.
     */
    @Volatile
    var mapDeferred: CompletableDeferred<GoogleMap> = CompletableDeferred()

    @Inject
    lateinit var postajeRepository: Lazy<StationRepository>

    var locationClient: FusedLocationProviderClient? = null

    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Created in onMapReady and nulled in onDestroy; callers use safe calls, so a null manager
     * means the update is skipped.
     */
    @Volatile
    private var clusterManager: ClusterManager<SyvibexMarker>? = null

    var lastLocation: Location? = null

    /**
     * Restored from saved state; when set, it wins over the last location both in onMapReady and
     * in lastLocationCamera.
     */
    private var cameraPosition: CameraPosition? = null

    /**
     * Bottom inset of the system bars and cutout, stored by onApplyWindowInsets and used as bottom
     * map padding in onMapReady; zero until insets arrive.
     */
    private var insetBottom: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the Maps SDK with the latest renderer.
        val applicationContext = requireContext().applicationContext
        // Done in onCreate, before onCreateView creates any map, so the renderer request can take
        // effect.
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, null)

        val context = requireContext()
        locationClient = LocationServices.getFusedLocationProviderClient(context)

        //Check for stored camera position from previous instance.
        cameraPosition =
            savedInstanceState?.getParcelable("camera_position")

        //Check for stored location for camera
        if (cameraPosition == null) {
            val locationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            val coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

            // The last location is fetched only when fine or coarse access is already granted;
            // otherwise onMapReady falls back to the fixed point.
            if (locationPermission == PackageManager.PERMISSION_GRANTED || coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
                // Launched in the fragment's scope rather than the view's, so it can start before
                // any map exists; the camera move inside waits on mapDeferred.
                lifecycleScope.launch {
                    lastLocationCamera()
                }
            }
        }

        permissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                PermissionResultListener(this)
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentPostajeMapBinding.inflate(inflater, container, false)

        // A fragment already held by the child manager is used as the map fragment; otherwise the
        // one with id mapView_bus is looked up. Either way, onMapReady is called back on this
        // fragment.
        val fragment = childFragmentManager.fragments.firstOrNull() as SupportMapFragment?
        if (fragment != null) {
            fragment.getMapAsync(this)
        } else {
            val mapFragment: SupportMapFragment =
                childFragmentManager.findFragmentById(R.id.mapView_bus) as SupportMapFragment
            mapFragment.getMapAsync(this)
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            this
        )

        // Requests both permissions; PermissionResultListener, registered in onCreate, receives
        // the result.
        binding.mapLocationPermissionFab.setOnClickListener {
            permissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }

        return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()

        locationClient = null
        clusterManager = null
        lastLocation = null
        cameraPosition = null

    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        mapDeferred = CompletableDeferred()
    }

    override fun onStart() {
        super.onStart()

        // Refresh fab enabled state.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs on every start, so a permission granted while the fragment was stopped takes
            // effect once the map is ready.
            locationFabUpdater()
        }

    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onSaveInstanceState(outState: Bundle) {
        // The camera is saved only after a map exists; otherwise nothing is written, and the next
        // instance falls back to the location or the fixed point.
        if (mapDeferred.isCompleted) {
            outState.putParcelable("camera_position", mapDeferred.getCompleted().cameraPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so collection stops with the view and starts again with
            // the next one.
            postajeMarkersRefresher()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Assigned before the deferred completes, so any coroutine waiting on the deferred finds
        // the manager already set.
        this.clusterManager = ClusterManager(context, googleMap)
        mapDeferred.complete(googleMap)

        googleMap.setOnCameraIdleListener(this.clusterManager)

        if ((this.getResources().getConfiguration().uiMode and 0x30) == 32) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_night_style))
        }

        val c = requireContext()
        // Either fine or coarse suffices, as in the onCreate check.
        val isPermissionGranted = (ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)

        // Show the permission button only while location access is missing
        binding.mapLocationPermissionFab.visibility = if (isPermissionGranted) View.GONE else View.VISIBLE
        // The my-location layer is enabled only with permission, because the SDK call throws
        // without it.
        if (isPermissionGranted) {
            googleMap.isMyLocationEnabled = true
        }
        // Keeps map controls above the bottom bars; uses whatever inset was stored before the map
        // was ready, and later inset changes do not update it.
        googleMap.setPadding(0, 0, 0, insetBottom)

        val location = lastLocation
        val savedCameraPosition = cameraPosition

        // Priority: restored position, then the last location at zoom 16, then the fixed point at
        // zoom 12. A location that arrives later is applied by lastLocationCamera.
        if (savedCameraPosition != null) {
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(savedCameraPosition))
        } else {
            if (location == null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(46.051, 14.508), 12f))
            } else {
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(location.latitude, location.longitude),
                        16f
                    )
                )
            }
        }

        // The cast throws on a null renderer. Fewer than 10 nearby markers draw individually.
        val clusterManager = this.clusterManager
        (clusterManager?.renderer as DefaultClusterRenderer<SyvibexMarker>).setMinClusterSize(10)

        // Set custom info window adapter for station markers
        // Waits for the stations, which may not be loaded yet on a cold start.
        viewLifecycleOwner.lifecycleScope.launch {
            // first() takes one snapshot, so the adapter keeps that list even if the stations
            // change later.
            val stations = postajeRepository.get().stations.filterNotNull().first()
            clusterManager?.markerCollection?.setInfoWindowAdapter(
                StationInfoWindowAdapter(requireContext(), layoutInflater, stations)
            )
        }

        // The host activity is cast to ActivityBus so that a FragmentSyvibex pane can be added for
        // the clicked item's stop id.
        clusterManager?.setOnClusterItemInfoWindowClickListener { (requireActivity() as ActivityBus).getMainFrameLayout().addPane(FragmentSyvibex.newInstance(it.stop.id), true) }

    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsAndCutoutsInsets =
            insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
            )
        insetBottom = systemBarsAndCutoutsInsets.bottom

        // Apply the bottom inset as a margin to the inset container.
        binding.insetContainer.let { view ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).let { mlp ->
                mlp.bottomMargin = systemBarsAndCutoutsInsets.bottom
                view.setLayoutParams(mlp)
            }
        }

        // Pass the insets on with the bottom part already handled here.
        return insets.inset(
            0,
            0,
            0,
            systemBarsAndCutoutsInsets.bottom
        )
    }

    // Remembers the last known location and centers the map on it when no camera position was restored.
    @SuppressLint("MissingPermission")
    private suspend fun lastLocationCamera() {
        // Returns with nothing changed when the client has been cleared or the fused provider has
        // no last location, since the task then yields null.
        val location = locationClient?.lastLocation?.await() ?: return
        lastLocation = location
        if (cameraPosition == null) {
            // Suspends until a map is ready, then centers at zoom 16, the same zoom onMapReady
            // uses for a known location.
            mapDeferred.await().moveCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 16f)
            )
        }
    }

    private suspend fun locationFabUpdater() {
        // Waits for the map so that isMyLocationEnabled can be set; the button is updated through
        // _binding because the view may be gone by then.
        val googleMap = mapDeferred.await()
        val c = requireContext()
        val isPermissionGranted = (ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        _binding?.mapLocationPermissionFab?.visibility = if (isPermissionGranted) View.GONE else View.VISIBLE
        if (isPermissionGranted) {
            googleMap.isMyLocationEnabled = true
        }
    }

    private suspend fun postajeMarkersRefresher() {
        mapDeferred.await()
        viewModel.postajeMarkers.collect { markers ->
            clusterManager?.clearItems()
            clusterManager?.addItems(markers)
            clusterManager?.cluster()
        }
    }

}

/** Markers of the stations that match the search query, the query the station list tab filters by. */
private val PostajeListViewModel.postajeMarkers: Flow<Set<SyvibexMarker>>
    get() = stations.filterNotNull().combine(searchQuery) { list, query ->
        val normalizedQuery = Station.normalize(query as String)
        // Stations with a zero coordinate get no marker.
        list.filter { it.latitude != 0f && it.longitude != 0f && SearchText.containsInOrder(normalizedQuery, Station.normalize(it.name)) }
            .mapTo(HashSet()) { SyvibexMarker(LatLng(it.latitude.toDouble(), it.longitude.toDouble()), it) }
    }
