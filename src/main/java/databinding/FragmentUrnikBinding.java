/*
 * Holds the fragment_urnik views twice over: once under the layout's own names and once under role
 * names. The constructor takes only the ten layout views and copies six of them into the role
 * fields, so both names always reach the same object. messageText, fullscreenMessageContainer and
 * progressLinear have no role name.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding of fragment_urnik. The viewer code also names its views by role: toolbar (mainToolbar),
 * image (mapView), alert (titleText), content (the app bar, hidden in full screen), loading
 * (mapContainer, which holds the loading circle) and progress (that circle).
 */
public final class FragmentUrnikBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBarLayout;
    public final AppCompatTextView messageText;
    public final FrameLayout fullscreenMessageContainer;
    public final MaterialToolbar mainToolbar;
    public final AppCompatTextView titleText;
    public final SubsamplingScaleImageView mapView;
    public final FrameLayout mapContainer;
    public final CircularProgressIndicator progressCircular;
    public final LinearProgressIndicator progressLinear;

    /**
     * These are not separate views: each role field is set from a constructor argument. Since all
     * fields are final, toolbar == mainToolbar and progress == progressCircular hold for the
     * binding's whole life.
     */
    public final MaterialToolbar toolbar;
    public final SubsamplingScaleImageView image;
    public final AppCompatTextView alert;
    public final AppBarLayout content;
    public final FrameLayout loading;
    public final CircularProgressIndicator progress;

    public FragmentUrnikBinding(CoordinatorLayout root, AppBarLayout appBarLayout, AppCompatTextView messageText, FrameLayout fullscreenMessageContainer, MaterialToolbar mainToolbar, AppCompatTextView titleText, SubsamplingScaleImageView mapView, FrameLayout mapContainer, CircularProgressIndicator progressCircular, LinearProgressIndicator progressLinear) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.messageText = messageText;
        this.fullscreenMessageContainer = fullscreenMessageContainer;
        this.mainToolbar = mainToolbar;
        this.titleText = titleText;
        this.mapView = mapView;
        this.mapContainer = mapContainer;
        this.progressCircular = progressCircular;
        this.progressLinear = progressLinear;
        // The copies come from the parameters rather than new lookups, which keeps that identity;
        // adding a role means adding both the field and its assignment here.
        this.toolbar = mainToolbar;
        this.image = mapView;
        this.alert = titleText;
        this.content = appBarLayout;
        this.loading = mapContainer;
        this.progress = progressCircular;
    }
}
