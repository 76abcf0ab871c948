/*
 * Shows a toolbar over a vertical RecyclerView that gets a ScheduleAdapter built with this
 * fragment. onCreateView inflates the layout, checks each required child by id, builds
 * AttributionsBinding and registers the fragment as the root's window-insets listener.
 * onViewCreated then hands the fragment to AttributionsLifecycleStarter. binding and adapter exist
 * only between onCreateView and onDestroyView, and onApplyWindowInsets reads binding, so it
 * depends on the view existing. The AttributionsState view model is held lazily and outlives the
 * view.
 */
package com.alrevia.lpp;

import kotlin.Lazy;


import binding.AttributionsBinding;

import app.bus.AttributionsLifecycleStarter;
import app.bus.BaseFragment;
import app.bus.ScheduleAdapter;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.view.ViewCompat;

import app.timetable.AttributionsState;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.WeakHashMap;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Reflection;

public final class FragmentAttributions extends BaseFragment implements OnApplyWindowInsetsListener {
    public AttributionsBinding binding;
    public ScheduleAdapter adapter;
    /**
     * Resolved on the first getValue(), when the three lambdas run; the first access must
     * therefore come after the fragment is attached, and the view model is scoped to this
     * fragment's own store.
     */
    public final Lazy<AttributionsState> viewModel;

    public FragmentAttributions() {
        // The owner lazy is shared by the store, extras and factory producers
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AttributionsState.class), () -> getViewModelStore(), () -> getDefaultViewModelCreationExtras(), () -> getDefaultViewModelProviderFactory());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment machinery adds the returned root
        // itself.
        View root = inflater.inflate(R.layout.fragment_attributions, container, false);
        // id always holds the child looked up last, so the exception at the end names the first
        // one missing: with app_bar found but no RecyclerView, id is left at
        // attributions_recyclerview.
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(root, R.id.app_bar);
        if (appBarLayout != null) {
            id = R.id.attributions_recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.attributions_recyclerview);
            if (recyclerView != null) {
                id = R.id.toolbar;
                MaterialToolbar materialToolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
                if (materialToolbar != null) {
                    // The layout root must be a LinearLayoutCompat or this cast throws
                    // ClassCastException.
                    this.binding = new AttributionsBinding((LinearLayoutCompat) root, appBarLayout, recyclerView, materialToolbar);
                    setupToolbar(materialToolbar);
                    LinearLayoutCompat root2 = this.binding.root;
                    ViewCompat.setOnApplyWindowInsetsListener(root2, this);
                    RecyclerView recyclerView2 = this.binding.attributionsRecyclerview;
                    recyclerView2.getContext();
                    recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
                    ScheduleAdapter scheduleAdapter = new ScheduleAdapter(this);
                    this.adapter = scheduleAdapter;
                    recyclerView2.setAdapter(scheduleAdapter);
                    LinearLayoutCompat root3 = this.binding.root;
                    return root3;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment keeps no view references once its view is gone; any later
        // binding access throws NullPointerException.
        this.binding = null;
        this.adapter = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AttributionsLifecycleStarter.launchAttributions(this);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // 131: system bars together with the display cutout
        Insets systemBars = insets.getInsets(131);
        this.binding.appBar.setPadding(0, systemBars.top, 0, 0);
        RecyclerView recyclerView = this.binding.attributionsRecyclerview;
        // Left, right and top padding are kept. Bottom is set outright to dpToPx(8) plus the
        // inset, so repeated dispatches don't add up: if dpToPx(8) returns 16 and the bottom inset
        // is 48, the padding becomes 64.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), dpToPx(8) + systemBars.bottom);
        // Children of the root then receive the insets minus the top and bottom amounts applied
        // here.
        WindowInsetsCompat remainingInsets = insets.inset(0, systemBars.top, 0, systemBars.bottom);
        return remainingInsets;
    }
}
