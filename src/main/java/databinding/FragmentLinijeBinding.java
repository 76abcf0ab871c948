/*
 * Holds the fragment_linije views (the root layout with its app bar, toolbar and list) as final
 * fields; the constructor only stores what it is given, so the caller must find each view first.
 */
package databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fragment_linije. */
public final class FragmentLinijeBinding {
    public final LinearLayoutCompat root;
    public final AppBarLayout appBar;
    public final RecyclerView recycler;
    public final MaterialToolbar toolbar;

    public FragmentLinijeBinding(LinearLayoutCompat root, AppBarLayout appBar, RecyclerView recycler, MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }
}
