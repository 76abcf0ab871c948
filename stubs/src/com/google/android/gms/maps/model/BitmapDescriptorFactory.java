// Stand-in for Google Maps' BitmapDescriptorFactory (Play services are not served here); the
// stand-in cluster renderer draws its cluster bubbles with it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * This works without any map set-up here, whereas Play services fails when the maps SDK has
     * not been initialized.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
