/*
 * Shows a list tied to a station id in a RecyclerView, and switches between that list and a
 * full-screen message with an icon. The constructor sets up a ViewModel scoped to the fragment
 * itself: OwnerProvider returns the fragment, StoreOwnerProvider casts it, and that single Lazy
 * feeds the store, extras and factory producers. onCreateView builds the binding by hand,
 * registers inset handling and the toolbar menu, and gives the adapter the ViewModel's station id.
 * onViewCreated then starts a coroutine tied to the view lifecycle. binding and adapter exist only
 * between onCreateView and onDestroyView, and every method here that reads binding throws if it is
 * called outside that window.
 */
package com.alrevia.lpp.bus.brivolio;

import kotlin.jvm.internal.Ref;

import androidx.transition.TransitionManager;

import kotlinx.coroutines.BuildersKt;

import androidx.core.graphics.Insets;

import androidx.core.view.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.content.res.ResourcesCompat;

import kotlin.LazyKt;
import androidx.viewbinding.ViewBindings;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.FragmentUrnikiListBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.alrevia.lpp.R;
import com.alrevia.lpp.viewmodels.BrivolioListViewModel;

import java.util.WeakHashMap;

import kotlin.Lazy;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ui.DispatchingAction;

import app.timetable.adapter.BaseBrivolioListFragment;
import app.timetable.adapter.BrivolioListAdapter;
import app.timetable.adapter.BrivolioListLifecycleCoroutine;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class FragmentBrivolioList extends BaseBrivolioListFragment implements OnApplyWindowInsetsListener {
    /**
     * The single Companion instance, created in the static initialiser; the Companion field below
     * refers to the same object.
     */
    public static final Companion companion;
    /** The companion as Kotlin callers name it. */
    public static final Companion Companion;
    /**
     * Set in onCreateView and cleared in onDestroyView. It is null outside the view's lifetime, so
     * every read goes through checkNotNull.
     */
    public FragmentUrnikiListBinding binding;
    /**
     * Created in onCreateView with this fragment and the station id, and cleared together with
     * binding in onDestroyView.
     */
    public BrivolioListAdapter adapter;
    /**
     * Resolved on the first getValue, which creates or fetches BrivolioListViewModel from this
     * fragment's own ViewModelStore.
     */
    public final Lazy viewModel;

    static {
        companion = new Companion(0);
        Companion = companion;
    }

    public FragmentBrivolioList() {
        Lazy storeOwner;
        OwnerProvider ownerProvider = new OwnerProvider(this);
        // All three producers share storeOwner, so the store, the extras and the factory come from
        // one owner, which here is this fragment; LazyKt.lazy computes that owner at most once.
        storeOwner = LazyKt.lazy(new StoreOwnerProvider(ownerProvider));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BrivolioListViewModel.class),
                new ViewModelStoreProvider(storeOwner),
                new CreationExtrasProvider(storeOwner), new FactoryProvider(this, storeOwner));
        return;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        Insets petIcon;
        WindowInsetsCompat consumed;
        Intrinsics.checkNotNullParameter(v, "v");
        WindowInsetsCompat impl = windowInsets;
        // Reads the insets for the type mask 131 as one Insets value; only its top and bottom are
        // used below.
        petIcon = impl.getInsets(131);
        Intrinsics.checkNotNullExpressionValue(petIcon, "getInsets(...)");
        FragmentUrnikiListBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        AppBarLayout appBar = (AppBarLayout) binding.appBar;
        // The top inset becomes the app bar's top padding. Its left, right and bottom padding are
        // set to 0, which replaces any values from the layout.
        appBar.setPadding(0, petIcon.top, 0, 0);
        FragmentUrnikiListBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        RecyclerView urnikLinijeRecyclerview = (RecyclerView) binding1.recyclerView;
        Intrinsics.checkNotNullExpressionValue(urnikLinijeRecyclerview, "urnikLinijeRecyclerview");
        // Only the bottom padding changes. For example, a bottom inset of 48 px gives the list 48
        // px of bottom padding, while its left, top and right padding keep their values.
        urnikLinijeRecyclerview.setPadding(urnikLinijeRecyclerview.getPaddingLeft(),
                urnikLinijeRecyclerview.getPaddingTop(),
                urnikLinijeRecyclerview.getPaddingRight(),
                petIcon.bottom);
        // Returns the insets shrunk by the top and bottom that were just applied, so child views
        // receive those sides already consumed. For example, top 24 and bottom 48 yield insets
        // with those sides reduced by 24 and 48.
        consumed = impl.inset(0, petIcon.top, 0, petIcon.bottom);
        Intrinsics.checkNotNullExpressionValue(consumed, "inset(...)");
        return consumed;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container; the returned root is attached by the fragment
        // machinery.
        View inflate = inflater.inflate(R.layout.fragment_brivolio_list, container, false);
        int i;
        int i2;
        // i always holds the id being looked up, so when a lookup returns null the exception below
        // names that exact view.
        i = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(inflate, R.id.app_bar);
        if (appBarLayout != null) {
            i = R.id.message_title;
            AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(inflate, R.id.message_title);
            if (appCompatTextView != null) {
                i = R.id.fullscreen_message_container;
                FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(inflate, R.id.fullscreen_message_container);
                if (frameLayout != null) {
                    i = R.id.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar)ViewBindings.findChildViewById(inflate, R.id.toolbar);
                    if (materialToolbar != null) {
                        i = R.id.progress_container;
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat)ViewBindings.findChildViewById(inflate, R.id.progress_container);
                        if (linearLayoutCompat != null) {
                            i = R.id.message_subtitle;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(inflate, R.id.message_subtitle);
                            if (appCompatTextView2 != null) {
                                i = R.id.urnik_linije_recyclerview;
                                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(inflate, R.id.urnik_linije_recyclerview);
                                if (recyclerView != null) {
                                    i = R.id.progress_indicator;
                                    LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator)ViewBindings.findChildViewById(inflate, R.id.progress_indicator);
                                    if (linearProgressIndicator != null) {
                                        // The layout's root must itself be a LinearLayoutCompat;
                                        // the cast throws otherwise.
                                        LinearLayoutCompat rootLayout = (LinearLayoutCompat)inflate;
                                        FragmentUrnikiListBinding viewStateImpl = new FragmentUrnikiListBinding();
                                        viewStateImpl.root = rootLayout;
                                        viewStateImpl.appBar = appBarLayout;
                                        viewStateImpl.messageTitle = appCompatTextView;
                                        viewStateImpl.fullscreenContainer = frameLayout;
                                        viewStateImpl.toolbar = materialToolbar;
                                        viewStateImpl.progressContainer = linearLayoutCompat;
                                        viewStateImpl.messageSubtitle = appCompatTextView2;
                                        viewStateImpl.recyclerView = recyclerView;
                                        viewStateImpl.progressIndicator = linearProgressIndicator;
                                        this.binding = viewStateImpl;
                                        setupToolbar(materialToolbar);
                                        FragmentUrnikiListBinding binding = this.binding;
                                        Intrinsics.checkNotNull(binding);
                                        // Forces the class's static initialisation
                                        // Inset callbacks read binding, so it is assigned before
                                        // the listener is registered.
                                        ViewCompat.setOnApplyWindowInsetsListener(
                                                (LinearLayoutCompat) binding.root, this);
                                        // A LongRef starting at 0 is created for each new view and
                                        // shared only with this menu listener.
                                        Ref.LongRef menuRef = new Ref.LongRef();
                                        FragmentUrnikiListBinding binding1 = this.binding;
                                        Intrinsics.checkNotNull(binding1);
                                        ((MaterialToolbar) binding1.toolbar).setOnMenuItemClickListener(new DispatchingAction(menuRef, 2, this));
                                        FragmentUrnikiListBinding binding2 = this.binding;
                                        Intrinsics.checkNotNull(binding2);
                                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
                                        RecyclerView recyclerView1 = (RecyclerView) binding2.recyclerView;
                                        recyclerView1.setLayoutManager(layoutManager);
                                        // Reading viewModel here creates the ViewModel if needed,
                                        // so the station id is available before the adapter is
                                        // built; this requires the fragment to be attached, as
                                        // requireContext above does too.
                                        String stationId = ((BrivolioListViewModel)this.viewModel.getValue()).getStationId();
                                        // The adapter is kept in the field as well as set on the
                                        // list, and a new one replaces it for each new view.
                                        recyclerView1.setAdapter(this.adapter = new BrivolioListAdapter(this, stationId));
                                        // Declares that item changes do not resize the
                                        // RecyclerView itself, so it can skip relaying out its own
                                        // bounds.
                                        recyclerView1.setHasFixedSize(true);
                                        FragmentUrnikiListBinding binding3 = this.binding;
                                        Intrinsics.checkNotNull(binding3);
                                        LinearLayoutCompat root = (LinearLayoutCompat) binding3.root;
                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        i2 = i;
        // Reached when any lookup above returned null; getResourceName turns the id in i2 into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // super runs first; binding and adapter are then dropped so that the destroyed views are
        // not held after this point.
        this.binding = null;
        this.adapter = null;
        return;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The coroutine runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed, and a new one starts with each new view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BrivolioListLifecycleCoroutine(this, null));
        return;
    }

    // message == -1 shows the list, anything else a full-screen message with the given icon
    public final void showMessage(int message, int icon) {
        FragmentUrnikiListBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        LinearLayoutCompat progressContainer = (LinearLayoutCompat) binding.progressContainer;
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        FrameLayout fullscreenMessageContainer = (FrameLayout) binding.fullscreenContainer;
        if (message != -1) {
            FragmentUrnikiListBinding binding1 = this.binding;
            Intrinsics.checkNotNull(binding1);
            // Animates the visibility changes below within the root layout.
            TransitionManager.beginDelayedTransition(
                    (LinearLayoutCompat) binding1.root, null);
            recyclerView.setVisibility(8);
            progressContainer.setVisibility(8);
            Resources resources = getResources();
            // Forces the class's static initialisation
            // icon is resolved only on this branch, so a caller showing the list may pass any icon
            // value.
            Drawable drawable = ResourcesCompat.getDrawable(resources, icon, null);
            AppCompatTextView messageTitle = (AppCompatTextView) binding.messageTitle;
            // The icon is placed above the title text, and message is applied as a string resource
            // id, not as literal text.
            messageTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            messageTitle.setText(message);
            fullscreenMessageContainer.setVisibility(0);
        }  else {
            Intrinsics.checkNotNullExpressionValue(fullscreenMessageContainer, "fullscreenMessageContainer");
            // Animates only when leaving a visible message; from any other state the switch to the
            // list happens instantly.
            if (fullscreenMessageContainer.getVisibility() == 0) {
                FragmentUrnikiListBinding binding1 = this.binding;
                Intrinsics.checkNotNull(binding1);
                TransitionManager.beginDelayedTransition(
                        (LinearLayoutCompat) binding1.root, null);
            }
            recyclerView.setVisibility(0);
            fullscreenMessageContainer.setVisibility(8);
            // The subtitle is hidden only on this branch; the message branch never sets it, so it
            // keeps whatever visibility it had before.
            progressContainer.setVisibility(8);
            ((AppCompatTextView) binding.messageSubtitle).setVisibility(8);
        }
        return;
    }

    /**
     * Holds no state; the int constructor ignores its argument and only delegates to the private
     * one for the static initialiser's call.
     */
    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(int value) {
            this();
        }
    }
}
