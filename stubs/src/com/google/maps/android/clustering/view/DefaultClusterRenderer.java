// Stand-in for the maps utility library's DefaultClusterRenderer (not served here): puts a marker
// (title and snippet of the item) on the map for each item of a cluster smaller than the minimum
// cluster size, and one round marker showing the count for each larger cluster.
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final GoogleMap map;
    private final float density;
    private final List<Marker> markers = new ArrayList<>();
    private final Map<Marker, T> itemMarkers = new HashMap<>();
    private int minClusterSize = 4;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setMinClusterSize(int minClusterSize) {
        this.minClusterSize = minClusterSize;
    }

    public T getClusterItem(Marker marker) {
        return itemMarkers.get(marker);
    }

    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        itemMarkers.clear();
        for (Cluster<T> cluster : clusters) {
            if (cluster.getSize() < minClusterSize) {
                for (T item : cluster.getItems()) {
                    Marker marker = map.addMarker(new MarkerOptions().position(item.getPosition()).title(item.getTitle()).snippet(item.getSnippet()));
                    markers.add(marker);
                    itemMarkers.put(marker, item);
                }
            } else {
                // Every cluster gets a fresh marker here, whereas the library reuses and animates
                // its markers. Its bubbles show rounded buckets such as 10+, with a colour per
                // bucket; this bubble shows the exact count in one blue.
                markers.add(map.addMarker(new MarkerOptions().position(cluster.getPosition()).icon(BitmapDescriptorFactory.fromBitmap(bubble(cluster.getSize())))));
            }
        }
    }

    private Bitmap bubble(int count) {
        int size = (int) (40 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(0xff1565c0);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 3 * density, paint);
        paint.setColor(0xffffffff);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        return bitmap;
    }
}
