// Stand-in for the maps utility library's ClusterManager (not served here), with its own simple
// grouping: at the camera's zoom, items whose map points fall in the same square of 100 dp make
// one cluster; the renderer draws each cluster as one marker, or its items one by one when it is
// small. It makes itself the map's info-window adapter and info-window click listener, handing
// item markers to the marker collection's adapter and to the item info-window click listener.
package com.google.maps.android.clustering;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener {
    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    /** The markers of single items; only its info-window adapter is kept. */
    public static final class MarkerCollection {
        private GoogleMap.InfoWindowAdapter infoWindowAdapter;

        public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
            infoWindowAdapter = adapter;
        }
    }

    private static final float CELL_DP = 100f;

    private final GoogleMap map;
    private final Set<T> items = new LinkedHashSet<>();
    private final MarkerCollection itemMarkers = new MarkerCollection();
    private final DefaultClusterRenderer<T> clusterRenderer;
    private OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

    /**
     * Unlike the library, which leaves this wiring to the caller, this constructor takes over the
     * map's info-window adapter and info-window click listener. Setting either on the map
     * afterwards replaces this routing.
     */
    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.clusterRenderer = new DefaultClusterRenderer<>(context, map, this);
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                GoogleMap.InfoWindowAdapter adapter = itemMarkers.infoWindowAdapter;
                return adapter != null && clusterRenderer.getClusterItem(marker) != null ? adapter.getInfoWindow(marker) : null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                GoogleMap.InfoWindowAdapter adapter = itemMarkers.infoWindowAdapter;
                return adapter != null && clusterRenderer.getClusterItem(marker) != null ? adapter.getInfoContents(marker) : null;
            }
        });
        map.setOnInfoWindowClickListener(marker -> {
            T item = clusterRenderer.getClusterItem(marker);
            if (item != null && itemInfoWindowClickListener != null) {
                itemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
            }
        });
    }

    public boolean addItems(Collection<T> items) {
        return this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    public DefaultClusterRenderer<T> getRenderer() {
        return clusterRenderer;
    }

    public MarkerCollection getMarkerCollection() {
        return itemMarkers;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        itemInfoWindowClickListener = listener;
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    /** Groups the items at the current zoom and hands the clusters to the renderer at once. */
    public void cluster() {
        double cells = 256 * Math.pow(2, map.getCameraPosition().zoom) / CELL_DP;
        Map<String, Cluster<T>> clusters = new HashMap<>();
        for (T item : items) {
            double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, item.getPosition().latitude))));
            long column = (long) Math.floor((item.getPosition().longitude + 180) / 360 * cells);
            long row = (long) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * cells);
            Cluster<T> cluster = clusters.get(column + "," + row);
            if (cluster == null) {
                cluster = new Cluster<>();
                clusters.put(column + "," + row, cluster);
            }
            cluster.add(item);
        }
        clusterRenderer.onClustersChanged(new HashSet<>(clusters.values()));
    }
}
