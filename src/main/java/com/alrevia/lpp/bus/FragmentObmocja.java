/*
 * Shows two zoomable images under a toolbar. Each image's view state is restored from the saved
 * bundle in onCreateView and written back in onSaveInstanceState under the keys state1 and state2.
 * toggleSheet hides the app bar together with the system bars, or shows both again, through the
 * insets controller held by the hosting ActivityBus; onDestroyView also calls show on it. Because
 * of the casts, the host must be an ActivityBus. Insets pad the app bar on top.
 */
package com.alrevia.lpp.bus;

import app.bus.BaseFragment;

import app.ui.AreaClickListener;
import app.ui.StarredChangeListener;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import databinding.FragmentObmocjaBinding;

import androidx.core.graphics.Insets;

import util.BundleUtils;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentObmocja extends BaseFragment implements OnApplyWindowInsetsListener {
    public static final int defaultValue = 0;
    public FragmentObmocjaBinding binding;

    static {
        new Companion(0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated against the container but not attached; the root must be a FrameLayout for the
        // cast further down.
        View view = inflater.inflate(2131427386, container, false);
        // id of the view to report if a required child is missing
        int missingId = 2131230804;
        // Children are checked in nesting order; the first one not found leaves its id in
        // missingId for the exception at the end.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, 2131230804);
        if (appBar != null) {
            missingId = 2131230992;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131230992);
            if (toolbar != null) {
                missingId = 2131231087;
                SubsamplingScaleImageView map1 = (SubsamplingScaleImageView) ViewBindings.findChildViewById(view, 2131231087);
                if (map1 != null) {
                    missingId = 2131231088;
                    SubsamplingScaleImageView map2 = (SubsamplingScaleImageView) ViewBindings.findChildViewById(view, 2131231088);
                    if (map2 != null) {
                        // Stored only after all four children are found, so a throw leaves binding
                        // null.
                        this.binding = new FragmentObmocjaBinding((FrameLayout) view, appBar, toolbar, map1, map2);
                        setupToolbar(toolbar);
                        FragmentObmocjaBinding fragmentShemaBinding2 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding2);
                        fragmentShemaBinding2.toolbar.setOnMenuItemClickListener(new StarredChangeListener(1, this));
                        // On a fresh start the bundle is null, and a missing key also gives null,
                        // so the image then opens with no saved state.
                        ImageViewState imageViewState = savedInstanceState != null && savedInstanceState.containsKey("state1") ? (ImageViewState) BundleUtils.getSerializable("state1", savedInstanceState) : null;
                        ImageViewState imageViewState2 = savedInstanceState != null && savedInstanceState.containsKey("state2") ? (ImageViewState) BundleUtils.getSerializable("state2", savedInstanceState) : null;
                        FragmentObmocjaBinding fragmentShemaBinding3 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding3);
                        fragmentShemaBinding3.map1.setDoubleTapZoomDpi(400);
                        FragmentObmocjaBinding fragmentShemaBinding4 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding4);
                        fragmentShemaBinding4.map2.setDoubleTapZoomDpi(600);
                        FragmentObmocjaBinding fragmentShemaBinding5 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding5);
                        // Each image view gets its own restored state; the two keys must match the
                        // ones written in onSaveInstanceState.
                        fragmentShemaBinding5.map1.setImage(ImageSource.resource(2131165467), imageViewState);
                        FragmentObmocjaBinding fragmentShemaBinding6 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding6);
                        fragmentShemaBinding6.map2.setImage(ImageSource.resource(2131165468), imageViewState2);
                        FragmentObmocjaBinding fragmentShemaBinding7 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding7);
                        fragmentShemaBinding7.map1.setOnClickListener(new AreaClickListener(this, 0));
                        FragmentObmocjaBinding fragmentShemaBinding8 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding8);
                        fragmentShemaBinding8.map2.setOnClickListener(new AreaClickListener(this, 1));
                        FragmentObmocjaBinding fragmentShemaBinding9 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding9);
                        ViewCompat.setOnApplyWindowInsetsListener(fragmentShemaBinding9.root, this);
                        FragmentObmocjaBinding fragmentShemaBinding10 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding10);
                        FrameLayout root = fragmentShemaBinding10.root;
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // requireActivity throws if the fragment is no longer attached, and the cast throws if the
        // host is not an ActivityBus; the controller itself must already be set by
        // ActivityBus.onCreate.
        WindowInsetsControllerCompat windowInsetsControllerCompat = ((ActivityBus) requireActivity()).windowInsetsHelper;
        Intrinsics.checkNotNull(windowInsetsControllerCompat);
        windowInsetsControllerCompat.show(3);
        this.binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        ImageViewState state;
        ImageViewState state2;
        FragmentObmocjaBinding fragmentShemaBinding = this.binding;
        if (fragmentShemaBinding != null) {
            SubsamplingScaleImageView subsamplingScaleImageView = fragmentShemaBinding.map1;
            if (subsamplingScaleImageView != null && (state2 = subsamplingScaleImageView.getState()) != null) {
                outState.putSerializable("state1", state2);
            }
        }
        FragmentObmocjaBinding fragmentShemaBinding2 = this.binding;
        if (fragmentShemaBinding2 != null) {
            SubsamplingScaleImageView subsamplingScaleImageView2 = fragmentShemaBinding2.map2;
            // Returning here only skips state2, because state1 has already been written.
            if (subsamplingScaleImageView2 == null || (state = subsamplingScaleImageView2.getState()) == null) {
                return;
            }
            outState.putSerializable("state2", state);
        }
    }

    /**
     * Does nothing unless the fragment is added. If the app bar's visibility is 0, it becomes 8
     * and the system bars are hidden; any other value resets it to 0 and calls show(3). Example: a
     * first call from visibility 0 hides the bar and the system bars, and a second call restores
     * both.
     */
    public final void toggleSheet() {
        WindowInsetsControllerCompat windowInsetsControllerCompat;
        if (isAdded()) {
            FragmentObmocjaBinding fragmentShemaBinding = this.binding;
            Intrinsics.checkNotNull(fragmentShemaBinding);
            if (fragmentShemaBinding.appBar.getVisibility() == 0) {
                FragmentObmocjaBinding fragmentShemaBinding2 = this.binding;
                Intrinsics.checkNotNull(fragmentShemaBinding2);
                fragmentShemaBinding2.appBar.setVisibility(8);
                windowInsetsControllerCompat = ((ActivityBus) requireActivity()).windowInsetsHelper;
                Intrinsics.checkNotNull(windowInsetsControllerCompat);
                windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
                return;
            }
            FragmentObmocjaBinding fragmentShemaBinding3 = this.binding;
            Intrinsics.checkNotNull(fragmentShemaBinding3);
            fragmentShemaBinding3.appBar.setVisibility(0);
            windowInsetsControllerCompat = ((ActivityBus) requireActivity()).windowInsetsHelper;
            Intrinsics.checkNotNull(windowInsetsControllerCompat);
            windowInsetsControllerCompat.show(3);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat) {
        Intrinsics.checkNotNullParameter(v, "v");
        Insets insets = windowInsetsCompat.getInsets(131);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        FragmentObmocjaBinding fragmentShemaBinding = this.binding;
        Intrinsics.checkNotNull(fragmentShemaBinding);
        int top = insets.top;
        fragmentShemaBinding.appBar.setPadding(0, top, 0, 0);
        WindowInsetsCompat windowInsetsCompatL = windowInsetsCompat.inset(0, top, 0, 0);
        Intrinsics.checkNotNullExpressionValue(windowInsetsCompatL, "inset(...)");
        return windowInsetsCompatL;
    }
}
