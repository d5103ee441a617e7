// Stand-in for Google Play services' OnMapReadyCallback: Play services cannot run here; SupportMapFragment hands its stand-in map through this.
package com.google.android.gms.maps;

/** Receives the map from {@link SupportMapFragment#getMapAsync}. */
public interface OnMapReadyCallback {

    /** Called on the main thread with the fragment's map. */
    void onMapReady(GoogleMap googleMap);
}
