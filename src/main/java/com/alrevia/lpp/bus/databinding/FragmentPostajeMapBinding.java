/*
 * Binds the station map tab's layout. inflate inflates tab_main_postaje_map, and the private
 * constructor casts the returned view to CoordinatorLayout and looks up the location-permission
 * button and the inset container by id.
 */
package com.alrevia.lpp.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alrevia.lpp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout tab_main_postaje_map (the station map tab). */
public final class FragmentPostajeMapBinding {
    public final CoordinatorLayout root;
    public final FloatingActionButton mapLocationPermissionFab;
    public final View insetContainer;

    private FragmentPostajeMapBinding(View root) {
        // The cast is made eagerly, so a view that is not a CoordinatorLayout throws
        // ClassCastException during construction.
        this.root = (CoordinatorLayout) root;
        // findViewById returns null for an id absent from the layout, so these two fields can be
        // null.
        this.mapLocationPermissionFab = root.findViewById(R.id.mapLocationPermissionFab);
        this.insetContainer = root.findViewById(R.id.insetContainer);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static FragmentPostajeMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentPostajeMapBinding(inflater.inflate(R.layout.tab_main_postaje_map, parent, attach));
    }
}
