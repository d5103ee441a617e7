// Stand-in for Google Play services' CameraUpdate: Play services cannot run here; this is a camera move GoogleMap applies to its recorded position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move, made by {@link CameraUpdateFactory} and applied by {@link GoogleMap}. */
public final class CameraUpdate {

    /** Computes the new camera position from the current one and the map view's size in pixels. */
    interface Step {
        CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight);
    }

    final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }
}
