// Stand-in for Google Maps' MapsInitializer (Play services are not served here): the stand-in map
// needs no set-up, so it only answers the renderer asked for.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public enum Renderer { LEGACY, LATEST }

    private MapsInitializer() {
    }

    /** Returns 0, Play services' "success". */
    public static synchronized int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        if (callback != null) {
            callback.onMapsSdkInitialized(preferredRenderer == null ? Renderer.LATEST : preferredRenderer);
        }
        // Always 0 here, whereas Play services returns a ConnectionResult error code when it is
        // missing or out of date.
        return 0;
    }
}
