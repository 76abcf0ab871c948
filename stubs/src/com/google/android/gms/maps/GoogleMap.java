// Stand-in for Google Maps' GoogleMap (Play services and their map renderer are not here). It keeps
// what the app puts on the map (markers, polylines, camera, padding, style, my-location flag,
// info-window adapter, listeners) and draws it as plain shapes on a View: a light ground (dark while
// a style is set), the lines in their colours, a red dot per marker (or its icon), the open info
// window above its marker and, while my-location is on, the my-location button at the top right.
// There are no tiles; a tap on a marker opens its info window, a tap on the window clicks it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    final View view;
    private final float density;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Marker, MarkerOptions> markers = new LinkedHashMap<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final int[] padding = new int[4];
    private final RectF infoWindowBounds = new RectF();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private MapStyleOptions style;
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private Marker infoWindowMarker;

    private final Marker.Host host = new Marker.Host() {
        @Override
        public void onRemove(Marker marker) {
            markers.remove(marker);
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
            }
            view.invalidate();
        }

        @Override
        public void onShowInfoWindow(Marker marker) {
            if (markers.containsKey(marker)) {
                infoWindowMarker = marker;
                view.invalidate();
            }
        }
    };

    GoogleMap(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        view = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawMap(canvas, getWidth(), getHeight());
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Only a tap acts; drags and pinches never move the camera, unlike Play services'
                // map gestures.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tap(event.getX(), event.getY());
                }
                return true;
            }
        };
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, host);
        markers.put(marker, options);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Moves at once; the camera-idle listener hears of it from the main looper, as after a move. */
    public void moveCamera(CameraUpdate update) {
        // Zoom is kept as given; Play services clamps it between the map's minimum and maximum
        // zoom levels.
        camera = update.position;
        view.invalidate();
        handler.post(() -> {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        view.invalidate();
        // Always true, and the style is never read, only whether one is set; Play services returns
        // false when the style JSON fails to parse.
        return true;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No permission check here; Play services throws SecurityException without a location
        // permission.
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        view.invalidate();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** Stand-in only: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers.keySet());
    }

    /** Stand-in only: the polylines on the map. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Stand-in only: what a tap on the marker's open info window does. */
    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    private void tap(float x, float y) {
        if (infoWindowMarker != null && infoWindowBounds.contains(x, y)) {
            clickInfoWindow(infoWindowMarker);
            return;
        }
        Marker hit = null;
        for (Marker marker : markers.keySet()) {
            float[] point = toScreen(marker.getPosition(), view.getWidth(), view.getHeight());
            if (Math.hypot(point[0] - x, point[1] - y) <= 16 * density) {
                hit = marker;
            }
        }
        // The camera stays put; by default Play services also centres the camera on a tapped
        // marker.
        infoWindowMarker = hit;
        view.invalidate();
    }

    /** Web Mercator at the camera's zoom, the camera target in the middle of the padded area. */
    private float[] toScreen(LatLng point, int width, int height) {
        // Bearing and tilt are ignored here, whereas Play services rotates and tilts the map by
        // them.
        double world = 256 * density * Math.pow(2, camera.zoom);
        double centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        double centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        return new float[] {
                (float) (centerX + (worldX(point.longitude) - worldX(camera.target.longitude)) * world),
                (float) (centerY + (worldY(point.latitude) - worldY(camera.target.latitude)) * world)};
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private void drawMap(Canvas canvas, int width, int height) {
        canvas.drawColor(style == null ? 0xffe8e4da : 0xff242f3e);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // One stroke width of 4 dp for every line, whereas Play services draws each polyline at
        // its own width.
        paint.setStrokeWidth(4 * density);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : polylines) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                float[] xy = toScreen(point, width, height);
                if (path.isEmpty()) {
                    path.moveTo(xy[0], xy[1]);
                } else {
                    path.lineTo(xy[0], xy[1]);
                }
            }
            paint.setColor(line.getColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Map.Entry<Marker, MarkerOptions> entry : markers.entrySet()) {
            float[] xy = toScreen(entry.getKey().getPosition(), width, height);
            BitmapDescriptor icon = entry.getValue().getIcon();
            if (icon != null) {
                Bitmap bitmap = icon.getBitmap();
                // Centred on the point, whereas Play services' default anchor puts the icon's
                // bottom middle there.
                canvas.drawBitmap(bitmap, xy[0] - bitmap.getWidth() / 2f, xy[1] - bitmap.getHeight() / 2f, null);
            } else {
                paint.setColor(0xffffffff);
                canvas.drawCircle(xy[0], xy[1], 8 * density, paint);
                paint.setColor(0xffd32f2f);
                canvas.drawCircle(xy[0], xy[1], 6 * density, paint);
            }
        }
        // Only the button is drawn, and a tap on it does nothing; Play services also marks the
        // device's location and centres on it when the button is tapped.
        if (myLocationEnabled) {
            float radius = 20 * density;
            float x = width - padding[2] - radius - 12 * density;
            float y = padding[1] + radius + 12 * density;
            paint.setColor(0xffffffff);
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(0xff1a73e8);
            canvas.drawCircle(x, y, 6 * density, paint);
        }
        infoWindowBounds.setEmpty();
        View window = infoWindowMarker == null ? null : infoWindow(infoWindowMarker);
        if (window != null) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            window.measure(unspecified, unspecified);
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            float[] xy = toScreen(infoWindowMarker.getPosition(), width, height);
            float left = xy[0] - window.getMeasuredWidth() / 2f;
            float top = xy[1] - 10 * density - window.getMeasuredHeight();
            infoWindowBounds.set(left, top, left + window.getMeasuredWidth(), top + window.getMeasuredHeight());
            canvas.save();
            canvas.translate(left, top);
            window.draw(canvas);
            canvas.restore();
        }
    }

    /** The adapter's window, else its contents in a white frame, else title and snippet; none without a title. */
    private View infoWindow(Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window != null) {
            return window;
        }
        View contents = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoContents(marker);
        if (contents == null) {
            if (marker.getTitle() == null) {
                return null;
            }
            TextView text = new TextView(view.getContext());
            text.setTextColor(0xff202124);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            contents = text;
        }
        if (contents.getParent() instanceof ViewGroup) {
            ((ViewGroup) contents.getParent()).removeView(contents);
        }
        FrameLayout frame = new FrameLayout(view.getContext());
        frame.setBackgroundColor(0xffffffff);
        int pad = (int) (8 * density);
        frame.setPadding(pad, pad, pad, pad);
        frame.addView(contents);
        return frame;
    }
}
