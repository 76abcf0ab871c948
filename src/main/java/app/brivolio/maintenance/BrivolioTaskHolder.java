/*
 * Holds the three views of the timetable list's header card in final fields set once by the
 * constructor, so a holder always refers to the views it was built with.
 */
package app.brivolio.maintenance;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of the header card of the timetable list (layout 0x7f0b004f): first is the root, second
 * the refresh button, third the text.
 */
public final class BrivolioTaskHolder {
    public final MaterialCardView first;
    public final MaterialButton second;
    public final AppCompatTextView third;

    public BrivolioTaskHolder(MaterialCardView first, MaterialButton second, AppCompatTextView third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
