/*
 * Holds the debug screen's views in mutable public fields, each null until assigned: the root
 * layout, its app bar, a status text and three action buttons.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_debug (FragmentDebug).
 */
public final class FragmentDebugBinding {
    public LinearLayoutCompat root;
    public AppBarLayout appBar;
    public AppCompatTextView statusText;
    public MaterialButton linijeButton;
    public MaterialButton postajeButton;
    public MaterialButton saveAllButton;
}
