// Stand-in for Google Play services' BitmapDescriptor: Play services cannot run here; this keeps which drawable a marker was given so a test can read it.
package com.google.android.gms.maps.model;

/** A marker image: the drawable resource id it was made from, or 0 for a bitmap. Made by {@link BitmapDescriptorFactory}. */
public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Returns the drawable resource id this image was made from, or 0 if it came from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }
}
