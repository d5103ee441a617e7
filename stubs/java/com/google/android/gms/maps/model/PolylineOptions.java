// Stand-in for Google Play services' PolylineOptions: Play services cannot run here; this keeps a line's points, width and colour so a test can read them.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Describes a line to add with {@code GoogleMap.addPolyline}. */
public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xff000000;

    /** Appends {@code points} to the line, in order. */
    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /** Sets the line width in pixels. */
    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    /** Sets the line colour as ARGB. */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
