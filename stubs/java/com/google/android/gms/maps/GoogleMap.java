// Stand-in for Google Play services' GoogleMap: Play services cannot run here; this keeps what the app gives the map so its results can be read.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A map that draws nothing but records its markers, lines, camera, type, flags and listener.
 * One belongs to each {@link SupportMapFragment}. Camera moves take effect at once.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_TERRAIN = 3;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final SupportMapFragment fragment;
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    /** Adds a marker and returns it. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Adds a line. */
    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /** Applies {@code update} to the camera. Zoom is kept within 2..21. */
    public void moveCamera(CameraUpdate update) {
        View view = fragment.getView();
        int width = view == null ? 0 : view.getWidth();
        int height = view == null ? 0 : view.getHeight();
        CameraPosition next = update.step.apply(cameraPosition, width, height);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        cameraPosition = new CameraPosition(next.target, zoom);
    }

    /** Same as {@link #moveCamera}; there is no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Moves the camera at once, then calls {@code callback.onFinish()} if a callback is given. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /** Returns every marker added so far, in order, hidden ones included (test read-out). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Returns every line added so far, in order (test read-out). */
    public List<PolylineOptions> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /**
     * Acts as a tap on {@code marker}'s info window: calls the info-window click listener.
     * Returns false if no listener is set (test helper).
     */
    public boolean performInfoWindowClick(Marker marker) {
        if (onInfoWindowClickListener == null) {
            return false;
        }
        onInfoWindowClickListener.onInfoWindowClick(marker);
        return true;
    }

    /** Called when a marker's info window is tapped. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Told when a camera move with a duration ends or is cancelled. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
