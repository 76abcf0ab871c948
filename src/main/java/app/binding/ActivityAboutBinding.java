/*
 * Holds the about screen's views in public mutable fields with no constructor, so every field is
 * null until assigned. root is the coordinator layout, and the other fields are its buttons,
 * version text, author frame and collapsing toolbar.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_about (FragmentAbout).
 */
public final class ActivityAboutBinding {
    public CoordinatorLayout root;
    public MaterialButton attributions;
    public FrameLayout author;
    public MaterialButton privacyPolicy;
    public AppCompatTextView version;
    public CollapsingToolbarLayout collapsingToolbar;
}
