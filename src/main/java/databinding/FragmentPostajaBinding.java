/*
 * Unlike the constructor-only bindings, it inflates fragment_syvibex itself through inflate(). Its
 * private constructor then finds each child by id and keeps it in a final field: the collapsing
 * toolbar, the pull-to-refresh list, and an overlay with a status icon and text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrevia.lpp.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fragment_syvibex (the station screen). */
public final class FragmentPostajaBinding {
    public final CoordinatorLayout coordinator;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final MaterialToolbar toolbar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final FrameLayout overlay;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView statusText;

    private FragmentPostajaBinding(View root) {
        // The inflated view must be a CoordinatorLayout, or this cast throws ClassCastException.
        this.coordinator = (CoordinatorLayout) root;
        // findViewById leaves a field null when no view has the id, and assigning to the field's
        // type throws when the view is of another class.
        this.collapsingToolbar = root.findViewById(R.id.collapsingToolbar);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.swipeRefresh = root.findViewById(R.id.swipeRefresh);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.overlay = root.findViewById(R.id.overlay);
        this.statusIcon = root.findViewById(R.id.statusIcon);
        this.statusText = root.findViewById(R.id.statusText);
    }

    public CoordinatorLayout getRoot() {
        return coordinator;
    }

    public static FragmentPostajaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentPostajaBinding(inflater.inflate(R.layout.fragment_syvibex, parent, attach));
    }
}
