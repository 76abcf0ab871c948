/*
 * Groups the settings screen's root, app bar and content container, plus its language and night
 * mode rows with their value texts. The fields are public and not final, so they stay null until
 * some code assigns them.
 */
package widget;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of fragment_nastavitve (FragmentNastavitve).
 */
public final class StopCardBinding {
    public LinearLayoutCompat root;
    public AppBarLayout appBar;
    public LinearLayoutCompat contentContainer;
    public LinearLayoutCompat languageContainer;
    public AppCompatTextView languageValue;
    public LinearLayoutCompat nightModeContainer;
    public AppCompatTextView nightModeValue;
}
