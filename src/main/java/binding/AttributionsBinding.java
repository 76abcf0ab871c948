/*
 * Holds the attributions screen's views in final fields set once by the constructor: the outer
 * LinearLayoutCompat root, its app bar and toolbar, and the RecyclerView of attributions.
 */
package binding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of fragment_attributions (FragmentAttributions).
 */
public final class AttributionsBinding {
    public final LinearLayoutCompat root;
    public final AppBarLayout appBar;
    public final RecyclerView attributionsRecyclerview;
    public final MaterialToolbar toolbar;

    public AttributionsBinding(LinearLayoutCompat root, AppBarLayout appBar, RecyclerView attributionsRecyclerview, MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.attributionsRecyclerview = attributionsRecyclerview;
        this.toolbar = toolbar;
    }
}
