/*
 * An AppCompatImageView that adds nothing of its own; its two-argument constructor is the one
 * layout inflation calls with the XML attributes.
 */
package app.starview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The star image inside a StarView. */
public class StarImageView extends AppCompatImageView {
    public StarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
