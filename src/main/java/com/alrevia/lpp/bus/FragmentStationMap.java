/*
 * Shows a Google map for one station under an app bar that is padded for the system bars. The
 * station is identified by a string read from the arguments or saved state under "stevilka".
 * onCreate fixes the station ID; onCreateView binds the views, listens for insets and attaches or
 * reuses a child SupportMapFragment; onMapReady then configures the map once it is available.
 * Insets from onApplyWindowInsets are kept in topInset and bottomInset and reused as map padding
 * in onMapReady. The binding, map and camera are cleared in onDestroyView, while the station ID
 * and, when a map exists, its camera position are saved in onSaveInstanceState.
 */
package com.alrevia.lpp.bus;

import binding.FragmentStationMapBinding;

import app.station.repository.StationRepository;

import dagger.Lazy;

import app.ui.StationMapSetup;

import style.MapStyles;

import app.ui.StationMapFragmentBase;
import app.ui.StationMapLifecycleCollector;

import util.BundleUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.alrevia.lpp.views.TouchIntercepterFrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentStationMap extends StationMapFragmentBase implements OnMapReadyCallback, OnApplyWindowInsetsListener {

    public static final Companion Companion = new Companion(0);
    public FragmentStationMapBinding binding;
    /**
     * Set in onMapReady and cleared in onDestroyView; while it is null, no camera position is
     * saved.
     */
    public GoogleMap googleMap;
    /**
     * Filled from savedInstanceState in onCreateView; null on a first start and after
     * onDestroyView.
     */
    public CameraPosition lastCameraPosition;
    /**
     * Lazy, so the repository is only obtained at the first get() in onMapReady.
     */
    public Lazy<StationRepository> postajeRepository;
    /**
     * Never null after onCreate, because both sources are checked and a missing "stevilka" entry
     * throws.
     */
    public String stationId;
    /**
     * Last insets seen in onApplyWindowInsets, in pixels. Both stay 0 until the first dispatch, so
     * an onMapReady call before that pads the top by the toolbar height alone.
     */
    public int topInset;
    public int bottomInset;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the latest map renderer before any map is created here, ahead of the
        // SupportMapFragment set up in onCreateView.
        MapsInitializer.initialize(requireContext().getApplicationContext(), MapsInitializer.Renderer.LATEST, null);
        String string;
        // Saved state takes priority over arguments so the ID survives recreation; either way, a
        // missing "stevilka" entry makes checkNotNull throw.
        if (savedInstanceState != null) {
            string = savedInstanceState.getString("stevilka");
            Intrinsics.checkNotNull(string);
        } else {
            // Throws IllegalStateException when the fragment has no arguments
            Bundle arguments = requireArguments();
            string = arguments.getString("stevilka");
            Intrinsics.checkNotNull(string);
        }
        this.stationId = string;
    }

    /**
     * Looks up the three required views in order, with i holding the ID being tried, so the
     * exception below names whichever view is missing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(2131427389, container, false);
        int i = 2131230804;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, 2131230804);
        if (appBarLayout != null) {
            i = 2131230992;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, 2131230992);
            if (materialToolbar != null) {
                i = 2131231221;
                TouchIntercepterFrameLayout touchIntercepterFrameLayout = (TouchIntercepterFrameLayout) ViewBindings.findChildViewById(inflate, 2131231221);
                if (touchIntercepterFrameLayout != null) {
                    this.binding = new FragmentStationMapBinding((FrameLayout) inflate, appBarLayout, materialToolbar, touchIntercepterFrameLayout);
                    setupToolbar(materialToolbar);
                    FragmentStationMapBinding fragmentStationMapBinding = this.binding;
                    Intrinsics.checkNotNull(fragmentStationMapBinding);
                    FrameLayout frameLayout = (FrameLayout) fragmentStationMapBinding.root;
                    // The fragment handles the root's insets itself in onApplyWindowInsets.
                    ViewCompat.setOnApplyWindowInsetsListener(frameLayout, this);
                    this.lastCameraPosition = savedInstanceState != null ? (CameraPosition) BundleUtils.getCameraPosition(savedInstanceState) : null;
                    // A map fragment restored with this fragment is reused, else a new one is added.
                    // onMapReady is called later on the main thread, after the commit has gone
                    // through.
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    SupportMapFragment supportMapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(2131231221);
                    if (supportMapFragment == null) {
                        supportMapFragment = new SupportMapFragment();
                        childFragmentManager.beginTransaction().add(2131231221, supportMapFragment).commit();
                    }
                    supportMapFragment.getMapAsync(this);
                    FragmentStationMapBinding fragmentStationMapBinding2 = this.binding;
                    Intrinsics.checkNotNull(fragmentStationMapBinding2);
                    FrameLayout frameLayout2 = (FrameLayout) fragmentStationMapBinding2.root;
                    Intrinsics.checkNotNullExpressionValue(frameLayout2, "getRoot(...)");
                    return frameLayout2;
                }
            }
        }
        // Reached when any lookup returned null; the message names the resource in i.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The map belongs to the view's child fragment, so the map and the camera are dropped with the
     * view; onMapReady sets googleMap again after the next onCreateView.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        this.googleMap = null;
        this.lastCameraPosition = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // stationId is only null if onCreate never ran; in that case the exception names the
        // property by its bundle key "stevilka".
        String string = this.stationId;
        if (string == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stevilka");
            throw null;
        }
        outState.putString("stevilka", string);
        // No camera is saved before onMapReady has run or after onDestroyView.
        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            outState.putParcelable("camera_position", googleMap.getCameraPosition());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The collector runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StationMapLifecycleCollector(this, null));
    }

    /**
     * Requires postajeRepository to be injected, or it throws.
     */
    @Override
    public final void onMapReady(GoogleMap mapWrapper) {
        // Storing the map first lets onSaveInstanceState save its camera from this point on.
        this.googleMap = mapWrapper;
        Context requireContext = requireContext();
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        Lazy<StationRepository> repository = this.postajeRepository;
        if (repository != null) {
            Map map = repository.get().getStations().getValue();
            // On a cold start the stations may not be loaded yet; StationMapLifecycleCollector sets the adapter once they are.
            if (map != null) mapWrapper.setInfoWindowAdapter(new StationInfoWindowAdapter(requireContext, layoutInflater, map));
            // Masking uiMode with 48 keeps the night-mode bits, and 32 means night mode is on. For
            // example, uiMode 0x21 gives 0x20, so the dark style is applied.
            if ((getResources().getConfiguration().uiMode & 48) == 32) {
                mapWrapper.setMapStyle(MapStyles.nightStyle(requireContext()));
            }
            Context requireContext2 = requireContext();
            // The location layer is enabled when one or both permissions
            // are already granted. Nothing is requested here.
            if (ContextCompat.checkSelfPermission(requireContext2, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireContext2, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mapWrapper.setMyLocationEnabled(true);
            }
            int i = this.topInset;
            FragmentStationMapBinding fragmentStationMapBinding = this.binding;
            Intrinsics.checkNotNull(fragmentStationMapBinding);
            // The top padding clears the toolbar and the top inset; for example, a 56 px toolbar
            // with a 24 px inset gives 80 px. getHeight returns 0 if the toolbar has not been laid
            // out yet.
            mapWrapper.setPadding(0, ((MaterialToolbar) fragmentStationMapBinding.toolbar).getHeight() + i, 0, this.bottomInset);
            // StationMapSetup.setUp runs as a suspend call in the view's lifecycle scope and is
            // cancelled together with the view.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StationMapSetup(this, mapWrapper).setUp(continuation));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("postajeRepository");
        throw null;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Mask 131 combines the status bar, navigation bar and display cutout types, so each side
        // takes the largest of these insets.
        androidx.core.graphics.Insets value = insets.getInsets(131);
        Intrinsics.checkNotNullExpressionValue(value, "getInsets(...)");
        this.topInset = value.top;
        this.bottomInset = value.bottom;
        FragmentStationMapBinding fragmentStationMapBinding = this.binding;
        Intrinsics.checkNotNull(fragmentStationMapBinding);
        ((AppBarLayout) fragmentStationMapBinding.appBar).setPadding(0, this.topInset, 0, 0);
        // Children receive the insets with the top and bottom amounts taken out, so they do not
        // pad for them again.
        WindowInsetsCompat result = insets.inset(0, this.topInset, 0, this.bottomInset);
        Intrinsics.checkNotNullExpressionValue(result, "inset(...)");
        return result;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(int i) {
            this();
        }
    }
}
