/*
 * Shows a route's elevation profile beside a terrain map of the same track and links the two:
 * dragging across the graph moves a marker on the map and updates the elevation label. onCreate
 * reads the route id, point count and Gpx from the intent and looks up the route. onMapReady
 * stores the map and marks the start, and when a Gpx arrived it calls displayGraph, which builds
 * the graph, registers this activity for ruler changes and draws the track. onHttpRequestSuccess
 * instead takes the Gpx from the route and runs displayGraph on the UI thread. drawRouteOnMap and
 * onRulerChange use the map field, so they depend on onMapReady having run first.
 */
package com.eldelin.panonia2.activities.elevation;

import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.events.OnDataProviderEvent;
import com.eldelin.panonia2.events.OnGraphViewEvents;
import com.eldelin.panonia2.models.DataProvider;
import com.eldelin.panonia2.models.Gpx;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.utils.ScreenUtils;
import com.eldelin.panonia2.utils.SharedPrefUtilsSingleton;

import java.util.ArrayList;
import java.util.List;

public class ElevationActivity extends FragmentActivity  implements OnGraphViewEvents,OnDataProviderEvent, OnMapReadyCallback {

    private GraphHolderView graphHolder;
    private GoogleMap map;
    /**
     * Added on the first ruler change and only moved on later ones.
     */
    private Marker rulerMarker;
    private Gpx gpx;
    private LocationsAndRoutesData route;
    private TextView elevationText;
    private TextView lengthText;
    private ImageView ivRuka;
    private LinearLayout linearLine;
    /**
     * Point count from the "gpxData" extra; drawRouteOnMap reads this many entries from each Gpx
     * list, so it must not exceed their sizes.
     */
    private int gpxTotalCooridantes;
    /**
     * Running bounding box of the drawn track: MinLat stays null until the first point seeds all
     * four values, and nothing clears them afterwards.
     */
    private  Double MinLat;
    private Double MaxLat;
    private  Double MinLon;
    private  Double MaxLon;
    /**
     * Root view of the map fragment, watched for a layout pass before the camera is fitted to the
     * track.
     */
    private  View mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ScreenUtils.isTablet(this)) {
            // tablet
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // telefon
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getResources().getString(R.string.visinomjer));
        setContentView(R.layout.activity_elevation) ;
        graphHolder = (GraphHolderView) findViewById(R.id.graphHolder);


        ivRuka = (ImageView) findViewById(R.id.imageViewRuka);
        linearLine = (LinearLayout) findViewById(R.id.linearLineAnimation);

        elevationText = (TextView) findViewById(R.id.elevationText);
        lengthText = (TextView) findViewById(R.id.lengthText);

        // pokupimo mapu
        SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered later to onMapReady, so no step here uses the map field.
        mapFragment.getMapAsync(this);

        mapView = mapFragment.getView();

        ApiSingleton.getInstance().setDensity(getApplicationContext().getResources().getDisplayMetrics().density);


        DataProvider.getInstance().config(getApplicationContext());
        ApiSingleton.getInstance();

        // getExtras() is dereferenced directly, so the intent must carry extras; a missing int key
        // reads as 0.
        int routeId = this.getIntent().getExtras().getInt("routeId");
        gpxTotalCooridantes = this.getIntent().getExtras().getInt("gpxData");

        // May be null; onMapReady then skips the graph, and it waits for onHttpRequestSuccess,
        // which reads the Gpx from the route.
        gpx = this.getIntent().getParcelableExtra("gpx");

        route = ApiSingleton.getInstance().getRouteById(routeId, "");


        // Any stored value other than "no" plays the hint and then stores "no", so later launches
        // hide the hand image and the line straight away.
        if (!SharedPrefUtilsSingleton.getFromSharedPref("firstTime", this).equals("no")){
            showAnimation();
            SharedPrefUtilsSingleton.saveToSharedPref("firstTime", "no", this);
        }else{
            ivRuka.setVisibility(View.GONE);
            linearLine.setVisibility(View.GONE);
        }
    }




    private void showAnimation(){
        AnimationSet slideAndFadeOut = new AnimationSet(false);


        Animation slideRight = new TranslateAnimation(0, 500, 0, 0);
        slideRight.setDuration(2000);
        slideRight.setFillAfter(false);
        slideRight.setAnimationListener(new MyAnimationListener());

        Animation fadeOut = new AlphaAnimation(1, 0);  // 1 - 0
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // The fade starts 1 s in and lasts 1 s, so it ends together with the 2 s slide of 500 px
        // to the right.
        fadeOut.setStartOffset(1000);
        fadeOut.setDuration(1000);

        slideAndFadeOut.addAnimation(slideRight);
        slideAndFadeOut.addAnimation(fadeOut);



        // The same set runs on the hand and the line so they move and fade in step;
        // MyAnimationListener hides both when it ends.
        ivRuka.startAnimation(slideAndFadeOut);
        linearLine.startAnimation(slideAndFadeOut);
    }

    /**
     * Requires gpx to be set and the map to be ready; after setOnGraphRulerChange every drag on
     * the graph reaches onRulerChange.
     */
    private void displayGraph(){
        graphHolder.createGraphView(getApplicationContext(), gpx);
        graphHolder.setOnGraphRulerChange(this);
        drawRouteOnMap();
    }

    private void getGpxXMLFromServer(String sUrl){



    }

    /**
     * Needs at least one point, since the first and last list entries become the start and finish
     * markers.
     */
    private void drawRouteOnMap(){
        List<LatLng> mapPoints = new ArrayList<LatLng>(gpxTotalCooridantes);
        for (int i =0; i<gpxTotalCooridantes; i++){

            LatLng latLng = new LatLng(Double.valueOf(gpx.latitude.get(i)), Double.valueOf(gpx.longitude.get(i)));

            mapPoints.add(latLng);

            if (i==gpxTotalCooridantes- 1){
                // poslednja
                checkCoordinateCorners(latLng.latitude, latLng.longitude, true);
            }else{
                checkCoordinateCorners(latLng.latitude, latLng.longitude, false);
            }

        }
        PolylineOptions lineO = new PolylineOptions().addAll(mapPoints);

        lineO.width(ApiSingleton.getInstance().dpToPx(5)).color(Color.BLACK);
        map.addPolyline(lineO);

        // Routes in category "cycling" get the R.drawable.bic start icon; every other category
        // gets R.drawable.planinar.
        if(route.getOneRoute().getRouteCategory().equals("cycling")){
            map.addMarker(new MarkerOptions().position(mapPoints.get(0)).title("Start").snippet("" )
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bic)));
        }else{
            map.addMarker(new MarkerOptions().position(mapPoints.get(0)).title("Start").snippet("" )
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.planinar)));
        }
        // Anchor (0.2, 1.0) pins the finish point to the bottom edge of the flag image, a fifth of
        // its width from the left.
        map.addMarker(new MarkerOptions().position(mapPoints.get(mapPoints.size() - 1)).title("Finish").snippet("")
                .anchor(0.2f, 1.0f).icon(BitmapDescriptorFactory.fromResource(R.drawable.flag)));


    }

    /**
     * Example: points (45.1, 19.0), (45.3, 18.8), (45.2, 19.4) give latitudes 45.1 to 45.3 and
     * longitudes 18.8 to 19.4. The else-if pairs hold because the minimum never exceeds the
     * maximum, so one value cannot set both.
     */
    private void checkCoordinateCorners(Double latitude, Double longitude,boolean isLastCoordinate){
        if (MinLat == null){
            MinLat = latitude;
            MaxLat = latitude;
            MinLon = longitude;
            MaxLon = longitude;
        }else{
            if (latitude < MinLat){
                MinLat = latitude;
            }else if (latitude > MaxLat){
                MaxLat = latitude;
            }
            if (longitude < MinLon){
                MinLon = longitude;
            }else if (longitude > MaxLon){
                MaxLon = longitude;
            }
        }

        if(isLastCoordinate){
            // ako je poslednja koordinata
            final LatLngBounds bounds = new LatLngBounds(
                    new LatLng(MinLat, MinLon), new LatLng(MaxLat, MaxLon));

            // The camera move waits for the next layout pass of the map view, because
            // newLatLngBounds with padding alone needs the map to have been laid out.
            if(mapView.getViewTreeObserver().isAlive())
            {
                mapView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The 20 dp padding keeps the track off the map edges.
                                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,
                                        ApiSingleton.getInstance().dpToPx(20));
                                map.moveCamera(cu);

                                // The listener removes itself so the camera is fitted once; before
                                // Jelly Bean the method had its older name.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
            }



        }
    }

    @Override
    public void onHttpRequestSuccess(String tag, Object data) {

        // Views and the map are touched only on the UI thread, so the work is posted there; tag
        // and data are not read.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gpx = route.getOneRoute().getGpx();


                displayGraph();


            }
        });
    }

    @Override
    public void onHttpRequestError(int arg0, String arg1, Object arg2) {

    }


    @Override
    public void onStart()

    {
        super.onStart();

        // Google Analytics

        EasyTracker.getInstance(this).activityStart(this);

    }

    @Override
    public void onStop()

    {
        super.onStop();

        // Google Analytics

        EasyTracker.getInstance(this).activityStop(this);

    }

    /**
     * The first call adds the ruler marker and later calls only move it, so one marker follows the
     * graph. An elevation of 312.6 shows as "313 m".
     */
    @Override
    public void onRulerChange(float elevation, double latitude, double longitude) {

        if(rulerMarker != null)
        {
           rulerMarker.setPosition(new LatLng(latitude, longitude));


        }
        else
        {

           rulerMarker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude)));
            rulerMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_zeleni));


        }

        elevationText.setText(String.valueOf(Math.round(elevation)) + " m");
    }


    /**
     * Hides the hand and line at the end, so they do not show again at their start position once
     * the animation stops.
     */
    private class MyAnimationListener implements Animation.AnimationListener{

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            ivRuka.clearAnimation();
            ivRuka.setVisibility(View.GONE);
            linearLine.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    };

    /**
     * Sets up the start marker and view. The graph is drawn here only when gpx came with the
     * intent. Otherwise onHttpRequestSuccess draws it. Without the route the map stays empty.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;

        if(route == null){
            return;
        }

        LatLng startLocation = new LatLng(route.getOneRoute().getStartPoint().latitude, route.getOneRoute().getStartPoint().longitude);

        map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        map.addMarker(new MarkerOptions()
                .position(startLocation)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pin_zeleni))));


        // The jump centres on the start at the current zoom, then the animation zooms to 12; a
        // later bounds fit from drawRouteOnMap may replace this view.
        map.moveCamera(CameraUpdateFactory.newLatLng(startLocation));

        CameraPosition cameraPosition = new CameraPosition.Builder().target(startLocation) // Sets the center of the map
                .zoom(12).build(); // Sets the zoom

        // Animate the change in camera view
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        if(route != null){
            lengthText.setText(route.getOneRoute().getLength());

            if (gpx != null){
                displayGraph();
            }

        }



    }

}
