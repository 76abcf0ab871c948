package com.alrevia.lpp.bus.brivolio;

import A2.V_2;

import F0.u_2;

import G.j_2;
import G.p_2;

import G4.A_2;

import app.timetable.adapter.BaseUrnikFragment;
import app.timetable.adapter.ClickHandler;
import app.timetable.adapter.UrnikLifecycleCoroutine;
import app.ui.DispatchingAction;

import P.D0_2;
import P.I_2;
import P.r_2;
import P.x0_2;

import databinding.FragmentUrnikBinding;

import Y4.m_2;

import y4.g_2;
import y4.o_2;
import y4.q;

import u1.f_2;

import k4.c_2;

import n1.d_2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Q_2;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.alrevia.lpp.R;
import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.viewmodels.UrnikViewModel;

import java.util.WeakHashMap;

/**
 * Fragment that shows a zoomable map image, or a fullscreen message with an icon, under a toolbar.
 * Its view fields live in binding, which is set only between C and E.
 */
public final class FragmentUrnik extends BaseUrnikFragment implements r_2 {
    public static final Companion companion = new Companion(0);
    public FragmentUrnikBinding binding;
    public final V_2 viewModelLazy;

    /**
     * Each supplier reads the host only when its c() is called, not while this constructor runs.
     */
    public FragmentUrnik() {
        ViewModelHostSupplier hostSupplier = new ViewModelHostSupplier(this);
        c_2 storeOwner = m_2.G(new ViewModelStoreOwnerSupplier(hostSupplier));
        this.viewModelLazy = d_2.j(this, q.a(UrnikViewModel.class), new ViewModelStoreSupplier(storeOwner), new ViewModelExtrasSupplier(storeOwner), new ViewModelFactorySupplier(this, storeOwner));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * marker is ignored. This only exists so the static field can call the private
         * constructor.
         */
        public Companion(int marker) {
            this();
        }

        /**
         * stationCode is stored as-is, null included. url and standalone are stored under "url"
         * and "standalone".
         */
        public static FragmentUrnik newInstance(String stationCode, String url, boolean standalone) {
            g_2.e(url, "url");
            FragmentUrnik fragmentUrnik = new FragmentUrnik();
            // These keys are the names the values are stored under in the fragment arguments.
            // Renaming one changes where it is stored.
            k4.e_2[] arguments = {new k4.e_2("syvibex", stationCode), new k4.e_2("url", url), new k4.e_2("standalone", Boolean.valueOf(standalone))};
            fragmentUrnik.W(f_2.d(arguments));
            return fragmentUrnik;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Lifecycle methods
    @Override
    public final View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view is looked up in turn. The first one that is missing skips the rest
        // and ends in the exception below.
        g_2.e(inflater, "inflater");
        // attachToRoot is false, so inflate returns the layout's own root, not container.
        View inflate = inflater.inflate(R.layout.fragment_urnik, container, false);
        // i always holds the id of the view being looked up, so the exception names the first
        // missing view.
        int i = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) Y4.d_2.k(inflate, R.id.appBarLayout);
        if (appBarLayout != null) {
            i = R.id.message_text;
            AppCompatTextView appCompatTextView = (AppCompatTextView) Y4.d_2.k(inflate, R.id.message_text);
            if (appCompatTextView != null) {
                i = R.id.fullscreen_message_container;
                FrameLayout frameLayout = (FrameLayout) Y4.d_2.k(inflate, R.id.fullscreen_message_container);
                if (frameLayout != null) {
                    i = R.id.mainToolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) Y4.d_2.k(inflate, R.id.mainToolbar);
                    if (materialToolbar != null) {
                        i = R.id.title_text;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) Y4.d_2.k(inflate, R.id.title_text);
                        if (appCompatTextView2 != null) {
                            i = R.id.mapView;
                            SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) Y4.d_2.k(inflate, R.id.mapView);
                            if (subsamplingScaleImageView != null) {
                                i = R.id.mapContainer;
                                FrameLayout frameLayout2 = (FrameLayout) Y4.d_2.k(inflate, R.id.mapContainer);
                                if (frameLayout2 != null) {
                                    i = R.id.progress_circular;
                                    CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) Y4.d_2.k(inflate, R.id.progress_circular);
                                    if (circularProgressIndicator != null) {
                                        i = R.id.progress_linear;
                                        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) Y4.d_2.k(inflate, R.id.progress_linear);
                                        if (linearProgressIndicator != null) {
                                            // This cast requires fragment_urnik's root to be a
                                            // CoordinatorLayout, or it throws ClassCastException.
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                            this.binding = new FragmentUrnikBinding(coordinatorLayout, appBarLayout, appCompatTextView, frameLayout, materialToolbar, appCompatTextView2, subsamplingScaleImageView, frameLayout2, circularProgressIndicator, linearProgressIndicator);
                                            WeakHashMap viewMap = P.V_2.a;
                                            I_2.u(coordinatorLayout, this);
                                            FragmentUrnikBinding fragmentUrnikBinding = this.binding;
                                            g_2.b(fragmentUrnikBinding);
                                            MaterialToolbar materialToolbar2 = fragmentUrnikBinding.mainToolbar;
                                            g_2.d(materialToolbar2, "mainToolbar");
                                            setupToolbar(materialToolbar2);
                                            // Each call of C builds a new dispatcher for the
                                            // toolbar's menu clicks.
                                            o_2 defaultDispatcher = new o_2();
                                            FragmentUrnikBinding fragmentUrnikBinding2 = this.binding;
                                            g_2.b(fragmentUrnikBinding2);
                                            fragmentUrnikBinding2.mainToolbar.setOnMenuItemClickListener(new DispatchingAction(this, defaultDispatcher));
                                            FragmentUrnikBinding fragmentUrnikBinding3 = this.binding;
                                            g_2.b(fragmentUrnikBinding3);
                                            // A 40 dpi minimum lets the image zoom in until it
                                            // shows at 40 dpi. A double tap goes to 120 dpi, a
                                            // third of that magnification.
                                            fragmentUrnikBinding3.mapView.setMinimumDpi(40);
                                            FragmentUrnikBinding fragmentUrnikBinding4 = this.binding;
                                            g_2.b(fragmentUrnikBinding4);
                                            fragmentUrnikBinding4.mapView.setDoubleTapZoomDpi(120);
                                            FragmentUrnikBinding fragmentUrnikBinding5 = this.binding;
                                            g_2.b(fragmentUrnikBinding5);
                                            fragmentUrnikBinding5.mapView.setOnClickListener(new ClickHandler(1, this));
                                            FragmentUrnikBinding fragmentUrnikBinding6 = this.binding;
                                            g_2.b(fragmentUrnikBinding6);
                                            CoordinatorLayout coordinatorLayout2 = fragmentUrnikBinding6.root;
                                            g_2.d(coordinatorLayout2, "getRoot(...)");
                                            return coordinatorLayout2;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when a required view is absent. getResourceName gives the id's full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Clears binding after super.E(). The showFullscreenMessage and i code reads binding, so it
     * must not run after this.
     */
    @Override
    public final void E() {
        super.E();
        // The host activity must be an ActivityBus, or this cast fails.
        D0_2 windowInsetsHelper = ((ActivityBus) S()).windowInsetsHelper;
        g_2.b(windowInsetsHelper);
        windowInsetsHelper.a.Q(3);
        this.binding = null;
    }

    /**
     * Starts UrnikLifecycleCoroutine from O, after the view and binding exist.
     */
    @Override
    public final void O(View view, Bundle savedInstanceState) {
        g_2.e(view, "view");
        super.O(view, savedInstanceState);
        A_2.m(Q_2.f(r()), null, null, new UrnikLifecycleCoroutine(this, null), 3);
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // View model
    public final UrnikViewModel getViewModel() {
        // Built from UrnikViewModel's class and the supplier chain set up in the constructor.
        return (UrnikViewModel) this.viewModelLazy.getValue();
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Listener overrides
    @Override
    public final x0_2 i(View v, x0_2 windowInsets) {
        // Pads the app bar top by insets.b. Pads the title 16dp on the sides, 8dp on top and 8dp
        // plus insets.d at the bottom.
        g_2.e(v, "v");
        H.c_2 insets = windowInsets.a.f(131);
        g_2.d(insets, "getInsets(...)");
        FragmentUrnikBinding fragmentUrnikBinding = this.binding;
        g_2.b(fragmentUrnikBinding);
        fragmentUrnikBinding.appBarLayout.setPadding(0, insets.b, 0, 0);

        // Example: if dpToPx(8) is 16 px and insets.d is 48, the title's bottom padding is 64 px.
        int dpToPx = dpToPx(8);
        int dpToPx2 = dpToPx(16);
        FragmentUrnikBinding fragmentUrnikBinding2 = this.binding;
        g_2.b(fragmentUrnikBinding2);
        fragmentUrnikBinding2.titleText.setPadding(dpToPx2, dpToPx, dpToPx2, dpToPx + insets.d);
        // The b and d passed to l are the same values used as padding above. Keep them in step
        // when changing which sides are padded.
        x0_2 result = windowInsets.a.l(0, insets.b, 0, insets.d);
        g_2.d(result, "inset(...)");
        return result;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Static helpers
    public static final void showFullscreenMessage(FragmentUrnik urnik, int messageResId, int iconResId) {
        // Requires urnik.binding to be set, so call it only between C and E. A messageResId of -1
        // hides the message, both progress bars and the map container.
        FragmentUrnikBinding fragmentUrnikBinding = urnik.binding;
        g_2.b(fragmentUrnikBinding);

        View fullscreenMessageContainer = fragmentUrnikBinding.fullscreenMessageContainer;
        AppCompatTextView messageText = fragmentUrnikBinding.messageText;

        CircularProgressIndicator progressCircular = fragmentUrnikBinding.progressCircular;
        LinearProgressIndicator progressLinear = fragmentUrnikBinding.progressLinear;
        FrameLayout mapContainer = fragmentUrnikBinding.mapContainer;

        if (messageResId == -1) {
            // Hide everything
            g_2.d(fullscreenMessageContainer, "fullscreenMessageContainer");
            // 0 is View.VISIBLE. On this path u_2.a runs only if the message was showing. On the
            // message path it always runs.
            if (fullscreenMessageContainer.getVisibility() == 0) {
                u_2.a(urnik.binding.root, null);
            }
            fullscreenMessageContainer.setVisibility(View.GONE);
            progressCircular.setVisibility(View.GONE);
            progressLinear.setVisibility(View.GONE);
            // mapView's own visibility is left unchanged here. Only its container is hidden.
            mapContainer.setVisibility(View.GONE);
            return;
        }

        // The message path hides the map and linear bar but shows the circular progress bar along
        // with the message.
        u_2.a(urnik.binding.root, null);
        fragmentUrnikBinding.mapView.setVisibility(View.GONE);
        progressCircular.setVisibility(View.VISIBLE);
        progressLinear.setVisibility(View.GONE);
        mapContainer.setVisibility(View.GONE);

        // Show fullscreen message
        Resources resources = urnik.q();
        ThreadLocal threadLocal = p_2.a;
        Drawable top = j_2.a(resources, iconResId, null);
        // The icon goes in the top slot, so it sits above the message text.
        messageText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, top, (Drawable) null, (Drawable) null);
        messageText.setText(messageResId);
        fullscreenMessageContainer.setVisibility(View.VISIBLE);
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
}
