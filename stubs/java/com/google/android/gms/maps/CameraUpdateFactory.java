// Stand-in for Google Play services' CameraUpdateFactory: Play services cannot run here; this computes camera moves with plain Web Mercator maths.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes {@link CameraUpdate}s. Pixel distances assume 256-pixel tiles, so the whole world is
 * 256 * 2^zoom pixels wide.
 */
public final class CameraUpdateFactory {

    private static final double TILE_SIZE = 256.0;
    private static final float MAX_FIT_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    /** Moves the target to {@code latLng}, keeping the zoom. */
    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(latLng, current.zoom));
    }

    /** Moves the target to {@code latLng} at {@code zoom}. */
    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(latLng, zoom));
    }

    /** Moves the camera to {@code cameraPosition}. */
    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate((current, w, h) -> cameraPosition);
    }

    /** Sets the zoom, keeping the target. */
    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(current.target, zoom));
    }

    /**
     * Centres {@code bounds} and zooms so it fits the map view less {@code padding} pixels on each
     * side. The zoom is kept while the view has no size yet.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, w, h) -> fit(current, bounds, w, h, padding));
    }

    /** Like {@link #newLatLngBounds(LatLngBounds, int)} for a {@code width} x {@code height} pixel view. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width,
                                               final int height, final int padding) {
        return new CameraUpdate((current, w, h) -> fit(current, bounds, width, height, padding));
    }

    /** Moves the target by the given pixels; positive values move right and down. */
    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate((current, w, h) -> {
            double world = TILE_SIZE * Math.pow(2, current.zoom);
            double x = mercatorX(current.target.longitude) * world + xPixel;
            double y = mercatorY(current.target.latitude) * world + yPixel;
            y = Math.max(0, Math.min(world, y));
            double longitude = x / world * 360.0 - 180.0;
            double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
            return new CameraPosition(new LatLng(latitude, longitude), current.zoom);
        });
    }

    private static CameraPosition fit(CameraPosition current, LatLngBounds bounds,
                                      int width, int height, int padding) {
        LatLng center = bounds.getCenter();
        double availableWidth = width - 2.0 * padding;
        double availableHeight = height - 2.0 * padding;
        if (availableWidth <= 0 || availableHeight <= 0) {
            return new CameraPosition(center, current.zoom);
        }
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360.0;
        }
        double xFraction = lngSpan / 360.0;
        double yFraction = mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude);
        double zoom = MAX_FIT_ZOOM;
        if (xFraction > 0) {
            zoom = Math.min(zoom, log2(availableWidth / (TILE_SIZE * xFraction)));
        }
        if (yFraction > 0) {
            zoom = Math.min(zoom, log2(availableHeight / (TILE_SIZE * yFraction)));
        }
        return new CameraPosition(center, (float) zoom);
    }

    /** Longitude as a fraction of the world width, 0 at 180 degrees west. */
    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world height, 0 at the top. */
    private static double mercatorY(double latitude) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double radians = Math.toRadians(clamped);
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + radians / 2)) / (2 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
