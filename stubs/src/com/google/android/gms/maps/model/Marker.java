// Stand-in for Google Maps' Marker (Play services are not served here): a marker on the stand-in
// GoogleMap, which is told when the marker is removed or opens its info window.
package com.google.android.gms.maps.model;

public final class Marker {
    /** Stand-in only: the map that holds the marker. */
    public interface Host {
        void onRemove(Marker marker);

        void onShowInfoWindow(Marker marker);
    }

    private final Host host;
    private final LatLng position;
    private final String title;
    private final String snippet;

    /**
     * Play services gives Marker no public constructor; its markers come only from
     * GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        host.onShowInfoWindow(this);
    }

    public void remove() {
        host.onRemove(this);
    }

    @Override
    public String toString() {
        return "Marker{" + title + ", " + snippet + ", " + position + "}";
    }
}
