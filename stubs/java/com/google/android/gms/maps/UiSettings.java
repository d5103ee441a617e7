// Stand-in for Google Play services' UiSettings: Play services cannot run here; this keeps the map's control flags so a test can read them.
package com.google.android.gms.maps;

/** On/off flags for the map's built-in controls and gestures. All start enabled. */
public final class UiSettings {

    private boolean zoomControlsEnabled = true;
    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    /** The stand-in draws no my-location button. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    /** Turns every gesture on or off; scrolling is the one this stand-in keeps. */
    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
