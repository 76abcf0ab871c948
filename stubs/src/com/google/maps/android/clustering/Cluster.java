// Stand-in for the maps utility library's Cluster (not served here): items that lie close
// together, at their mean position.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Cluster<T extends ClusterItem> {
    private final List<T> items = new ArrayList<>();

    public LatLng getPosition() {
        double latitude = 0;
        double longitude = 0;
        for (T item : items) {
            latitude += item.getPosition().latitude;
            longitude += item.getPosition().longitude;
        }
        // Here a cluster sits at the mean of its items, whereas the library's default algorithm
        // places it at one item's position.
        return new LatLng(latitude / items.size(), longitude / items.size());
    }

    public Collection<T> getItems() {
        return items;
    }

    void add(T item) {
        items.add(item);
    }

    public int getSize() {
        return items.size();
    }
}
