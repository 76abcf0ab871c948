/*
 * A fragment that shows a pannable, zoomable image view under a toolbar, together with two
 * progress indicators and a fullscreen message panel that can take the image's place. Callers
 * build it through newInstance, which stores a station code, URL and standalone flag as arguments.
 * Its view model is created on the first getViewModel call, from a store owner that is resolved
 * once and shared by the store, extras and factory providers. onCreateView builds the binding and
 * wires the toolbar, image view and inset listener, onViewCreated starts a coroutine tied to the
 * view, and onDestroyView calls the activity's insets controller and drops the binding. The
 * binding field is the shared state: onApplyWindowInsets and showFullscreenMessage both
 * dereference it through checkNotNull, so they may run only while a view exists.
 */
package com.alrevia.lpp.bus.brivolio;

import kotlin.Lazy;

import androidx.transition.TransitionManager;

import androidx.core.content.res.ResourcesCompat;

import kotlinx.coroutines.BuildersKt;

import app.timetable.adapter.BaseUrnikFragment;
import app.timetable.adapter.ClickHandler;
import app.timetable.adapter.UrnikLifecycleCoroutine;
import app.ui.DispatchingAction;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import databinding.FragmentUrnikBinding;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import androidx.core.os.BundleKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.viewbinding.ViewBindings;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.alrevia.lpp.R;
import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.viewmodels.UrnikViewModel;

import java.util.WeakHashMap;

public final class FragmentUrnik extends BaseUrnikFragment implements OnApplyWindowInsetsListener {
    /**
     * Created once when the class loads and shared with the Companion field below, so both names
     * reach the same object.
     */
    public static final Companion companion = new Companion(0);
    /** The companion as Kotlin callers name it. */
    public static final Companion Companion = companion;
    /**
     * Non-null only from onCreateView until onDestroyView; each reader goes through checkNotNull,
     * so a read outside that window throws NullPointerException.
     */
    public FragmentUrnikBinding binding;
    /**
     * Delegate from createViewModelLazy; the view model is looked up or created on the first
     * getValue call, not during construction.
     */
    public final Lazy viewModelLazy;

    /**
     * Nothing is resolved here: each provider is invoked later, when the view model lazy is first
     * read.
     */
    public FragmentUrnik() {
        OwnerProvider hostSupplier = new OwnerProvider(this);
        // LazyKt.lazy computes the store owner once on first access and caches it, so the store,
        // extras and factory providers below all see the same owner.
        Lazy storeOwner = LazyKt.lazy(new StoreOwnerProvider(hostSupplier));
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UrnikViewModel.class), new ViewModelStoreProvider(storeOwner), new CreationExtrasProvider(storeOwner), new FactoryProvider(this, storeOwner));
    }

    /** FragmentUrnik.newInstance as Kotlin callers call it. */
    public static FragmentUrnik newInstance(String stationCode, String url, boolean standalone) {
        // Forwards to the method on Companion, so both entry points build identical fragments.
        return Companion.newInstance(stationCode, url, standalone);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The int argument is never read; this constructor only calls the private one, and the
         * static companion field is built through it.
         */
        public Companion(int marker) {
            this();
        }

        /**
         * url must be non-null or checkNotNullParameter throws, while stationCode is not checked
         * and may be stored as null. The Bundle is set before the fragment is returned, so the
         * framework keeps these arguments when it recreates the fragment.
         */
        public static FragmentUrnik newInstance(String stationCode, String url, boolean standalone) {
            Intrinsics.checkNotNullParameter(url, "url");
            FragmentUrnik fragmentUrnik = new FragmentUrnik();
            // Keys are the literal strings syvibex, url and standalone, and code reading the
            // arguments must use the same keys; standalone is boxed into a Boolean for the Bundle.
            kotlin.Pair[] arguments = {new kotlin.Pair("syvibex", stationCode), new kotlin.Pair("url", url), new kotlin.Pair("standalone", Boolean.valueOf(standalone))};
            fragmentUrnik.setArguments(BundleKt.bundleOf(arguments));
            return fragmentUrnik;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Lifecycle methods
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View inflate = inflater.inflate(R.layout.fragment_urnik, container, false);
        // i always holds the ID of the view being looked up, so a null result makes the exception
        // below name exactly that view. The nine lookups run in a fixed order and stop at the
        // first missing one.
        int i = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(inflate, R.id.appBarLayout);
        if (appBarLayout != null) {
            i = R.id.message_text;
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(inflate, R.id.message_text);
            if (appCompatTextView != null) {
                i = R.id.fullscreen_message_container;
                FrameLayout frameLayout = ViewBindings.findChildViewById(inflate, R.id.fullscreen_message_container);
                if (frameLayout != null) {
                    i = R.id.mainToolbar;
                    MaterialToolbar materialToolbar = ViewBindings.findChildViewById(inflate, R.id.mainToolbar);
                    if (materialToolbar != null) {
                        i = R.id.title_text;
                        AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(inflate, R.id.title_text);
                        if (appCompatTextView2 != null) {
                            i = R.id.mapView;
                            SubsamplingScaleImageView subsamplingScaleImageView = ViewBindings.findChildViewById(inflate, R.id.mapView);
                            if (subsamplingScaleImageView != null) {
                                i = R.id.mapContainer;
                                FrameLayout frameLayout2 = ViewBindings.findChildViewById(inflate, R.id.mapContainer);
                                if (frameLayout2 != null) {
                                    i = R.id.progress_circular;
                                    CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(inflate, R.id.progress_circular);
                                    if (circularProgressIndicator != null) {
                                        i = R.id.progress_linear;
                                        LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(inflate, R.id.progress_linear);
                                        if (linearProgressIndicator != null) {
                                            // The layout root must be a CoordinatorLayout; any
                                            // other root type makes this cast throw
                                            // ClassCastException.
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                            // The binding is stored before the inset listener is
                                            // registered, because onApplyWindowInsets reads this
                                            // field and would throw if insets arrived while it was
                                            // still null.
                                            this.binding = new FragmentUrnikBinding(coordinatorLayout, appBarLayout, appCompatTextView, frameLayout, materialToolbar, appCompatTextView2, subsamplingScaleImageView, frameLayout2, circularProgressIndicator, linearProgressIndicator);
                                            ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, this);
                                            FragmentUrnikBinding fragmentUrnikBinding = this.binding;
                                            Intrinsics.checkNotNull(fragmentUrnikBinding);
                                            MaterialToolbar materialToolbar2 = fragmentUrnikBinding.mainToolbar;
                                            Intrinsics.checkNotNullExpressionValue(materialToolbar2, "mainToolbar");
                                            setupToolbar(materialToolbar2);
                                            // A fresh long holder whose value starts at 0; only
                                            // the menu click listener receives it, so its state
                                            // lives with that listener.
                                            Ref.LongRef defaultDispatcher = new Ref.LongRef();
                                            FragmentUrnikBinding fragmentUrnikBinding2 = this.binding;
                                            Intrinsics.checkNotNull(fragmentUrnikBinding2);
                                            fragmentUrnikBinding2.mainToolbar.setOnMenuItemClickListener(new DispatchingAction(this, defaultDispatcher));
                                            FragmentUrnikBinding fragmentUrnikBinding3 = this.binding;
                                            Intrinsics.checkNotNull(fragmentUrnikBinding3);
                                            // The view expresses zoom limits in dpi, with scale
                                            // equal to the screen's average dpi divided by the
                                            // target, so lower numbers zoom deeper. On a 480 dpi
                                            // screen the maximum scale is 480 / 40 = 12 and a
                                            // double tap goes to 480 / 120 = 4, a third of the
                                            // maximum.
                                            fragmentUrnikBinding3.mapView.setMinimumDpi(40);
                                            FragmentUrnikBinding fragmentUrnikBinding4 = this.binding;
                                            Intrinsics.checkNotNull(fragmentUrnikBinding4);
                                            fragmentUrnikBinding4.mapView.setDoubleTapZoomDpi(120);
                                            FragmentUrnikBinding fragmentUrnikBinding5 = this.binding;
                                            Intrinsics.checkNotNull(fragmentUrnikBinding5);
                                            fragmentUrnikBinding5.mapView.setOnClickListener(new ClickHandler(1, this));
                                            FragmentUrnikBinding fragmentUrnikBinding6 = this.binding;
                                            Intrinsics.checkNotNull(fragmentUrnikBinding6);
                                            CoordinatorLayout coordinatorLayout2 = fragmentUrnikBinding6.root;
                                            Intrinsics.checkNotNullExpressionValue(coordinatorLayout2, "getRoot(...)");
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
        // Reached only when a lookup returned null. For example, a layout lacking title_text gets
        // past the first four lookups and fails here, with i naming title_text in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        // super runs first; requireActivity then throws if the fragment is detached, and the cast
        // throws unless the host is an ActivityBus.
        super.onDestroyView();
        WindowInsetsControllerCompat windowInsetsHelper = ((ActivityBus) requireActivity()).windowInsetsHelper;
        Intrinsics.checkNotNull(windowInsetsHelper);
        // The insets-type value 3 is passed as is to the activity's controller, before the binding
        // is released.
        windowInsetsHelper.show(3);
        // Dropping the binding lets the views be collected while the fragment instance lives on;
        // from here on onApplyWindowInsets and showFullscreenMessage would throw.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Launched in the view lifecycle's scope, so the coroutine is cancelled when this view is
        // destroyed, and a new one starts each time the view is recreated.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UrnikLifecycleCoroutine(this, null));
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // View model
    public final UrnikViewModel getViewModel() {
        // The first call triggers creation through the providers wired in the constructor; later
        // calls return the same instance.
        return (UrnikViewModel) this.viewModelLazy.getValue();
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Listener overrides
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The inset-type value 131 is passed as is; only the top and bottom of the result are
        // used, and left and right are ignored.
        androidx.core.graphics.Insets insets = windowInsets.getInsets(131);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        FragmentUrnikBinding fragmentUrnikBinding = this.binding;
        Intrinsics.checkNotNull(fragmentUrnikBinding);
        // Padding the app bar by the top inset moves its toolbar below that area while the bar's
        // background still covers it.
        fragmentUrnikBinding.appBarLayout.setPadding(0, insets.top, 0, 0);

        // Worked example: if dpToPx returns 21 for 8 and 42 for 16, and the bottom inset is 63,
        // titleText gets 42 left and right, 21 top and 84 bottom.
        int dpToPx = dpToPx(8);
        int dpToPx2 = dpToPx(16);
        FragmentUrnikBinding fragmentUrnikBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentUrnikBinding2);
        fragmentUrnikBinding2.titleText.setPadding(dpToPx2, dpToPx, dpToPx2, dpToPx + insets.bottom);
        // The returned insets have top and bottom reduced by what was applied here, so child views
        // do not pad for the same space twice; left and right pass through unchanged.
        WindowInsetsCompat result = windowInsets.inset(0, insets.top, 0, insets.bottom);
        Intrinsics.checkNotNullExpressionValue(result, "inset(...)");
        return result;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Static helpers
    public static final void showFullscreenMessage(FragmentUrnik urnik, int messageResId, int iconResId) {
        // Static and takes the fragment explicitly; it reads urnik.binding, so it must be called
        // only while the fragment has a view, or checkNotNull throws NullPointerException.
        FragmentUrnikBinding fragmentUrnikBinding = urnik.binding;
        Intrinsics.checkNotNull(fragmentUrnikBinding);

        View fullscreenMessageContainer = fragmentUrnikBinding.fullscreenMessageContainer;
        AppCompatTextView messageText = fragmentUrnikBinding.messageText;

        CircularProgressIndicator progressCircular = fragmentUrnikBinding.progressCircular;
        LinearProgressIndicator progressLinear = fragmentUrnikBinding.progressLinear;
        FrameLayout mapContainer = fragmentUrnikBinding.mapContainer;

        // -1 is the sentinel for hiding the panel, and iconResId is then ignored.
        if (messageResId == -1) {
            // Hide everything
            Intrinsics.checkNotNullExpressionValue(fullscreenMessageContainer, "fullscreenMessageContainer");
            // 0 is View.VISIBLE. Here the transition runs only if the message was showing. On the
            // message path it always runs.
            if (fullscreenMessageContainer.getVisibility() == 0) {
                // The transition has to begin before the visibility changes below so they animate
                // rather than jump; null selects the default transition.
                TransitionManager.beginDelayedTransition(urnik.binding.root, null);
            }
            // This path also hides mapContainer and leaves mapView as it is, so after a message
            // mapView stays GONE until other code changes it.
            fullscreenMessageContainer.setVisibility(View.GONE);
            progressCircular.setVisibility(View.GONE);
            progressLinear.setVisibility(View.GONE);
            mapContainer.setVisibility(View.GONE);
            return;
        }

        // The message path hides the map and both progress bars, so only the message shows.
        TransitionManager.beginDelayedTransition(urnik.binding.root, null);
        fragmentUrnikBinding.mapView.setVisibility(View.GONE);
        progressCircular.setVisibility(View.GONE);
        progressLinear.setVisibility(View.GONE);
        mapContainer.setVisibility(View.GONE);

        // Show fullscreen message
        Resources resources = urnik.getResources();
        // ResourcesCompat.getDrawable throws Resources.NotFoundException for an unknown iconResId,
        // which would leave the views above hidden and no message shown.
        Drawable top = ResourcesCompat.getDrawable(resources, iconResId, null);
        // The icon goes in the top slot, drawn above the text at its intrinsic size, and the other
        // three slots are cleared.
        messageText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, top, (Drawable) null, (Drawable) null);
        // The int overload of setText resolves messageResId as a string resource.
        messageText.setText(messageResId);
        fullscreenMessageContainer.setVisibility(View.VISIBLE);
        // Loading hid the app bar; the message keeps it, so back and refresh stay at hand.
        fragmentUrnikBinding.content.setVisibility(View.VISIBLE);
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
}
