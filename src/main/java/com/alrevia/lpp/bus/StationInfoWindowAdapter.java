/*
 * Google Maps calls getInfoWindow first; returning null there keeps the default window frame, and
 * the map then asks getInfoContents for the body. The body shows the name of the station looked up
 * by the marker's snippet, or the marker's title when the snippet is missing or matches no
 * station, with the snippet itself below it.
 */
package com.alrevia.lpp.bus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrevia.lpp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.Map;

import model.Station;

/** The info window of a station marker: the station's name and number (the marker's snippet). */
public final class StationInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final Map<String, Station> stations;

    public StationInfoWindowAdapter(Context context, LayoutInflater inflater, Map<String, Station> stations) {
        this.context = context;
        this.inflater = inflater;
        this.stations = stations;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflated with a null parent, because the map takes the returned view rather than a
        // container.
        View view = inflater.inflate(R.layout.bus_info_window_contents, null, false);
        Station station = marker.getSnippet() != null ? stations.get(marker.getSnippet()) : null;
        ((TextView) view.findViewById(R.id.info_window_title)).setText(station != null ? station.name : marker.getTitle());
        ((TextView) view.findViewById(R.id.info_window_text)).setText(marker.getSnippet());
        return view;
    }
}
