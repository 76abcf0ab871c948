/*
 * Binds one station row in a trip screen and opens that station's details when the row is tapped.
 * A tap on a collapsed bottom sheet only raises it to half height. Otherwise, a debounced tap adds
 * a FragmentSyvibex for stationId as a new pane in the trip's TwoScreenLayout. stationId must be
 * set before the first such tap.
 */
package com.alrevia.lpp.bus;

import app.core.ItemStationBinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.alrevia.twoscreenlayout.TwoScreenLayout;

import kotlin.jvm.internal.Intrinsics;

public final class StationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final FragmentTrip trip;
    public final ItemStationBinding binding;
    /**
     * Both icons are loaded once per holder, and checkNotNull throws if either drawable cannot be
     * loaded.
     */
    public final Drawable iconCollapsed;
    public final Drawable iconExpanded;
    /**
     * Uptime in milliseconds of the last accepted click; it starts at 0.
     */
    public long lastClickTime;
    public String stationId;

    public StationViewHolder(FragmentTrip fragmentTrip, ItemStationBinding cacheStore) {
        super((FrameLayout) cacheStore.root);
        this.trip = fragmentTrip;
        this.binding = cacheStore;
        Resources resources = fragmentTrip.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, 2131165450, null);
        Intrinsics.checkNotNull(drawable);
        this.iconCollapsed = drawable;
        Drawable drawable2 = ResourcesCompat.getDrawable(fragmentTrip.getResources(), 2131165451, null);
        Intrinsics.checkNotNull(drawable2);
        this.iconExpanded = drawable2;
        ((FrameLayout) cacheStore.root).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        BottomSheetBehavior bottomSheetBehavior = this.trip.bottomSheet;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        // STATE_COLLAPSED (4) is raised to STATE_HALF_EXPANDED (6) and the click stops there, so a
        // tap on a collapsed sheet never opens a pane.
        if (bottomSheetBehavior.getState() == 4) {
            BottomSheetBehavior bottomSheetBehavior2 = this.trip.bottomSheet;
            Intrinsics.checkNotNull(bottomSheetBehavior2);
            bottomSheetBehavior2.setState(6);
            return;
        }
        // Ignore repeated clicks within 400 ms
        long uptimeMillis = SystemClock.uptimeMillis();
        // uptimeMillis does not jump with wall-clock changes. For example, after a click at 1000,
        // a click at 1350 is ignored and one at 1401 is accepted. lastClickTime is updated only on
        // accepted clicks.
        if (uptimeMillis - this.lastClickTime <= 400) {
            return;
        }
        this.lastClickTime = uptimeMillis;
        FragmentSyvibex.Companion companion = FragmentSyvibex.Companion;
        String str = this.stationId;
        if (str != null) {
            companion.getClass();
            FragmentSyvibex fragmentNewInstance = FragmentSyvibex.Companion.newInstance(str);
            TwoScreenLayout twoScreenLayout = this.trip.getTwoScreenLayout();
            Intrinsics.checkNotNull(twoScreenLayout);
            twoScreenLayout.addPane(fragmentNewInstance, true);
            return;
        }
        // Reached when the row is clicked before a station ID has been bound.
        Intrinsics.throwUninitializedPropertyAccessException("stevilka");
        throw null;
    }
}
