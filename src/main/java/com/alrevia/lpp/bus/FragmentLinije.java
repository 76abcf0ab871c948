/*
 * Shows a toolbar over a list in a RecyclerView. onCreateView checks the required child views,
 * builds the binding and a ScheduleAdapter, and registers the fragment for insets; onViewCreated
 * then starts a LinijeObserver in the view lifecycle scope. binding and linijeAdapter are set only
 * between onCreateView and onDestroyView. Insets pad the app bar on top and the list at the
 * bottom, and are consumed.
 */
package com.alrevia.lpp.bus;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.bus.ScheduleAdapter;

import app.ui.LinijeFragmentBase;
import app.ui.LinijeObserver;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import databinding.FragmentLinijeBinding;

import androidx.core.graphics.Insets;

import dagger.Lazy;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentLinije extends LinijeFragmentBase implements OnApplyWindowInsetsListener {
    /**
     * Non-null only between onCreateView and onDestroyView; onApplyWindowInsets asserts it.
     */
    public FragmentLinijeBinding binding;
    public Lazy<linije.repository.LinijeRepository> linijeRepository;
    /**
     * Kept in a field so it can be reached outside onCreateView; cleared together with the binding
     * in onDestroyView.
     */
    public ScheduleAdapter linijeAdapter;
    public long lineId;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated against the container for layout parameters but not attached; the fragment
        // framework attaches the returned root.
        View view = inflater.inflate(2131427384, container, false);
        // id of the view to report if a required child is missing
        int missingId = 2131230804;
        // Children are checked in nesting order; the first one not found leaves its id in
        // missingId for the exception at the end.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, 2131230804);
        if (appBar != null) {
            missingId = 2131230979;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131230979);
            if (recyclerView != null) {
                missingId = 2131230992;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131230992);
                if (toolbar != null) {
                    LinearLayoutCompat rootView = (LinearLayoutCompat) view;
                    this.binding = new FragmentLinijeBinding(rootView, appBar, recyclerView, toolbar);
                    setupToolbar(toolbar);
                    FragmentLinijeBinding fragmentLinijeBinding = this.binding;
                    Intrinsics.checkNotNull(fragmentLinijeBinding);
                    RecyclerView recycler = fragmentLinijeBinding.recycler;
                    recycler.getContext();
                    recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
                    // Tells the RecyclerView that adapter changes do not change its own size, so
                    // it can skip relayout requests for them.
                    recycler.setHasFixedSize(true);
                    ScheduleAdapter scheduleAdapter = new ScheduleAdapter(this);
                    this.linijeAdapter = scheduleAdapter;
                    recycler.setAdapter(scheduleAdapter);
                    FragmentLinijeBinding fragmentLinijeBinding2 = this.binding;
                    Intrinsics.checkNotNull(fragmentLinijeBinding2);
                    // Insets reaching the root view go to onApplyWindowInsets below.
                    ViewCompat.setOnApplyWindowInsetsListener(fragmentLinijeBinding2.root, this);
                    FragmentLinijeBinding fragmentLinijeBinding3 = this.binding;
                    Intrinsics.checkNotNull(fragmentLinijeBinding3);
                    LinearLayoutCompat root = fragmentLinijeBinding3.root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both references are dropped after super.onDestroyView, so a later onCreateView builds
        // fresh ones.
        this.linijeAdapter = null;
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the view lifecycle rather than the fragment's, so the observation is cancelled
        // with the view and started again on the next onViewCreated.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LinijeObserver(this).observe(continuation));
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat) {
        Intrinsics.checkNotNullParameter(v, "v");
        Insets insets = windowInsetsCompat.getInsets(131);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        FragmentLinijeBinding fragmentLinijeBinding = this.binding;
        Intrinsics.checkNotNull(fragmentLinijeBinding);
        fragmentLinijeBinding.appBar.setPadding(0, insets.top, 0, 0);
        FragmentLinijeBinding fragmentLinijeBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentLinijeBinding2);
        RecyclerView recyclerView = fragmentLinijeBinding2.recycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "linijeRecyclerview");
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), insets.bottom);
        // Returning CONSUMED means child views receive no insets.
        WindowInsetsCompat CONSUMED = WindowInsetsCompat.CONSUMED;
        Intrinsics.checkNotNullExpressionValue(CONSUMED, "CONSUMED");
        return CONSUMED;
    }
}
