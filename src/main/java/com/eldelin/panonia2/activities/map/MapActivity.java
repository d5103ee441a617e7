/*
 * Shows tourist locations and routes as category markers on a Google map, lets the user pick
 * categories and a distance range, and opens a detail screen when a marker's info window is
 * tapped. onCreate loads one data list per category from ApiSingleton and asks for the location
 * permission. Once the map is ready, a background thread walks every list and posts each marker's
 * creation to the UI thread, where the marker joins its category's marker list and widens the
 * bounds used to center the camera. Location updates set userLocation and, from those marker
 * bounds, the upper end of a range bar that is built once. Category taps and range changes reach
 * the map only when the filter panel is closed from the menu, which calls showMarkers.
 */
package com.eldelin.panonia2.activities.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.categories.AktivnostiActivity;
import com.eldelin.panonia2.activities.location.LokacijaActivity;
import com.eldelin.panonia2.activities.route.SingleRouteActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.custom_views.RangeSeekBar;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * class MapActivity
 * this activity handles map and its functions
 */
public class MapActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, LocationListener {

    // context
    private Context context;

    // map related
    private GoogleMap mapAll;

    // scroll views
    private ScrollView scrollViewFiler;

    // labels
    private TextView tvMinDistance;
    /**
     * Both labels show a whole number of kilometres followed by " km". They are written when the
     * range bar is built and again by the bar's change listener.
     */
    private TextView tvMaxDistance;

    // location manager
    private LocationManager locationManager;

    // location
    private Location userLocation;

    // distance values
    private Integer maxRange;
    /**
     * The selected range in km. Both stay null until createRangeSeekBar runs, which is why
     * setDistanceFilter returns early on a null minRange. After that, only the bar's listener
     * changes them, and only while userLocation is known.
     */
    private Integer minRange;

    // user max range
    private Integer maxUserRange = -1;

    // flag to see if range bar is created or not
    private boolean isRangeBarCreated;

    // range seek bar
    private LinearLayout linearRangeHolder;

    // permissions
    private static final int REQUEST_CODE_PERMISSION_ACCESS_FINE_LOCATION = 1;

    // location and route lists
    private ArrayList<LocationsAndRoutesData> aktivnostiList;
    /**
     * Each data list is read by index in onInfoWindowClick: a tapped marker's position in its
     * category's marker list selects the entry here. That lookup relies on markers having been
     * appended in the same order the entries were walked in showLocationsOnMap.
     */
    private ArrayList<LocationsAndRoutesData> atrakcijeList;
    private ArrayList<LocationsAndRoutesData> gastroList;
    private ArrayList<LocationsAndRoutesData> opgList;
    private ArrayList<LocationsAndRoutesData> smjestajList;
    private ArrayList<LocationsAndRoutesData> vinarijeList;
    private ArrayList<LocationsAndRoutesData> rurTurizamList;
    private ArrayList<LocationsAndRoutesData> bicRuteList;
    private ArrayList<LocationsAndRoutesData> planRuteList;
    private ArrayList<LocationsAndRoutesData> poiList;

    // category markers lists
    private List<Marker> atrakcijeMarkerList;
    /**
     * Filled on the UI thread as markers are added to the map. They are created empty in onCreate
     * and are read by showMarkers and by the info window handler.
     */
    private List<Marker> aktivnostiMarkerList;
    private List<Marker> gastroMarkerList;
    private List<Marker> opgMarkerList;
    private List<Marker> smjestajMarkerList;
    private List<Marker> vinarijeMarkerList;
    private List<Marker> rurTurizamMarkerList;
    private List<Marker> bicRuteMarkerList;
    private List<Marker> planRuteMarkerList;
    private List<Marker> poiMarkerList;

    // layouts
    private LinearLayout linearAtrakcije;
    /**
     * Tappable category rows in the filter panel. onClick tells them apart by object identity, so
     * each row needs its own field.
     */
    private LinearLayout linearAktivnosti;
    private LinearLayout linearGastro;
    private LinearLayout linearOpg;
    private LinearLayout linearSmjestaj;
    private LinearLayout linearVinarije;
    private LinearLayout linearRurTurizam;
    private LinearLayout linearBicRute;
    private LinearLayout linearPlanRute;
    private LinearLayout linearPoi;

    // categories - images
    private ImageView ivAtrakcijeCheck;
    /**
     * Each check image is visible exactly while its category flag is true. onClick flips the two
     * together.
     */
    private ImageView ivAktivnostiCheck;
    private ImageView ivGastroCheck;
    private ImageView ivOpgCheck;
    private ImageView ivSmjestajCheck;
    private ImageView ivVinarijeCheck;
    private ImageView ivRurTurizamCheck;
    private ImageView ivBicRuteCheck;
    private ImageView ivPlanRuteCheck;
    private ImageView ivPoiCheck;

    // category booleans
    private boolean atrakcije     = false;
    /**
     * Selected categories. When all ten are false, showMarkers treats it as no category filter and
     * shows every marker.
     */
    private boolean aktivnosti    = false;
    private boolean gastro        = false;
    private boolean opg           = false;
    private boolean smjestaj      = false;
    private boolean vinarije      = false;
    private boolean rurTurizam    = false;
    private boolean bicRute       = false;
    private boolean planRute      = false;
    private boolean poi           = false;

    // camera max and min values
    private Double MinLat;
    /**
     * A running bounding box around every marker placed so far, grown by centerCamera. All four
     * stay null until the first marker arrives, and onLocationChanged needs them to derive the
     * range bar's upper end.
     */
    private Double MaxLat;
    private Double MinLon;
    private Double MaxLon;

    /**
     * Builds the screen and loads its data. The views must be found before setListeners and
     * handleLocationPermission use them, and locationManager must exist before
     * handleLocationPermission can request updates. onMapReady later reads the data lists and
     * fills the marker lists, so both are set up here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ScreenUtils.isTablet decides the locked orientation: landscape on tablets, portrait on
        // everything else.
        if (ScreenUtils.isTablet(this))
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // content layout
        setContentView(R.layout.activity_map);

        // set context
        context = getApplicationContext();

        // get location manager
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // find all views
        findAllViews();

        // handle location permission
        handleLocationPermission();

        // set listeners
        setListeners();

        // set locations lists
        setLocationLists();

        // init markers lists
        atrakcijeMarkerList   = new ArrayList<>();
        aktivnostiMarkerList  = new ArrayList<>();
        gastroMarkerList      = new ArrayList<>();
        opgMarkerList         = new ArrayList<>();
        smjestajMarkerList    = new ArrayList<>();
        vinarijeMarkerList    = new ArrayList<>();
        rurTurizamMarkerList  = new ArrayList<>();
        bicRuteMarkerList     = new ArrayList<>();
        planRuteMarkerList    = new ArrayList<>();
        poiMarkerList         = new ArrayList<>();
    }

    /**
     * Receives the action bar's title view from BaseActivity and shows the map title string in it.
     */
    @Override
    public void setActionBarTitle(TextView title) {
        //Set actionbar title
        title.setText(getBaseContext().getResources().getString(R.string.mapa));
    }

    /**
     * Finds all the views in the map activity
     */
    private void findAllViews() {
        // The filter panel starts hidden. onOptionsItemSelected shows and hides it, and hiding it
        // applies the filter.
        scrollViewFiler = (ScrollView) findViewById(R.id.scrollViewFilter);
        scrollViewFiler.setVisibility(View.GONE);

        // Registers this activity for onMapReady. mapAll stays null until that callback runs, so
        // nothing that touches the map can run before it.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapAll);
        mapFragment.getMapAsync(this);

        tvMinDistance = (TextView) findViewById(R.id.textViewMinDistance);
        tvMaxDistance = (TextView) findViewById(R.id.textViewMaxDistance);

        // createRangeSeekBar empties this holder and then adds a freshly built seek bar to it.
        linearRangeHolder = (LinearLayout) this.findViewById(R.id.linearSliderHolder);

        // category - layouts
        linearAtrakcije   = (LinearLayout) findViewById(R.id.linearAtrakcije);
        linearAktivnosti  = (LinearLayout) findViewById(R.id.linearAktivnosti);
        linearGastro      = (LinearLayout) findViewById(R.id.linearGastro);
        linearOpg         = (LinearLayout) findViewById(R.id.linearOpg);
        linearSmjestaj    = (LinearLayout) findViewById(R.id.linearSmjestaj);
        linearVinarije    = (LinearLayout) findViewById(R.id.linearVinarije);
        linearRurTurizam  = (LinearLayout) findViewById(R.id.linearRurTurizam);
        linearBicRute     = (LinearLayout) findViewById(R.id.linearBicRute);
        linearPlanRute    = (LinearLayout) findViewById(R.id.linearPlanRute);
        linearPoi         = (LinearLayout) findViewById(R.id.linearPOI);

        ivAtrakcijeCheck  = (ImageView) findViewById(R.id.imageViewFilterAtrakcijeCheck);
        ivAktivnostiCheck = (ImageView) findViewById(R.id.imageViewFilterAktivnostiCheck);
        ivGastroCheck     = (ImageView) findViewById(R.id.imageViewFilterGastroCheck);
        ivOpgCheck        = (ImageView) findViewById(R.id.imageViewFilterOpgCheck);
        ivSmjestajCheck   = (ImageView) findViewById(R.id.imageViewFilterSmjestajCheck);
        ivVinarijeCheck   = (ImageView) findViewById(R.id.imageViewFilterVinarijeCheck);
        ivRurTurizamCheck = (ImageView) findViewById(R.id.imageViewFilterRuralniTurizamCheck);
        ivBicRuteCheck    = (ImageView) findViewById(R.id.imageViewFilterBicCheck);
        ivPlanRuteCheck   = (ImageView) findViewById(R.id.imageViewFilterPlanCheck);
        ivPoiCheck        = (ImageView) findViewById(R.id.imageViewFilterPOICheck);
    }

    /**
     * set all listeners in the map activity
     */
    private void setListeners(){
        // All ten category rows share this activity as their click listener. onClick compares the
        // clicked view against each row field to find the category.
        linearAtrakcije.setOnClickListener(this);
        linearAktivnosti.setOnClickListener(this);
        linearGastro.setOnClickListener(this);
        linearOpg.setOnClickListener(this);
        linearSmjestaj.setOnClickListener(this);
        linearVinarije.setOnClickListener(this);
        linearRurTurizam.setOnClickListener(this);
        linearBicRute.setOnClickListener(this);
        linearPlanRute.setOnClickListener(this);
        linearPoi.setOnClickListener(this);
    }

    /**
     * Method to read trough all location lists and to add them to all lists
     */
    private void setLocationLists(){
        // get all needed lists
        aktivnostiList  = new ArrayList<>();
        // The activities list merges five parent subtypes into one list, appended in the order
        // written here. Its markers, and so the info-window index lookup, follow that same order.
        aktivnostiList.addAll(ApiSingleton.getInstance().getLocationsByParentSubtype(2));
        aktivnostiList.addAll(ApiSingleton.getInstance().getLocationsByParentSubtype(4));
        aktivnostiList.addAll(ApiSingleton.getInstance().getLocationsByParentSubtype(6));
        aktivnostiList.addAll(ApiSingleton.getInstance().getLocationsByParentSubtype(8));
        aktivnostiList.addAll(ApiSingleton.getInstance().getLocationsByParentSubtype(15));
        // Unlike aktivnostiList, this keeps the returned list itself and appends a second subtype
        // to it. It therefore relies on getLocationsByParentSubtype returning a list that accepts
        // addAll.
        atrakcijeList = ApiSingleton.getInstance().getLocationsByParentSubtype(5);
        atrakcijeList.addAll(ApiSingleton.getInstance().getLocationsByParentSubtype(14));
        gastroList    = ApiSingleton.getInstance().getLocationsByParentSubtype(12);
        opgList       = ApiSingleton.getInstance().getLocationsByParentSubtype(7);
        smjestajList  = ApiSingleton.getInstance().getLocationsByParentSubtype(13);
        vinarijeList  = ApiSingleton.getInstance().getLocationsByParentSubtype(16);
        rurTurizamList= ApiSingleton.getInstance().getLocationsByParentSubtype(10);
        // Both route lists are fetched with an empty string argument. Their markers are later
        // placed at each route's start point rather than at a location's coordinates.
        bicRuteList   = ApiSingleton.getInstance().getCyclingRoutes("");
        planRuteList  = ApiSingleton.getInstance().getHikingRoutes("");
    }

    /**
     * creates a custom (library) range seek bar on user interface
     */
    private void createRangeSeekBar(){
        // Picks the bar's span and initial selection from the location-derived limit, or falls
        // back to defaults. It then swaps the new bar into the holder.
        RangeSeekBar seekBar;

        // A positive maxUserRange comes from onLocationChanged and resets the selection to the
        // full span 0..maxUserRange. For example, a value of 37 selects 0 to 37 km.
        if (maxUserRange > 0) {
            minRange = 0;
            maxRange = maxUserRange;
        }

        // This branch is reached when no positive limit exists and nothing was selected before. It
        // uses a 0 to 100 km bar with the whole span selected, and stores those bounds so
        // setDistanceFilter can use them.
        if (minRange == null || maxRange == null){
            seekBar = new RangeSeekBar<>(0, 100, MapActivity.this);
            minRange = 0;
            maxRange = 100;
            seekBar.setSelectedMinValue(0);
            seekBar.setSelectedMaxValue(100);
            tvMinDistance.setText(minRange + " km");
            tvMaxDistance.setText(maxRange + " km");
        }
        else {
            // Reached when a range is already set, for example 0..37 from the block above. The bar
            // then spans 0 to maxUserRange, and its thumbs start at the stored minRange and
            // maxRange.
            seekBar = new RangeSeekBar<>(0, maxUserRange, MapActivity.this);
            // show users selection
            seekBar.setSelectedMinValue(minRange);
            seekBar.setSelectedMaxValue(maxRange);

            tvMinDistance.setText(minRange + " km");
            tvMaxDistance.setText(maxRange + " km");
        }

        // set appropriate min and max value (at the beginning 0 and 100)
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            // Runs as the thumbs move, but only records values while userLocation is known.
            // Without a location, the labels and stored range keep their earlier values. A
            // recorded range reaches the markers only on the next showMarkers call.
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // handle changed range values
                if (userLocation != null) {
                    minRange = minValue;
                    maxRange = maxValue;
                    tvMinDistance.setText(minValue + " km");
                    tvMaxDistance.setText(maxValue + " km");
                }
            }
        });

        // remove all views in range holder linear layout
        linearRangeHolder.removeAllViews();

        // add new view to range holder linear layout
        linearRangeHolder.addView(seekBar);

        // Set last so that onLocationChanged builds the bar only once. Later location updates
        // still change maxUserRange, but no new bar is built from it.
        isRangeBarCreated = true;
    }

    /**
     * Function to handle distance values with markers
     * @param list
     */
    private void setDistanceFilter(List<Marker> list){
        // no range to filter by until the range bar is built
        if (minRange == null) return;

        // if user has selected certain distances
        // filter all the markers on the map
        for (Marker marker : list){
            // if marker is outside set distance range, hide it
            if (ApiSingleton.calculateDistance(userLocation.getLatitude(), userLocation.getLongitude(),
                    marker.getPosition().latitude, marker.getPosition().longitude) <= (minRange * 1000)
                    || ApiSingleton.calculateDistance(userLocation.getLatitude(), userLocation.getLongitude(),
                    marker.getPosition().latitude, marker.getPosition().longitude) >= (maxRange * 1000))
                marker.setVisible(false);
        }
    }

    /**
     * Method to show or hide markers (depending of selection by user)
     */
    private void showMarkers(){
        // Every category below follows the same two-way pattern. A selected flag shows that
        // category's markers and then distance-filters them. A cleared flag hides them all.
        if (atrakcije){
            for (Marker marker : atrakcijeMarkerList){
                marker.setVisible(true);
            }

            // Markers were made visible just above, because the distance filter only ever hides
            // markers and never shows them. Distances from calculateDistance are treated as
            // metres, against km * 1000, and both ends are excluded. For example, with 5 to 20 km,
            // a marker stays visible only when 5000 < d < 20000. The filter needs userLocation, and
            // does nothing until the range bar has set minRange and maxRange.
            if (userLocation != null)
                setDistanceFilter(atrakcijeMarkerList);
        }
        else{
            // Unselected categories are hidden outright, so the distance check is not needed for
            // them.
            for (Marker marker : atrakcijeMarkerList){
                marker.setVisible(false);
            }
        }

        if (aktivnosti){
            for (Marker marker : aktivnostiMarkerList){
                marker.setVisible(true);
            }

            if (userLocation != null)
                setDistanceFilter(aktivnostiMarkerList);
        }
        else{
            for (Marker marker : aktivnostiMarkerList){
                marker.setVisible(false);
            }
        }

        if (gastro){
            for (Marker marker : gastroMarkerList){
                marker.setVisible(true);
            }

            if (userLocation != null)
                setDistanceFilter(gastroMarkerList);
        }
        else{
            for (Marker marker : gastroMarkerList){
                marker.setVisible(false);
            }
        }

        if (opg){
            for (Marker marker : opgMarkerList){
                marker.setVisible(true);
            }

            if (userLocation != null)
                setDistanceFilter(opgMarkerList);
        }
        else{
            for (Marker marker : opgMarkerList){
                marker.setVisible(false);
            }
        }

        if (smjestaj){
            for (Marker marker : smjestajMarkerList){
                marker.setVisible(true);
            }

            if (userLocation != null)
                setDistanceFilter(smjestajMarkerList);
        }
        else{
            for (Marker marker : smjestajMarkerList){
                marker.setVisible(false);
            }
        }

        if (vinarije){
            for (Marker marker : vinarijeMarkerList){
                marker.setVisible(true);
            }

            if (userLocation != null)
                setDistanceFilter(vinarijeMarkerList);
        }
        else{
            for (Marker marker : vinarijeMarkerList){
                marker.setVisible(false);
            }
        }

        if (rurTurizam){
            for (Marker marker : rurTurizamMarkerList){
                marker.setVisible(true);
            }

            if (userLocation != null)
                setDistanceFilter(rurTurizamMarkerList);
        }
        else{
            for (Marker marker : rurTurizamMarkerList){
                marker.setVisible(false);
            }
        }

        // Route markers sit at each route's start point, so the distance filter measures to where
        // a route begins, not to any other point along it.
        if (bicRute){
            for (Marker marker : bicRuteMarkerList){
                marker.setVisible(true);
            }

            if (userLocation != null)
                setDistanceFilter(bicRuteMarkerList);
        }
        else{
            for (Marker marker : bicRuteMarkerList){
                marker.setVisible(false);
            }
        }

        if (planRute){
            for (Marker marker : planRuteMarkerList){
                marker.setVisible(true);
            }

            if (userLocation != null)
                setDistanceFilter(planRuteMarkerList);
        }
        else{
            for (Marker marker : planRuteMarkerList){
                marker.setVisible(false);
            }
        }

        // The POI category follows the same pattern; its list holds the single marker added by the
        // marker thread.
        if (poi){
            for (Marker marker : poiMarkerList){
                marker.setVisible(true);
            }

            if (userLocation != null)
                setDistanceFilter(poiMarkerList);
        }
        else{
            for (Marker marker : poiMarkerList){
                marker.setVisible(false);
            }
        }

        // if user haven't selected any category, show everything
        if (!atrakcije && !aktivnosti && !gastro && !opg && !smjestaj && !vinarije &&
                !rurTurizam && !bicRute && !planRute && !poi){
            // fetch all lists and put their markers
            for (Marker marker : atrakcijeMarkerList){
                // With no category selected, every marker is shown again, undoing the hiding done
                // by the ten blocks above. Without this step, clearing every checkbox would leave
                // the map empty.
                marker.setVisible(true);
            }

            for (Marker marker : aktivnostiMarkerList){
                marker.setVisible(true);
            }

            for (Marker marker : gastroMarkerList){
                marker.setVisible(true);
            }

            for (Marker marker : opgMarkerList){
                marker.setVisible(true);
            }

            for (Marker marker : smjestajMarkerList){
                marker.setVisible(true);
            }

            for (Marker marker : vinarijeMarkerList){
                marker.setVisible(true);
            }

            for (Marker marker : rurTurizamMarkerList){
                marker.setVisible(true);
            }

            for (Marker marker : bicRuteMarkerList){
                marker.setVisible(true);
            }

            for (Marker marker : planRuteMarkerList){
                marker.setVisible(true);
            }

            for (Marker marker : poiMarkerList){
                marker.setVisible(true);
            }

            // The range still applies in this show-all case when a location is known, so the
            // distance bar limits every category at once.
            if (userLocation != null) {
                setDistanceFilter(atrakcijeMarkerList);
                setDistanceFilter(aktivnostiMarkerList);
                setDistanceFilter(gastroMarkerList);
                setDistanceFilter(opgMarkerList);
                setDistanceFilter(smjestajMarkerList);
                setDistanceFilter(vinarijeMarkerList);
                setDistanceFilter(rurTurizamMarkerList);
                setDistanceFilter(bicRuteMarkerList);
                setDistanceFilter(planRuteMarkerList);
                setDistanceFilter(poiMarkerList);
            }
        }
    }

    /**
     * Inflates the map menu, which holds the filter action. Returning true lets the menu appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // toggle the filter panel; closing it applies the filter
        int id = item.getItemId();

        // One action both opens and closes the panel. While the panel is open, its title reads as
        // the apply string; once the panel is closed, it returns to the filter string.
        if (id == R.id.action_filter){
            if (scrollViewFiler.getVisibility() == View.VISIBLE) {
                item.setTitle(getResources().getString(R.string.filter));
                // Markers are refreshed before the panel hides. Category taps and range moves made
                // while it was open have no effect on the map until this call.
                showMarkers();
                scrollViewFiler.setVisibility(View.GONE);
            }
            else{
                item.setTitle(getResources().getString(R.string.primijeni));
                scrollViewFiler.setVisibility(View.VISIBLE);
            }

            return true;
        }

        // Any other item, such as the up button handled by the base class, is passed on.
        return super.onOptionsItemSelected(item);
    }

    /**
     * METHOD TO HANDLE CAMERA CENTERING
     * @param lat
     * @param lon
     */
    private void centerCamera(Double lat, Double lon){
        // The first marker seeds a zero-size box at its own point, so later comparisons never see
        // null bounds.
        if (MinLat == null){
            MinLat = lat;
            MaxLat = lat;
            MinLon = lon;
            MaxLon = lon;
        }
        else {
            // Using else-if on each axis is enough because a seeded box always has MinLat <=
            // MaxLat and MinLon <= MaxLon, so a point can extend at most one side per axis. For
            // example, with a box of lat 45..46, a new lat of 44.5 only lowers MinLat.
            if (lat < MinLat){
                MinLat = lat;
            }
            else if (lat > MaxLat){
                MaxLat = lat;
            }

            if (lon < MinLon){
                MinLon = lon;
            }
            else if (lon > MaxLon){
                MaxLon = lon;
            }
        }

        // The camera jumps to the box center at a fixed zoom of 8 after every marker; it does not
        // fit the bounds. For example, lat 45..46 and lon 17..19 centers near (45.5, 18). The
        // LatLngBounds corners are valid because the min values never exceed the max values.
        final LatLngBounds markerBounds = new LatLngBounds(new LatLng(MinLat, MinLon),new LatLng(MaxLat, MaxLon));

        mapAll.moveCamera(CameraUpdateFactory.newLatLngZoom(markerBounds.getCenter(), 8));
    }

    /**
     * Java thread method for adding locations lists onMap ready
     * @param atrakcijeList
     * @param aktivnostiList
     * @param gastroList
     * @param opgList
     * @param smjestajList
     * @param vinarijeList
     * @param rurTurizamList
     * @param bicycleRouteList
     * @param hikingRouteList
     * @param poiList
     * @param c
     */
    private void showLocationsOnMap(final ArrayList<LocationsAndRoutesData> atrakcijeList,
                                    final ArrayList<LocationsAndRoutesData> aktivnostiList,
                                    final ArrayList<LocationsAndRoutesData> gastroList,
                                    final ArrayList<LocationsAndRoutesData> opgList,
                                    final ArrayList<LocationsAndRoutesData> smjestajList,
                                    final ArrayList<LocationsAndRoutesData> vinarijeList,
                                    final ArrayList<LocationsAndRoutesData> rurTurizamList,
                                    final ArrayList<LocationsAndRoutesData> bicycleRouteList,
                                    final ArrayList<LocationsAndRoutesData> hikingRouteList,
                                    final ArrayList<LocationsAndRoutesData> poiList,
                                    final Context c) {

        // new thread to handle locations fetch
        Thread fetchThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The outer try ends the whole walk on an error outside any entry. Each inner try
                // skips only the failing entry and continues with the next, so one bad record does
                // not stop the other markers.
                try {

                    // get all attractions
                    for (final LocationsAndRoutesData location : atrakcijeList){
                        try {

                            // Titles, addresses and coordinates are read on this worker thread.
                            // Only the map calls are posted, because GoogleMap must be used from
                            // the main thread.
                            final String title = location.getOneLocation().getTitle();
                            final String address = location.getOneLocation().getAddr();
                            final LatLng lokacija = new LatLng(location.getOneLocation().getLat(), location.getOneLocation().getLng());

                            // Each marker is posted as its own task in list order. The UI thread
                            // runs the tasks in that order, so the marker lists grow in step with
                            // the walk through the data lists.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // add marker to map
                                    Marker lokacijaMarker = mapAll.addMarker(new MarkerOptions()
                                            .position(lokacija)
                                            .title(title)
                                            .snippet(address)
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_atkracije)));

                                    // with each marker add it to list
                                    atrakcijeMarkerList.add(lokacijaMarker);

                                    // add camera view
                                    centerCamera(lokacija.latitude, lokacija.longitude);
                                }
                            });
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // get all activities
                    for (final LocationsAndRoutesData location : aktivnostiList){
                        try {
                            final String title = location.getOneLocation().getTitle();
                            final String address = location.getOneLocation().getAddr();
                            final LatLng lokacija = new LatLng(location.getOneLocation().getLat(), location.getOneLocation().getLng());

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // add marker to map
                                    Marker lokacijaMarker = mapAll.addMarker(new MarkerOptions()
                                            .position(lokacija)
                                            .title(title)
                                            .snippet(address)
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_aktivnosti)));

                                    // with each marker add it to list
                                    aktivnostiMarkerList.add(lokacijaMarker);

                                    // add camera view
                                    centerCamera(lokacija.latitude, lokacija.longitude);
                                }
                            });
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // get all gastro
                    for (final LocationsAndRoutesData location : gastroList){
                        try {
                            final String title = location.getOneLocation().getTitle();
                            final String address = location.getOneLocation().getAddr();
                            final LatLng lokacija = new LatLng(location.getOneLocation().getLat(), location.getOneLocation().getLng());

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // add marker to map
                                    Marker lokacijaMarker = mapAll.addMarker(new MarkerOptions()
                                            .position(lokacija)
                                            .title(title)
                                            .snippet(address)
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_eno_gastro)));

                                    // with each marker add it to list
                                    gastroMarkerList.add(lokacijaMarker);

                                    // add camera view
                                    centerCamera(lokacija.latitude, lokacija.longitude);
                                }
                            });
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // get all opg
                    for (final LocationsAndRoutesData location : opgList){
                        try {
                            final String title = location.getOneLocation().getTitle();
                            final String address = location.getOneLocation().getAddr();
                            final LatLng lokacija = new LatLng(location.getOneLocation().getLat(), location.getOneLocation().getLng());

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // add marker to map
                                    Marker lokacijaMarker = mapAll.addMarker(new MarkerOptions()
                                            .position(lokacija)
                                            .title(title)
                                            .snippet(address)
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_opg2)));

                                    // with each marker add it to list
                                    opgMarkerList.add(lokacijaMarker);

                                    // add camera view
                                    centerCamera(lokacija.latitude, lokacija.longitude);
                                }
                            });
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // get all smjestaj
                    for (final LocationsAndRoutesData location : smjestajList){
                        try {
                            final String title = location.getOneLocation().getTitle();
                            final String address = location.getOneLocation().getAddr();
                            final LatLng lokacija = new LatLng(location.getOneLocation().getLat(), location.getOneLocation().getLng());

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // add marker to map
                                    Marker lokacijaMarker = mapAll.addMarker(new MarkerOptions()
                                            .position(lokacija)
                                            .title(title)
                                            .snippet(address)
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_smjestaj)));

                                    // with each marker add it to list
                                    smjestajMarkerList.add(lokacijaMarker);

                                    // add camera view
                                    centerCamera(lokacija.latitude, lokacija.longitude);
                                }
                            });
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // get all vinarije
                    for (final LocationsAndRoutesData location : vinarijeList){
                        try {
                            final String title = location.getOneLocation().getTitle();
                            final String address = location.getOneLocation().getAddr();
                            final LatLng lokacija = new LatLng(location.getOneLocation().getLat(), location.getOneLocation().getLng());

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // add marker to map
                                    Marker lokacijaMarker = mapAll.addMarker(new MarkerOptions()
                                            .position(lokacija)
                                            .title(title)
                                            .snippet(address)
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_vinarije)));

                                    // with each marker add it to list
                                    vinarijeMarkerList.add(lokacijaMarker);

                                    // add camera view
                                    centerCamera(lokacija.latitude, lokacija.longitude);
                                }
                            });
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // get all ruralni turizam
                    for (final LocationsAndRoutesData location : rurTurizamList){
                        try {
                            final String title = location.getOneLocation().getTitle();
                            final String address = location.getOneLocation().getAddr();
                            final LatLng lokacija = new LatLng(location.getOneLocation().getLat(), location.getOneLocation().getLng());

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // add marker to map
                                    Marker lokacijaMarker = mapAll.addMarker(new MarkerOptions()
                                            .position(lokacija)
                                            .title(title)
                                            .snippet(address)
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_ruralni_turizam)));

                                    // with each marker add it to list
                                    rurTurizamMarkerList.add(lokacijaMarker);

                                    // add camera view
                                    centerCamera(lokacija.latitude, lokacija.longitude);
                                }
                            });
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // get all biciklisticke rute
                    for (final LocationsAndRoutesData location : bicycleRouteList){
                        try {
                            final String title = location.getOneRoute().getTitle();
                            // Route entries use getOneRoute instead of getOneLocation. The start
                            // point is used directly as the position, and the snippet is left
                            // empty.
                            final LatLng lokacija = location.getOneRoute().getStartPoint();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // add marker to map
                                    Marker lokacijaMarker = mapAll.addMarker(new MarkerOptions()
                                            .position(lokacija)
                                            .title(title)
                                            .snippet("")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_biciklisticke_rute)));

                                    // with each marker add it to list
                                    bicRuteMarkerList.add(lokacijaMarker);

                                    // add camera view
                                    centerCamera(lokacija.latitude, lokacija.longitude);
                                }
                            });
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // get all planinarske rute
                    for (final LocationsAndRoutesData location : hikingRouteList){
                        try {
                            final String title = location.getOneRoute().getTitle();
                            final LatLng lokacija = location.getOneRoute().getStartPoint();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // add marker to map
                                    Marker lokacijaMarker = mapAll.addMarker(new MarkerOptions()
                                            .position(lokacija)
                                            .title(title)
                                            .snippet("")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_planinarske_rute)));

                                    // with each marker add it to list
                                    planRuteMarkerList.add(lokacijaMarker);

                                    // add camera view
                                    centerCamera(lokacija.latitude, lokacija.longitude);
                                }
                            });
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // get all poi
                    for (int i = 0; i < 1; i++){
                        try {
                            final LatLng lokacija = new LatLng(45.337527, 17.680814);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // add marker to map
                                    Marker lokacijaMarker = mapAll.addMarker(new MarkerOptions()
                                            .position(lokacija)
                                            .title("Demo Cycle Point")
                                            .snippet("Email:info@demo-cycle.example,  Mob:000/000-000")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_poi)));

                                    // with each marker add it to list
                                    poiMarkerList.add(lokacijaMarker);

                                    // add camera view
                                    centerCamera(lokacija.latitude, lokacija.longitude);
                                }
                            });
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }
                catch (Exception e){ e.printStackTrace();}

            }

        });
        // Returns immediately. Markers appear as the posted tasks run, so the marker lists and
        // camera bounds may still be filling when the user first opens the filter or when a
        // location arrives.
        fetchThread.start();
    }

    /**
     * function to handle every click event on the map
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Each tap flips one category flag together with its check image. Nothing on the map
        // changes until showMarkers runs when the panel is closed.
        if (view == linearAtrakcije){
            if (atrakcije){
                atrakcije = false;
                ivAtrakcijeCheck.setVisibility(View.INVISIBLE);
            }
            else{
                atrakcije = true;
                ivAtrakcijeCheck.setVisibility(View.VISIBLE);
            }
        }
        else if (view == linearAktivnosti){
            if (aktivnosti){
                aktivnosti = false;
                ivAktivnostiCheck.setVisibility(View.INVISIBLE);
            }
            else{
                aktivnosti = true;
                ivAktivnostiCheck.setVisibility(View.VISIBLE);
            }
        }
        else if (view == linearGastro){
            if (gastro){
                gastro = false;
                ivGastroCheck.setVisibility(View.INVISIBLE);
            }
            else{
                gastro = true;
                ivGastroCheck.setVisibility(View.VISIBLE);
            }
        }
        else if (view == linearOpg){
            if (opg){
                opg = false;
                ivOpgCheck.setVisibility(View.INVISIBLE);
            }
            else{
                opg = true;
                ivOpgCheck.setVisibility(View.VISIBLE);
            }
        }
        else if (view == linearSmjestaj){
            if (smjestaj){
                smjestaj = false;
                ivSmjestajCheck.setVisibility(View.INVISIBLE);
            }
            else{
                smjestaj = true;
                ivSmjestajCheck.setVisibility(View.VISIBLE);
            }
        }
        else if (view == linearVinarije){
            if (vinarije){
                vinarije = false;
                ivVinarijeCheck.setVisibility(View.INVISIBLE);
            }
            else{
                vinarije = true;
                ivVinarijeCheck.setVisibility(View.VISIBLE);
            }
        }
        else if (view == linearRurTurizam){
            if (rurTurizam){
                rurTurizam = false;
                ivRurTurizamCheck.setVisibility(View.INVISIBLE);
            }
            else{
                rurTurizam = true;
                ivRurTurizamCheck.setVisibility(View.VISIBLE);
            }
        }
        else if (view == linearBicRute){
            if (bicRute){
                bicRute = false;
                ivBicRuteCheck.setVisibility(View.INVISIBLE);
            }
            else{
                bicRute = true;
                ivBicRuteCheck.setVisibility(View.VISIBLE);
            }
        }
        else if (view == linearPlanRute){
            if (planRute){
                planRute = false;
                ivPlanRuteCheck.setVisibility(View.INVISIBLE);
            }
            else{
                planRute = true;
                ivPlanRuteCheck.setVisibility(View.VISIBLE);
            }
        }
        else if (view == linearPoi){
            if (poi){
                poi = false;
                ivPoiCheck.setVisibility(View.INVISIBLE);
            }
            else{
                poi = true;
                ivPoiCheck.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Show dialog about location based filtering
     */
    public static void displayPromptForEnablingGPS(final Activity activity)
    {
        // Static, so any Activity can show this notice. Its single OK button only dismisses the
        // dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final String message = activity.getResources().getString(R.string.filtriranjelokacije);

        builder.setMessage(message)
                .setNeutralButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface d, int id) {
                                d.dismiss();
                            }
                        });
        builder.create().show();
    }

    /**
     * Analytics tracking starts here and is paired with activityStop in onStop, so a tracked
     * session covers the time the screen is visible.
     */
    @Override
    public void onStart() {
        super.onStart();

        // google analytics (easy tracker)
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // google analytics (easy tracker)
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // stop the location updates requested once the permission was granted
        locationManager.removeUpdates(this);
    }

    /**
     * map callback
     * @param googleMap
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mapAll is assigned first, because handleLocationPermission and the posted marker tasks
        // both use it.
        mapAll = googleMap;

        // Checked again now that the map exists. The same call made from onCreate ran while mapAll
        // was still null, so it could not turn on the my-location layer.
        handleLocationPermission();

        mapAll.getUiSettings().setZoomControlsEnabled(true);
        mapAll.getUiSettings().setMyLocationButtonEnabled(true);

        if(mapAll != null){

            // show locations onMap
            showLocationsOnMap(atrakcijeList, aktivnostiList, gastroList, opgList, smjestajList, vinarijeList,
                    rurTurizamList, bicRuteList, planRuteList, poiList,  context);

            // perform onClick on detail (go to that location/route)
            mapAll.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                // Finds which marker list holds the tapped marker, then reads the entry at the
                // same index in the matching data list. Locations set id, while routes set routeId
                // plus a route filter. A marker found in none of the checked lists leaves both ids
                // null, so nothing opens.
                @Override
                public void onInfoWindowClick(Marker m) {
                    Integer id = null;
                    Integer routeId = null;
                    String filter = null;

                    // check if it's atrakcija marker
                    if (atrakcijeMarkerList.contains(m)){
                        int index = atrakcijeMarkerList.indexOf(m);
                        id = atrakcijeList.get(index).getOneLocation().getLocationId();
                    }
                    else if (aktivnostiMarkerList.contains(m)){
                        int index = aktivnostiMarkerList.indexOf(m);
                        id = aktivnostiList.get(index).getOneLocation().getLocationId();
                    }
                    else if (gastroMarkerList.contains(m)){
                        int index = gastroMarkerList.indexOf(m);
                        id = gastroList.get(index).getOneLocation().getLocationId();
                    }
                    else if (opgMarkerList.contains(m)){
                        int index = opgMarkerList.indexOf(m);
                        id = opgList.get(index).getOneLocation().getLocationId();
                    }
                    else if (smjestajMarkerList.contains(m)){
                        int index = smjestajMarkerList.indexOf(m);
                        id = smjestajList.get(index).getOneLocation().getLocationId();
                    }
                    else if (vinarijeMarkerList.contains(m)){
                        int index = vinarijeMarkerList.indexOf(m);
                        id = vinarijeList.get(index).getOneLocation().getLocationId();
                    }
                    else if (rurTurizamMarkerList.contains(m)){
                        int index = rurTurizamMarkerList.indexOf(m);
                        id = rurTurizamList.get(index).getOneLocation().getLocationId();
                    }
                    else if (bicRuteMarkerList.contains(m)){
                        // Route taps also set filter to the category extra from
                        // AktivnostiActivity, which is sent as "subtype" with the route id.
                        int index = bicRuteMarkerList.indexOf(m);
                        routeId = bicRuteList.get(index).getOneRoute().getRouteId();
                        filter = AktivnostiActivity.EXTRA_BICIKLIZAM;
                    }
                    else if (planRuteMarkerList.contains(m)){
                        int index = planRuteMarkerList.indexOf(m);
                        routeId = planRuteList.get(index).getOneRoute().getRouteId();
                        filter = AktivnostiActivity.EXTRA_PLANINARENJE;
                    }

                    // Location intents send the id widened to long under "locId". filter is only
                    // assigned in the route branches, so "subtype" is null here.
                    if (id != null) {
                        // if it's location go to location
                        Intent singleLocIntent = new Intent(getApplicationContext(), LokacijaActivity.class);
                        singleLocIntent.putExtra("locId", (long)id);
                        singleLocIntent.putExtra("subtype", filter);
                        startActivity(singleLocIntent);
                    }
                    else if (routeId != null) {
                        // if it's route, go to route
                        Intent singleRouteIntent = new Intent(getApplicationContext(), SingleRouteActivity.class);
                        // routeId is sent as an Integer extra, unlike locId, which is sent as a
                        // long.
                        singleRouteIntent.putExtra("routeId", routeId);
                        singleRouteIntent.putExtra("subtype", filter);
                        startActivity(singleRouteIntent);
                    }
                }
            });
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // the delivered position is the user's position from now on
        userLocation = location;

        // Needs at least one marker, since MinLat stays null until the first marker is placed. The
        // range limit is the distance to the farthest of the four corners of the markers' bounding
        // box. That corner distance is at least the distance to any single marker.
        if (userLocation != null && MinLat != null) {
            // farthest corner of the markers' bounds from the user, in km
            long maxRange = ApiSingleton.calculateDistance(userLocation.getLatitude(), userLocation.getLongitude(), MinLat, MinLon) / 1000;

            // Each corner distance is divided by 1000 with integer division, so 49999 m counts as
            // 49 km. For example, a user at one corner of a box about 30 km by 40 km ends up with
            // roughly 50 km, taken from the opposite corner.
            long rangeMaxLatMinLon = ApiSingleton.calculateDistance(userLocation.getLatitude(), userLocation.getLongitude(), MaxLat, MinLon) / 1000;
            if (rangeMaxLatMinLon > maxRange) { maxRange = rangeMaxLatMinLon; }
            long rangeMinLatMaxLon = ApiSingleton.calculateDistance(userLocation.getLatitude(), userLocation.getLongitude(), MinLat, MaxLon) / 1000;
            if (rangeMinLatMaxLon > maxRange) { maxRange = rangeMinLatMaxLon; }
            long rangeMaxLMaxLon = ApiSingleton.calculateDistance(userLocation.getLatitude(), userLocation.getLongitude(), MaxLat, MaxLon) / 1000;
            if (rangeMaxLMaxLon > maxRange) { maxRange = rangeMaxLMaxLon; }

            // Narrowed to int for the seek bar. The bar is built on the first update only, so the
            // value at that moment fixes its upper end. If no marker existed yet, maxUserRange
            // keeps its earlier value.
            maxUserRange = (int) maxRange;
        }

        // create seek bar
        if (!isRangeBarCreated) {
            // Runs on the first update whether or not a range was derived above, because
            // createRangeSeekBar falls back to defaults when no positive limit exists.
            createRangeSeekBar();
        }
    }

    /**
     * LocationListener requires the three provider callbacks. Here they are left empty, so status
     * and provider changes are ignored.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Handles the answer to the request made in handleLocationPermission. On a grant, it does the
     * same setup as that method's granted branch. An empty grantResults, which Android delivers
     * when the request is interrupted, is ignored.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_PERMISSION_ACCESS_FINE_LOCATION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // The network provider with 0 ms and 0 m limits passes every fix it produces to
                // onLocationChanged on this activity.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                userLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                // The map may not be ready yet. In that case onMapReady calls
                // handleLocationPermission again, and that call turns the layer on.
                if (mapAll != null)
                    mapAll.setMyLocationEnabled(true);
            }
        }
    }

    // check for permission and act accordingly
    private void handleLocationPermission(){
        // Called from both onCreate and onMapReady. When permission is already granted, each call
        // registers for updates and reads the last known location again.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if(permission == PackageManager.PERMISSION_DENIED){
            // The user's answer arrives later in onRequestPermissionsResult, matched by this
            // request code.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_CODE_PERMISSION_ACCESS_FINE_LOCATION);
        }
        else if(permission == PackageManager.PERMISSION_GRANTED){
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            // getLastKnownLocation may return null. userLocation then stays null, and every
            // distance filtering step is skipped, until the first update reaches onLocationChanged.
            userLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (mapAll != null)
                mapAll.setMyLocationEnabled(true);
        }
    }
}
