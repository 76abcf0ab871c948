/*
 * Reads saved values back out of a Bundle and casts them to the types the screens saved. It reads
 * an ImageViewState under a key the caller gives, and a CameraPosition under the fixed key
 * camera_position.
 */
package util;

import android.os.Bundle;

import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.google.android.gms.maps.model.CameraPosition;

/** Typed reads of saved instance state. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static ImageViewState getSerializable(String key, Bundle bundle) {
        // A missing key gives null through the cast; a value of another type throws
        // ClassCastException.
        return (ImageViewState) bundle.getSerializable(key);
    }

    public static CameraPosition getCameraPosition(Bundle bundle) {
        return (CameraPosition) bundle.getParcelable("camera_position");
    }
}
