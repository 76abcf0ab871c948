/*
 * Unlike the other bindings, its fields are public and mutable and it has no constructor, so every
 * field reads null until it is assigned. BrivolioListCollector drives progressContainer and
 * progressIndicator through it.
 */
package bindings;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** Binding of fragment_brivolio_list; FragmentBrivolioList fills the fields. */
public final class FragmentUrnikiListBinding {
    public LinearLayoutCompat root;
    public AppBarLayout appBar;
    public AppCompatTextView messageTitle;
    public FrameLayout fullscreenContainer;
    public MaterialToolbar toolbar;
    public LinearLayoutCompat progressContainer;
    public AppCompatTextView messageSubtitle;
    public RecyclerView recyclerView;
    public LinearProgressIndicator progressIndicator;
}
