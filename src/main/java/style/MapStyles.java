/*
 * Builds a MapStyleOptions from the raw resource map_night_style on each call. The class offers
 * only that static method and cannot be instantiated.
 */
package style;

import android.content.Context;

import com.alrevia.lpp.R;
import com.google.android.gms.maps.model.MapStyleOptions;

/** The maps' night style. */
public final class MapStyles {
    private MapStyles() {
    }

    public static MapStyleOptions nightStyle(Context context) {
        return MapStyleOptions.loadRawResourceStyle(context, R.raw.map_night_style);
    }
}
