/*
 * Loads the route from ApiSingleton using the intent extras, then asks for the map and the GPX
 * track at the same time. onMapReady and onGpxRespone each store their result in a field and call
 * drawTrack, which does nothing until both the map and a non-empty track are present. The stored
 * track and point count are what openElevation hands to ElevationActivity. onDestroy releases the
 * GpxInteractor subscription that onCreate started.
 */
package com.eldelin.panonia2.activities.route;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.elevation.ElevationActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.models.Gpx;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.models.interactor.GpxInteractor;
import com.eldelin.panonia2.models.listeners.GpxListener;
import com.eldelin.panonia2.utils.ScreenUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Shows a route's GPX track on a map, with start and finish markers, and opens its elevation
 * profile. Started from SingleRouteActivity with the extras "routeId" (int) and "subtype".
 */
public class RouteActivity extends BaseActivity implements OnMapReadyCallback, GpxListener {

    private LocationsAndRoutesData route;
    private GpxInteractor gpxInteractor = new GpxInteractor();
    private GoogleMap map;
    private Gpx gpx;
    private int pointCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The route must be known before super.onCreate, which sets the action bar title.
        Bundle extras = getIntent().getExtras();
        // getExtras must return non-null here, and so must getRouteById, since the title, the GPX
        // request and the markers all dereference the route; a missing routeId reads as 0.
        route = ApiSingleton.getInstance().getRouteById(extras.getInt("routeId", 0), extras.getString("subtype"));

        super.onCreate(savedInstanceState);

        if (ScreenUtils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout has to be set before the map fragment and the elevation button are looked up
        // below.
        setContentView(R.layout.activity_route);

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapRoute)).getMapAsync(this);

        findViewById(R.id.buttonRouteElevation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openElevation();
            }
        });

        // The file name comes from the route; the answer arrives later through onGpxRespone, which
        // can come before or after onMapReady.
        gpxInteractor.getGpx(route.getOneRoute().getGpxfilename(), this);
    }

    @Override
    public void setActionBarTitle(TextView title) {
        title.setText(route.getOneRoute().getTitle());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        drawTrack();
    }

    @Override
    public void onGpxRespone(Gpx gpx, int pointCount) {
        this.gpx = gpx;
        this.pointCount = pointCount;
        drawTrack();
    }

    /**
     * Draws once both the map and the track are there, whichever arrives last.
     */
    private void drawTrack() {
        // An empty track is skipped because get(0) below would throw, and
        // LatLngBounds.Builder.build throws when no point was included.
        if (map == null || gpx == null || gpx.latLngList.isEmpty())
            return;

        map.addPolyline(new PolylineOptions()
                .addAll(gpx.latLngList)
                .width(ApiSingleton.getInstance().dpToPx(5))
                .color(Color.BLACK));

        // The start icon depends on the route category: "cycling" gets R.drawable.bic and any
        // other value, including null, gets R.drawable.planinar, as equals is called on the
        // literal.
        map.addMarker(new MarkerOptions()
                .position(gpx.latLngList.get(0))
                .title("Start")
                .icon(BitmapDescriptorFactory.fromResource("cycling".equals(route.getOneRoute().getRouteCategory()) ? R.drawable.bic : R.drawable.planinar)));
        map.addMarker(new MarkerOptions()
                .position(gpx.latLngList.get(gpx.latLngList.size() - 1))
                .title("Finish")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.flag)));

        // Every track point goes into the bounds so the camera fits the whole route.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (int i = 0; i < gpx.latLngList.size(); i++) {
            bounds.include(gpx.latLngList.get(i));
        }
        // The size is given, as the map may not be laid out yet when the track arrives.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The last argument leaves a 50 dp margin between the track and the edges of the given
        // area.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), metrics.widthPixels, metrics.heightPixels, ApiSingleton.getInstance().dpToPx(50)));
    }

    /**
     * The profile needs the loaded track; before it arrives the button does nothing.
     */
    private void openElevation() {
        if (gpx == null)
            return;
        Intent intent = new Intent(this, ElevationActivity.class);
        intent.putExtra("routeId", route.getOneRoute().getRouteId());
        // The point count travels under the key "gpxData", next to the track itself under "gpx".
        intent.putExtra("gpxData", pointCount);
        intent.putExtra("gpx", gpx);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription GpxInteractor opened for the request made in onCreate.
        gpxInteractor.unsubscribeSubscription();
    }
}
