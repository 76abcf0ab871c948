package app.ui;

import com.google.android.gms.maps.model.LatLng;

import stops.Stop;

/**
 * Pair of location and station object
 *
 * @param position Location of the station
 * @param stop     Station object
 */
public final class StationMarker {

    public final LatLng position;
    public final Stop stop;

    /**
     * Both values are stored exactly as passed; neither is checked for null.
     */
    public StationMarker(LatLng position, Stop stop) {
        this.position = position;
        this.stop = stop;
    }
}
