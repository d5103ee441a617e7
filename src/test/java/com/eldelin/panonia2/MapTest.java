/*
 * Drives the all-places map screen (MapActivity) under Robolectric. Each test starts the app
 * offline, opens the map from the home tile and waits until its 19 markers exist. The helpers read
 * the GoogleMap through RouteScreens, list the visible marker titles in map order, find a marker
 * by title, toggle the filter panel through the action bar item and drag the range bar with
 * synthetic touches. Location tests either grant the permission and a last known place before
 * opening the map, or answer the permission request by calling onRequestPermissionsResult
 * directly. A simulated fix followed by a main-looper idle then sets the distance range.
 */
package com.eldelin.panonia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.activities.location.LokacijaActivity;
import com.eldelin.panonia2.activities.map.MapActivity;
import com.eldelin.panonia2.activities.route.SingleRouteActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The map of everything: its markers, the category filter, the distance range and the info windows. */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends HostedTest {

    /**
     * The home screen started in startOffline; every test opens the map, or builds it, from the
     * intent this activity starts.
     */
    private PocetnaActivity home;
    /**
     * The application's location service, whose Robolectric shadow the tests use to set a last
     * known place, push updates and count registered update listeners.
     */
    private LocationManager locationManager;
    /** The device's place: Osijek, about 88 km from the farthest corner of the markers. */
    private Location osijek;

    @Before
    public void startOffline() {
        // Offline is set before startApp so that the whole map test runs with the app started
        // without network.
        AppHost.setOnline(false);
        home = AppHost.startApp();
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A network-provider fix, matching the provider under which locationAllowed registers it
        // as last known; creating it here reports nothing to the location service.
        osijek = new Location(LocationManager.NETWORK_PROVIDER);
        osijek.setLatitude(45.55);
        osijek.setLongitude(18.69);
    }

    /** The device knows where it is and the app may read it. */
    private void locationAllowed() {
        // Must run before openMap: a test that calls this first sees the my-location layer
        // switched on without any permission request, unlike theLocationIsAskedForOnFirstUse.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, osijek);
    }

    /** Opens the map from the home screen and waits for all its markers. */
    private MapActivity openMap() throws Exception {
        home.findViewById(R.id.linearHomeMap).performClick();
        MapActivity screen = AppHost.follow(home, MapActivity.class);
        // Markers may be added after the activity starts, so this polls until all 19 are on the
        // map; 19 counts Seosko imanje Hrast twice, once with the accommodation pin and once with
        // the rural tourism pin.
        RouteScreens.waitFor(() -> map(screen).getMarkers().size() == 19);
        return screen;
    }

    private static GoogleMap map(MapActivity screen) {
        return RouteScreens.map(screen, R.id.mapAll);
    }

    /** Taps the action bar's filter item and returns its title afterwards. */
    private static String tapFilter(MapActivity screen) {
        // Looked up in the window's decor view because the item sits in the action bar rather than
        // in the content layout; idling the main looper lets the click's queued work run before
        // the title is read.
        TextView item = (TextView) screen.getWindow().getDecorView().findViewById(R.id.action_filter);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The title alternates between the apply string (panel open) and the filter string (panel
        // closed, choices applied), as the filter test asserts.
        return item.getText().toString();
    }

    /**
     * Titles come in the order getMarkers returns them, so the list assertions in the tests depend
     * on that order as well as on the set.
     */
    private static List<String> visible(MapActivity screen) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map(screen).getMarkers()) {
            if (marker.isVisible()) titles.add(marker.getTitle());
        }
        return titles;
    }

    private static Marker marker(MapActivity screen, String title) {
        for (Marker marker : map(screen).getMarkers()) {
            // The first marker with the title wins; Seosko imanje Hrast has two markers and only
            // the first is reachable through this helper.
            if (title.equals(marker.getTitle())) return marker;
        }
        // Thrown instead of returning null so that a missing title fails the test with the title
        // in the message.
        throw new AssertionError("no marker " + title);
    }

    /** A finger put down on the bar at {@code from}, moved to {@code to} and lifted. */
    private static void drag(View bar, float from, float to) {
        // All three events share one down time and are 50 ms apart; x is in the bar's own pixels
        // and y stays on its vertical middle, so only the thumb position changes.
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        // The midway MOVE gives the bar a drag step between press and release instead of a bare
        // tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void theMapShowsEveryCategoryWithItsPin() throws Exception {
        MapActivity screen = openMap();

        assertEquals(home.getString(R.string.mapa), PlacesTest.toolbarTitle(screen));
        Map<String, List<String>> byPin = new LinkedHashMap<>();
        for (Marker marker : map(screen).getMarkers()) {
            // Pins are grouped by the drawable's resource entry name; LinkedHashMap keeps
            // first-seen order, which the expected string below relies on.
            String pin = home.getResources().getResourceEntryName(marker.getIcon().getResourceId());
            if (!byPin.containsKey(pin)) byPin.put(pin, new ArrayList<String>());
            byPin.get(pin).add(marker.getTitle());
            assertTrue(marker.isVisible());
        }
        assertEquals("{pin_atkracije=[Suvenirnica Vučko, Dvorac Eltz],"
                + " pin_aktivnosti=[Konjički klub Pegaz, Kupalište Sunce, Ribnjak Grudnjak, Paragliding Papuk, Outdoor park Zoo],"
                + " pin_eno_gastro=[Restoran Dunav], pin_opg2=[OPG Medena], pin_smjestaj=[Seosko imanje Hrast, Hotel Lav],"
                + " pin_vinarije=[Vinarija Zlatna trs], pin_ruralni_turizam=[Seosko imanje Hrast],"
                + " pin_biciklisticke_rute=[Dunavska ruta, Vinska cesta, Dravska ruta], pin_planinarske_rute=[Staza Papuk, Staza Krndija],"
                + " pin_poi=[Demo Cycle Point]}", byPin.toString());
        // Spot-checks that a route marker sits at its stored latitude.
        assertEquals(45.22, marker(screen, "Vinska cesta").getPosition().latitude, 1e-9);
        // The camera sits on the centre of all markers.
        assertEquals(45.435, map(screen).getCameraPosition().target.latitude, 1e-9);
        assertEquals(18.5185, map(screen).getCameraPosition().target.longitude, 1e-9);
        // Zoom is compared with a zero delta, so any change to the initial zoom level fails here.
        assertEquals(8f, map(screen).getCameraPosition().zoom, 0f);
    }

    @Test
    public void theFilterShowsOnlyTheChosenCategories() throws Exception {
        MapActivity screen = openMap();
        View panel = screen.findViewById(R.id.scrollViewFilter);
        assertEquals(View.GONE, panel.getVisibility());

        // The first tap opens the panel and turns the item into the apply action.
        assertEquals(home.getString(R.string.primijeni), tapFilter(screen));
        assertEquals(View.VISIBLE, panel.getVisibility());
        screen.findViewById(R.id.linearGastro).performClick();
        screen.findViewById(R.id.linearBicRute).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageViewFilterGastroCheck).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageViewFilterBicCheck).getVisibility());
        // Ticking categories only marks them; all 19 markers stay visible until the panel is
        // applied by the next tap.
        assertEquals(19, visible(screen).size());

        assertEquals(home.getString(R.string.filter), tapFilter(screen));
        assertEquals(View.GONE, panel.getVisibility());
        // Applied: only the markers of the two ticked categories remain, in marker order.
        assertEquals(Arrays.asList("Restoran Dunav", "Dunavska ruta", "Vinska cesta", "Dravska ruta"), visible(screen));

        // Both unticked again: no category chosen shows them all.
        tapFilter(screen);
        screen.findViewById(R.id.linearGastro).performClick();
        screen.findViewById(R.id.linearBicRute).performClick();
        // INVISIBLE rather than GONE, so the unticked check icon keeps its place in the row.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imageViewFilterGastroCheck).getVisibility());
        tapFilter(screen);
        assertEquals(19, visible(screen).size());
    }

    @Test
    public void theRangeBarHidesMarkersOutsideTheChosenDistance() throws Exception {
        locationAllowed();
        MapActivity screen = openMap();
        // The permission was granted in locationAllowed before the map opened, so the my-location
        // layer is on without a request.
        assertTrue(map(screen).isMyLocationEnabled());
        // Before the device reports its place there is no range yet: applying the filter hides nothing.
        tapFilter(screen);
        tapFilter(screen);
        assertEquals(19, visible(screen).size());

        // The device reports its place: the bar spans 0 to the markers' farthest corner.
        shadowOf(locationManager).simulateLocation(osijek);
        // Idling the main looper lets the delivered update be handled before the distance labels
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        RouteScreens.assertText("0 km", screen, R.id.textViewMinDistance);
        // 88 km is the distance from Osijek to the farthest corner of the markers, as the field
        // comment states.
        RouteScreens.assertText("88 km", screen, R.id.textViewMaxDistance);

        tapFilter(screen);
        // The range bar is added in code as the holder's first child, so it is reached by position
        // rather than by id.
        View bar = ((LinearLayout) screen.findViewById(R.id.linearSliderHolder)).getChildAt(0);
        // Dragging the right thumb from the bar's end to its middle halves the top of the range:
        // 88 km becomes 44 km while the bottom stays at 0.
        drag(bar, bar.getWidth(), bar.getWidth() / 2f);
        RouteScreens.assertText("0 km", screen, R.id.textViewMinDistance);
        RouteScreens.assertText("44 km", screen, R.id.textViewMaxDistance);
        // Dragging the left thumb a quarter of the way in raises the bottom to 20 km, as the bar
        // reports it, leaving 44 km on top.
        drag(bar, 0, bar.getWidth() / 4f);
        RouteScreens.assertText("20 km", screen, R.id.textViewMinDistance);
        RouteScreens.assertText("44 km", screen, R.id.textViewMaxDistance);

        // No category chosen: every marker between 20 and 44 km of Osijek.
        tapFilter(screen);
        assertEquals(Arrays.asList("Dvorac Eltz", "Konjički klub Pegaz", "Restoran Dunav", "OPG Medena", "Hotel Lav", "Dunavska ruta"),
                visible(screen));

        // With a category chosen, its markers in the range only (Seosko imanje Hrast is 18 km away).
        tapFilter(screen);
        // The range set above stays in force when a category is ticked; both filters apply
        // together on the next tap.
        screen.findViewById(R.id.linearSmjestaj).performClick();
        tapFilter(screen);
        assertEquals(Arrays.asList("Hotel Lav"), visible(screen));
    }

    @Test
    public void theLocationIsAskedForOnFirstUse() throws Exception {
        // A last known place is set but no permission is granted, so opening the map requests the
        // permission instead of enabling the location layer.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, osijek);
        MapActivity screen = openMap();
        // The first requested permission is fine location; the location layer stays off until the
        // answer arrives.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(map(screen).isMyLocationEnabled());

        // Refused: the map keeps no watch on the device's place and builds no range bar.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.linearSliderHolder)).getChildCount());

        // Granted: as with the permission given before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is recorded on the application before the callback runs, so a permission check
        // made inside the callback succeeds.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(map(screen).isMyLocationEnabled());
        shadowOf(locationManager).simulateLocation(osijek);
        shadowOf(Looper.getMainLooper()).idle();
        // The same 88 km top as when the permission was held from the start.
        RouteScreens.assertText("88 km", screen, R.id.textViewMaxDistance);
    }

    @Test
    public void leavingTheMapStopsWatchingThePlace() {
        locationAllowed();
        home.findViewById(R.id.linearHomeMap).performClick();
        // Built through an ActivityController rather than AppHost.follow so the test drives pause,
        // stop and destroy itself; setup runs create through resume, after which a listener is
        // registered.
        ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class, AppHost.nextStarted(home)).setup();
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        screen.pause().stop().destroy();
        // After destroy, no listener remains registered with the location service.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withNoLastKnownPlaceTheFirstUpdateSetsTheRange() throws Exception {
        // No last known place and no permission here, so the range can only come from the first
        // simulated update after the grant.
        MapActivity screen = openMap();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(locationManager).simulateLocation(osijek);
        shadowOf(Looper.getMainLooper()).idle();
        RouteScreens.assertText("88 km", screen, R.id.textViewMaxDistance);

        tapFilter(screen);
        View bar = ((LinearLayout) screen.findViewById(R.id.linearSliderHolder)).getChildAt(0);
        drag(bar, bar.getWidth(), bar.getWidth() / 2f);
        tapFilter(screen);
        // With the top cut to half of 88 km, Staza Krndija lies beyond it and Hotel Lav within it.
        assertFalse(marker(screen, "Staza Krndija").isVisible());
        assertTrue(marker(screen, "Hotel Lav").isVisible());
    }

    @Test
    public void aMarkersInfoWindowOpensItsPlaceOrRoute() throws Exception {
        locationAllowed();
        MapActivity screen = openMap();
        GoogleMap map = map(screen);

        // Place markers open LokacijaActivity; for Outdoor park Zoo only the intent's locId (114)
        // is checked, without building the screen.
        map.performInfoWindowClick(marker(screen, "Dvorac Eltz"));
        LokacijaActivity castle = AppHost.follow(screen, LokacijaActivity.class);
        assertEquals("Dvorac Eltz", PlacesTest.toolbarTitle(castle));
        map.performInfoWindowClick(marker(screen, "Outdoor park Zoo"));
        assertEquals(114, AppHost.nextStarted(screen).getExtras().getLong("locId"));

        // Route markers open SingleRouteActivity with a routeId and a subtype string: "1" for this
        // cycling route, "9" for the hiking one below.
        map.performInfoWindowClick(marker(screen, "Dravska ruta"));
        SingleRouteActivity cycling = AppHost.follow(screen, SingleRouteActivity.class);
        assertEquals(203, cycling.getIntent().getExtras().getInt("routeId"));
        assertEquals("1", cycling.getIntent().getExtras().getString("subtype"));
        assertEquals("Dravska ruta", PlacesTest.toolbarTitle(cycling));
        map.performInfoWindowClick(marker(screen, "Staza Krndija"));
        Intent hiking = AppHost.nextStarted(screen);
        assertEquals(205, hiking.getExtras().getInt("routeId"));
        assertEquals("9", hiking.getExtras().getString("subtype"));

        map.performInfoWindowClick(marker(screen, "Demo Cycle Point"));
        // Idling first lets any posted start run, so the null shows that no screen opens for this
        // point-of-interest marker.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
