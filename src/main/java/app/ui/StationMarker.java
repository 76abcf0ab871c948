package app.ui;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

import model.Station;

/**
 * Pair of location and station object
 *
 * @param position Location of the station
 * @param stop     Station object
 */
public final class StationMarker implements ClusterItem {

    public final LatLng position;
    public final Station stop;

    /**
     * Both values are stored exactly as passed; neither is checked for null.
     */
    public StationMarker(LatLng position, Station stop) {
        this.position = position;
        this.stop = stop;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    /** The station's name, shown in the marker's info window. */
    @Override
    public String getTitle() {
        return stop.name;
    }

    /** The station's number. */
    @Override
    public String getSnippet() {
        return stop.id;
    }
}
