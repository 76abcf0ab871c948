/*
 * Holds the fragment_shema views as final fields: the root, app bar and toolbar, plus two zoomable
 * image views, schemeImage1 and schemeImage2, which the caller drives separately. Nothing is
 * inflated or looked up here; the constructor stores its arguments as given.
 */
package databinding;

import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fragment_shema. */
public final class FragmentShemaBinding {
    public final FrameLayout root;
    public final AppBarLayout appBar;
    public final MaterialToolbar toolbar;
    public final SubsamplingScaleImageView schemeImage1;
    public final SubsamplingScaleImageView schemeImage2;

    public FragmentShemaBinding(FrameLayout root, AppBarLayout appBar, MaterialToolbar toolbar,
            SubsamplingScaleImageView schemeImage1, SubsamplingScaleImageView schemeImage2) {
        this.root = root;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.schemeImage1 = schemeImage1;
        this.schemeImage2 = schemeImage2;
    }
}
