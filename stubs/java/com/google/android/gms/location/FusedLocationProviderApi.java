// Stand-in for Google Play services' FusedLocationProviderApi: Play services cannot run here; the one implementation reads android.location.LocationManager.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

/** Location queries, reached through {@link LocationServices#FusedLocationApi}. */
public interface FusedLocationProviderApi {

    /** Returns the device's last known location, or null if none is known. */
    Location getLastLocation(GoogleApiClient client);
}
