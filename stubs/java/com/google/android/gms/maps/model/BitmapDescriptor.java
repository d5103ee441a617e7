// Stand-in for Google Play services' BitmapDescriptor: Play services cannot run here; this keeps the image a marker was given so a test can read it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker image: either a drawable resource id or a bitmap. Made by {@link BitmapDescriptorFactory}. */
public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Returns the drawable resource id this image was made from, or 0 if it came from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** Returns the bitmap this image was made from, or null if it came from a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
