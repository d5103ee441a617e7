// Stand-in for Google Play services' BitmapDescriptorFactory: Play services cannot run here; this records which image a marker gets.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Makes {@link BitmapDescriptor}s for marker icons. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** Returns an image naming the drawable resource {@code resourceId}. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    /** Returns an image made from {@code image}, which this stand-in does not keep. */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(0);
    }
}
