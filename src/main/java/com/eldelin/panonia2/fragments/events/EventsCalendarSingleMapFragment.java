/*
 * Shows one event on a map. The view holds a child map fragment, which is asked for its map
 * asynchronously. Once the map is ready, a marker is placed at the event's coordinates and the
 * camera is moved there. setEvents must be called before the map becomes ready, because onMapReady
 * reads the stored event.
 */
package com.eldelin.panonia2.fragments.events;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.models.OneEvent;

public class EventsCalendarSingleMapFragment extends Fragment implements OnMapReadyCallback {

    private OneEvent oneEvent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_events_calendar_single_map, container, false);
        ButterKnife.bind(this, rootView);
        // Requires the inflated layout to contain a SupportMapFragment with this id; otherwise the
        // lookup returns null and the next call fails.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragmentEventSingleMap);
        mapFragment.getMapAsync(this);
        return rootView;
    }

    public void setEvents(OneEvent event) {
        this.oneEvent = event;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng latLng = new LatLng(oneEvent.getLat(), oneEvent.getLng());
        googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(oneEvent.getTitle())
                .snippet("")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_zeleni)));
        // Jumps to the marker first, then animates to zoom level 11 around the same point.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(11).build()));
    }
}
