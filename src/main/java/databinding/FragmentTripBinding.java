/*
 * Inflates fragment_trip through inflate(), and the private constructor finds its app bar,
 * toolbar, list, map container and touch-intercepting frame by id. The TouchIntercepterFrameLayout
 * field is the view that keeps gestures inside it from being taken by its ancestors.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrevia.lpp.R;
import com.alrevia.lpp.views.TouchIntercepterFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fragment_trip. */
public final class FragmentTripBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    public final FrameLayout mapContainer;
    public final TouchIntercepterFrameLayout touchIntercepterLayout;

    private FragmentTripBinding(View root) {
        // The inflated root must be a CoordinatorLayout; each lookup below leaves its field null
        // when the id is absent and throws when the view has another class.
        this.root = (CoordinatorLayout) root;
        this.appBarLayout = root.findViewById(2131230804);
        this.toolbar = root.findViewById(2131230992);
        this.recyclerView = root.findViewById(R.id.recycler);
        this.mapContainer = root.findViewById(2131230973);
        this.touchIntercepterLayout = root.findViewById(2131231221);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static FragmentTripBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentTripBinding(inflater.inflate(R.layout.fragment_trip, parent, attach));
    }
}
