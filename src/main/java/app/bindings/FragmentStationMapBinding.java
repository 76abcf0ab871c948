/*
 * Keeps a root view and three children by position, typed only as View, so callers must cast each
 * child to the type its layout gives it.
 */
package app.bindings;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * View binding of a root with three child views, in layout order: item_attribution (name, text,
 * url) and item_linija (number, name, stations container).
 */
public final class FragmentStationMapBinding {
    public final View root;
    public final View first;
    public final View second;
    public final View third;

    public FragmentStationMapBinding(View root, View first, View second, View third) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** The stations container of a line row. */
    public LinearLayoutCompat getContainer() {
        // Casts without a check, so a ClassCastException is thrown when third is not a
        // LinearLayoutCompat.
        return (LinearLayoutCompat) third;
    }
}
