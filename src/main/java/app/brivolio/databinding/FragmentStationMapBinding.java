/*
 * Holds the views of one timetable row. Its LinearLayoutCompat root also serves as the row's
 * container.
 */
package app.brivolio.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/** Binding of a timetable row (layout item_urnik_linija): title, line code and subtitle. */
public final class FragmentStationMapBinding {
    public final LinearLayoutCompat rootView;
    public final LinearLayoutCompat container;
    public final AppCompatTextView title;
    public final AppCompatTextView code;
    public final AppCompatTextView subtitle;

    public FragmentStationMapBinding(LinearLayoutCompat rootView, AppCompatTextView title, AppCompatTextView code, AppCompatTextView subtitle) {
        this.rootView = rootView;
        // container is the same object as rootView, so padding, children or visibility changed
        // through either name affect one view.
        this.container = rootView;
        this.title = title;
        this.code = code;
        this.subtitle = subtitle;
    }
}
