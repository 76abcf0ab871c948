/*
 * Holds the fragment_obmocja views as final fields: the root, its app bar and toolbar, and two
 * separate zoomable image views, map1 and map2. It does no inflation or lookup; the constructor
 * only stores the views it receives.
 */
package databinding;

import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fragment_obmocja. */
public final class FragmentObmocjaBinding {
    public final FrameLayout root;
    public final AppBarLayout appBar;
    public final MaterialToolbar toolbar;
    public final SubsamplingScaleImageView map1;
    public final SubsamplingScaleImageView map2;

    public FragmentObmocjaBinding(FrameLayout root, AppBarLayout appBar, MaterialToolbar toolbar,
            SubsamplingScaleImageView map1, SubsamplingScaleImageView map2) {
        this.root = root;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.map1 = map1;
        this.map2 = map2;
    }
}
