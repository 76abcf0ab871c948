/*
 * Holds the station map screen's views in final fields fixed at construction: the FrameLayout
 * root, the app bar with its toolbar, and the TouchIntercepterFrameLayout container.
 */
package binding;

import android.widget.FrameLayout;

import com.alrevia.lpp.views.TouchIntercepterFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fragment_station_map. */
public final class FragmentStationMapBinding {
    public final FrameLayout root;
    public final AppBarLayout appBar;
    public final MaterialToolbar toolbar;
    public final TouchIntercepterFrameLayout container;

    public FragmentStationMapBinding(FrameLayout root, AppBarLayout appBar, MaterialToolbar toolbar, TouchIntercepterFrameLayout container) {
        this.root = root;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.container = container;
    }
}
