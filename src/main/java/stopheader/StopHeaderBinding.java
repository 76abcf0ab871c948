/*
 * Holds the station header's views (the back and menu buttons, the texts and the StarView) in
 * final fields that the constructor sets once. Code that binds a station to the header then needs
 * no view lookups.
 */
package stopheader;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrevia.lpp.views.StarView;

/** Views of the station header, layout item_syvibex_top. */
public final class StopHeaderBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton back;
    public final AppCompatImageButton overflowMenu;
    public final AppCompatTextView stationName;
    public final AppCompatTextView syvibexSmer;
    public final StarView star;
    public final AppCompatTextView stationNumber;
    public final AppCompatTextView syvibexBrivolio;

    /**
     * Four arguments are text views and two are image buttons, so a swapped order still compiles.
     * The constructor stores each argument as given and checks nothing.
     */
    public StopHeaderBinding(ConstraintLayout root, AppCompatImageButton back, AppCompatImageButton overflowMenu, AppCompatTextView stationName, AppCompatTextView syvibexSmer, StarView star, AppCompatTextView stationNumber, AppCompatTextView syvibexBrivolio) {
        this.root = root;
        this.back = back;
        this.overflowMenu = overflowMenu;
        this.stationName = stationName;
        this.syvibexSmer = syvibexSmer;
        this.star = star;
        this.stationNumber = stationNumber;
        this.syvibexBrivolio = syvibexBrivolio;
    }
}
