// Stand-in for Google Play services' SupportMapFragment: Play services cannot run here; this keeps what the app gives the map so its results can be read.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment showing an empty frame in place of a map. It owns one {@link GoogleMap}, which
 * {@link #getMapAsync} hands out.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Posts {@code callback.onMapReady} with this fragment's map to the main looper, so it runs
     * after the caller's current task (e.g. after the rest of onCreate). Every call gets the same map.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
