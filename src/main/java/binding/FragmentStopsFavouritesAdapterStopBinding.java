/*
 * Holds a station row's views in final fields set once by the constructor. RowViewHolder makes the
 * ConstraintLayout root clickable and sends the StarView's changes to the favourites. The row also
 * has its name and number text views and a direction image.
 */
package binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrevia.lpp.views.StarView;

/** Views of one station row, layout fragment_stops_favourites_adapter_stop. */
public final class FragmentStopsFavouritesAdapterStopBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView name;
    public final AppCompatImageView direction;
    public final StarView star;
    public final AppCompatTextView number;

    public FragmentStopsFavouritesAdapterStopBinding(ConstraintLayout root, AppCompatTextView name, AppCompatImageView direction, StarView star, AppCompatTextView number) {
        this.root = root;
        this.name = name;
        this.direction = direction;
        this.star = star;
        this.number = number;
    }
}
