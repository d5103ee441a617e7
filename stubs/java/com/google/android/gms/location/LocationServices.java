// Stand-in for Google Play services' LocationServices: Play services cannot run here; locations come from android.location.LocationManager instead.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/** Entry point to the location service. */
public final class LocationServices {

    /** The location service, for {@code GoogleApiClient.Builder.addApi}. */
    public static final Api API = new Api("LocationServices.API");

    /**
     * Reads the last known location of the client's context's LocationManager from the GPS,
     * network and passive providers, in that order, and returns the first one found.
     */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = (LocationManager) client.getContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            String[] providers = {
                    LocationManager.GPS_PROVIDER,
                    LocationManager.NETWORK_PROVIDER,
                    LocationManager.PASSIVE_PROVIDER
            };
            for (String provider : providers) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null) {
                        return location;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // Provider not usable (no permission or unknown); try the next one.
                }
            }
            return null;
        }
    };

    private LocationServices() {
    }
}
