// Stand-in for Google Play services' Marker: Play services cannot run here; this keeps a marker's state so a test can read it.
package com.google.android.gms.maps.model;

/** A marker on the map, made by {@code GoogleMap.addMarker}. Equal only to itself. */
public final class Marker {

    private LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private boolean visible = true;

    /** Copies {@code options}; called by {@code GoogleMap.addMarker}. */
    public Marker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in MarkerOptions");
        }
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Replaces the icon; null means the default pin. */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Returns the icon, or null for the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
