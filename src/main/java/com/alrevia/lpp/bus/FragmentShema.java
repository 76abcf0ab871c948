/*
 * Shows two zoomable scheme images from drawable resources under a toolbar, and a tap on either
 * image hides or shows the app bar together with the system bars. onCreateView binds the views,
 * restores each image's zoom and position from the saved bundle under "state1" and "state2", and
 * wires the click and insets listeners. onSaveInstanceState writes those states back under the
 * same keys. The binding exists only between onCreateView and onDestroyView, and onDestroyView
 * shows the system bars again so they are not left hidden when the view goes away. Toggling
 * assumes the host is an ActivityBus whose windowInsetsHelper is already set.
 */
package com.alrevia.lpp.bus;

import app.bus.BaseFragment;

import app.ui.SchemeClickListener;
import app.ui.SchemeInsetsListener;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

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

import androidx.viewbinding.ViewBindings;

import databinding.FragmentShemaBinding;

import kotlin.jvm.internal.Intrinsics;

import util.BundleUtils;

public final class FragmentShema extends BaseFragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Non-null only between onCreateView and onDestroyView. toggleControls and onCreateView assert
     * it with checkNotNull and throw if it is null, while onSaveInstanceState allows null because
     * state can be saved after the view is gone.
     */
    public FragmentShemaBinding binding;

    static {
        new Companion(0);
    }

    /**
     * Switches between two modes. If the app bar is VISIBLE (0), it becomes GONE (8) and the
     * status and navigation bars (type mask 3) are hidden; otherwise both come back. The isAdded
     * guard returns early when the fragment is detached, because requireActivity would throw then.
     */
    public final void toggleControls() {
        if (!isAdded()) {
            return;
        }
        FragmentShemaBinding fragmentShemaBinding = this.binding;
        Intrinsics.checkNotNull(fragmentShemaBinding);
        AppBarLayout appBarLayout = fragmentShemaBinding.appBar;
        if (appBarLayout.getVisibility() == 0) {
            FragmentShemaBinding fragmentShemaBinding2 = this.binding;
            Intrinsics.checkNotNull(fragmentShemaBinding2);
            fragmentShemaBinding2.appBar.setVisibility(8);
            // The cast assumes the host activity is ActivityBus, and checkNotNull throws if that
            // activity has not set its windowInsetsHelper.
            WindowInsetsControllerCompat windowInsetsHelper = ((ActivityBus) requireActivity()).windowInsetsHelper;
            Intrinsics.checkNotNull(windowInsetsHelper);
            windowInsetsHelper.hide(3);
            return;
        }
        FragmentShemaBinding fragmentShemaBinding3 = this.binding;
        Intrinsics.checkNotNull(fragmentShemaBinding3);
        fragmentShemaBinding3.appBar.setVisibility(0);
        WindowInsetsControllerCompat windowInsetsHelper2 = ((ActivityBus) requireActivity()).windowInsetsHelper;
        Intrinsics.checkNotNull(windowInsetsHelper2);
        windowInsetsHelper2.show(3);
    }

    /**
     * Inflates the layout and looks up the four required child views in order. The variable i
     * always holds the ID being looked up, so if any view is missing, the exception after the
     * nested ifs names that exact view. The binding is built and wired only when all four are
     * found.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(2131427388, container, false);
        int i = 2131230804;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, 2131230804);
        if (appBarLayout != null) {
            i = 2131230992;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, 2131230992);
            if (materialToolbar != null) {
                i = 2131231189;
                SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) ViewBindings.findChildViewById(inflate, 2131231189);
                if (subsamplingScaleImageView != null) {
                    i = 2131231190;
                    SubsamplingScaleImageView subsamplingScaleImageView2 = (SubsamplingScaleImageView) ViewBindings.findChildViewById(inflate, 2131231190);
                    if (subsamplingScaleImageView2 != null) {
                        this.binding = new FragmentShemaBinding((FrameLayout) inflate, appBarLayout, materialToolbar, subsamplingScaleImageView, subsamplingScaleImageView2);
                        setupToolbar(materialToolbar);
                        FragmentShemaBinding fragmentShemaBinding = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding);
                        fragmentShemaBinding.toolbar.setOnMenuItemClickListener(new SchemeInsetsListener(this));
                        // A saved state is used only if the bundle exists and holds the key. On a
                        // first start both states are null, and setImage shows each image at its
                        // default scale and position.
                        ImageViewState imageViewState = savedInstanceState != null && savedInstanceState.containsKey("state1") ? (ImageViewState) BundleUtils.getSerializable("state1", savedInstanceState) : null;
                        ImageViewState imageViewState2 = savedInstanceState != null && savedInstanceState.containsKey("state2") ? (ImageViewState) BundleUtils.getSerializable("state2", savedInstanceState) : null;
                        FragmentShemaBinding fragmentShemaBinding2 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding2);
                        fragmentShemaBinding2.schemeImage1.setImage(ImageSource.resource(2131165476), imageViewState);
                        FragmentShemaBinding fragmentShemaBinding3 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding3);
                        fragmentShemaBinding3.schemeImage2.setImage(ImageSource.resource(2131165477), imageViewState2);
                        FragmentShemaBinding fragmentShemaBinding4 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding4);
                        fragmentShemaBinding4.schemeImage1.setDoubleTapZoomDpi(400);
                        FragmentShemaBinding fragmentShemaBinding5 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding5);
                        fragmentShemaBinding5.schemeImage2.setDoubleTapZoomDpi(400);
                        FragmentShemaBinding fragmentShemaBinding6 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding6);
                        // Each image gets its own SchemeClickListener, told apart by the index 0
                        // for the first image and 1 for the second.
                        fragmentShemaBinding6.schemeImage1.setOnClickListener(new SchemeClickListener(this, 0));
                        FragmentShemaBinding fragmentShemaBinding7 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding7);
                        fragmentShemaBinding7.schemeImage2.setOnClickListener(new SchemeClickListener(this, 1));
                        FragmentShemaBinding fragmentShemaBinding8 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding8);
                        ViewCompat.setOnApplyWindowInsetsListener(fragmentShemaBinding8.root, new SchemeInsetsListener(this));
                        FragmentShemaBinding fragmentShemaBinding9 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding9);
                        // Requesting insets right after the listener is set makes them be
                        // dispatched again, so the listener runs even if the root already received
                        // its insets before.
                        ViewCompat.requestApplyInsets(fragmentShemaBinding9.root);
                        FragmentShemaBinding fragmentShemaBinding10 = this.binding;
                        Intrinsics.checkNotNull(fragmentShemaBinding10);
                        FrameLayout frameLayout = fragmentShemaBinding10.root;
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                        return frameLayout;
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the last ID tried, still
        // held in i, into a readable name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the system bars before the view is torn down, so bars hidden by toggleControls do not
     * stay hidden afterwards. The binding is cleared after super so the views are not held past
     * the view's life.
     */
    @Override
    public final void onDestroyView() {
        WindowInsetsControllerCompat windowInsetsHelper = ((ActivityBus) requireActivity()).windowInsetsHelper;
        Intrinsics.checkNotNull(windowInsetsHelper);
        windowInsetsHelper.show(3);
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        SubsamplingScaleImageView subsamplingScaleImageView;
        SubsamplingScaleImageView subsamplingScaleImageView2;
        FragmentShemaBinding fragmentShemaBinding = this.binding;
        if (fragmentShemaBinding != null && (subsamplingScaleImageView2 = fragmentShemaBinding.schemeImage1) != null) {
            ImageViewState state = subsamplingScaleImageView2.getState();
            if (state != null) {
                outState.putSerializable("state1", state);
            }
        }
        FragmentShemaBinding fragmentShemaBinding2 = this.binding;
        // Returns early rather than throwing when the binding is gone, so the second state is
        // simply not saved.
        if (fragmentShemaBinding2 == null || (subsamplingScaleImageView = fragmentShemaBinding2.schemeImage2) == null) {
            return;
        }
        ImageViewState state2 = subsamplingScaleImageView.getState();
        if (state2 != null) {
            outState.putSerializable("state2", state2);
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(int i) {
            this();
        }
    }
}
