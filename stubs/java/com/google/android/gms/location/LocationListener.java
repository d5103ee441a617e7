// Stand-in for Google Play services' location LocationListener: Play services cannot run here; app classes implement this interface.
package com.google.android.gms.location;

import android.location.Location;

/** Receives location updates. */
public interface LocationListener {

    void onLocationChanged(Location location);
}
