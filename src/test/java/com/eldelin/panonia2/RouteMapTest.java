/*
 * Tests a route's map, built from a GPX track served by a local CMS stub, and the elevation
 * profile reached from that map. Each test starts the stub on a copy of its files, starts the app,
 * and stops the stub afterwards. Route screens are reached through RouteScreens, and the track
 * loads asynchronously, so tests wait for the polyline before reading the map. The profile tests
 * draw the graph on a recording canvas and drag its ruler with touch events.
 */
package com.eldelin.panonia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eldelin.panonia2.activities.elevation.ElevationActivity;
import com.eldelin.panonia2.activities.elevation.GraphHolderView;
import com.eldelin.panonia2.activities.route.RouteActivity;
import com.eldelin.panonia2.activities.route.SingleRouteActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.models.Gpx;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.models.interactor.GpxInteractor;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowPath;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cmsstub.CmsServer;

/** The route on a map (its GPX track from the CMS) and its elevation profile. */
@RunWith(RobolectricTestRunner.class)
public class RouteMapTest extends HostedTest {

    /**
     * The CMS stub for the current test; one test deletes a track file under its root.
     */
    private CmsServer cms;

    @Before
    public void startOnline() throws Exception {
        cms = CmsServer.startOnCopy();
        AppHost.startApp();
    }

    @After
    public void stopCms() {
        cms.stop();
    }

    /**
     * Clicking the open row on the route detail leads to the map screen.
     */
    private static RouteActivity openRoute(SingleRouteActivity detail) {
        detail.findViewById(R.id.linearLayoutSingleRouteOpen).performClick();
        return AppHost.follow(detail, RouteActivity.class);
    }

    /** The route's map once its track is drawn. */
    private static GoogleMap track(RouteActivity route) throws Exception {
        // The track arrives from the stub, so this waits until the map holds a polyline before
        // returning it.
        RouteScreens.waitFor(() -> !RouteScreens.map(route, R.id.mapRoute).getPolylines().isEmpty());
        return RouteScreens.map(route, R.id.mapRoute);
    }

    private static ElevationActivity openProfile(RouteActivity route) {
        route.findViewById(R.id.buttonRouteElevation).performClick();
        return AppHost.follow(route, ElevationActivity.class);
    }

    /**
     * Coordinates must match within 1e-9 degrees.
     */
    private static void assertAt(double lat, double lng, LatLng point) {
        assertEquals(lat, point.latitude, 1e-9);
        assertEquals(lng, point.longitude, 1e-9);
    }

    /**
     * Sends a single move event at height 50, without a down event; only x selects the point on
     * the curve.
     */
    private static void drag(GraphHolderView graph, float x) {
        long now = SystemClock.uptimeMillis();
        graph.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 50, 0));
    }

    @Test
    public void theRouteIsDrawnFromItsGpx() throws Exception {
        RouteActivity route = openRoute(RouteScreens.openFromList(RouteScreens.routesTile(), "Dunavska ruta"));

        GoogleMap map = track(route);
        assertEquals("Dunavska ruta", ((TextView) route.getSupportActionBar().getCustomView().findViewById(R.id.textViewActionBarTitle)).getText());
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        // The sample track has 24 points.
        assertEquals(24, line.size());
        assertAt(45.35, 19.0, line.get(0));
        assertAt(45.40721, 19.12, line.get(23));
        // Start and finish markers sit on the track's first and last points; the start icon
        // depends on the route's subtype, here the bicycle.
        Marker start = map.getMarkers().get(0);
        Marker finish = map.getMarkers().get(1);
        assertEquals("Start", start.getTitle());
        assertEquals(line.get(0), start.getPosition());
        assertEquals(R.drawable.bic, start.getIcon().getResourceId());
        assertEquals("Finish", finish.getTitle());
        assertEquals(line.get(23), finish.getPosition());
        assertEquals(R.drawable.flag, finish.getIcon().getResourceId());
        LatLng camera = map.getCameraPosition().target;
        // The camera target must lie strictly inside the track's bounding box.
        assertTrue(camera.latitude > 45.35 && camera.latitude < 45.41 && camera.longitude > 19.0 && camera.longitude < 19.12);

        route.findViewById(R.id.buttonRouteElevation).performClick();
        Intent profile = shadowOf(route).getNextStartedActivity();
        assertEquals(ElevationActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(201, profile.getIntExtra("routeId", 0));
        // gpxData carries the point count, and the parcelled Gpx holds elevations as strings, such
        // as "80.0" for the first point.
        assertEquals(24, profile.getIntExtra("gpxData", 0));
        Gpx gpx = profile.getParcelableExtra("gpx");
        assertEquals("80.0", gpx.elevation.get(0));
        assertEquals(line, gpx.latLngList);

        // The track's points are map coordinates, as the search for places along a route reads them.
        List<Integer> near = new ArrayList<>();
        // The parcelled points are fed to the distance search with 1000, and it must return these
        // four places in this order.
        for (LocationsAndRoutesData place : ApiSingleton.getInstance().getLocationsByDistanceFromPoints(1000, gpx.latLngList)) {
            near.add(place.getOneLocation().getLocationId());
        }
        assertEquals(Arrays.asList(101, 104, 106, 116), near);

        // One loader fetching a track twice gives the track each time, and leaves the first as it was.
        GpxInteractor loader = new GpxInteractor();
        List<Gpx> loaded = new ArrayList<>();
        // Both loads use the same loader. The second load must again give all 24 points and leave
        // the first result's points unchanged.
        loader.getGpx("route201.gpx", (track, count) -> loaded.add(track));
        RouteScreens.waitFor(() -> loaded.size() == 1);
        loader.getGpx("route201.gpx", (track, count) -> loaded.add(track));
        RouteScreens.waitFor(() -> loaded.size() == 2);
        assertEquals(line, loaded.get(0).latLngList);
        assertEquals(line, loaded.get(1).latLngList);
        assertEquals(24, loaded.get(1).getTotalCoordinates());
    }

    @Test
    public void aHikingTrackAndATrackTheServerLacks() throws Exception {
        // Route 204 is opened from the places list with subtype "9", which gives the hiking icon
        // on the start marker.
        RouteActivity hiking = openRoute(RouteScreens.openFromPlaces(204, "9"));
        assertEquals("9", hiking.getIntent().getStringExtra("subtype"));
        assertEquals(R.drawable.planinar, track(hiking).getMarkers().get(0).getIcon().getResourceId());

        // Deleting the file from the stub's copy makes the server lack route 205's track.
        new File(cms.getRoot(), "uploads/gpx/route205.gpx").delete();
        RouteActivity missing = openRoute(RouteScreens.openFromPlaces(205, "9"));
        // Gives the failed fetch time to finish, then runs any posted work. No line is drawn, and
        // the elevation button starts nothing.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RouteScreens.map(missing, R.id.mapRoute).getPolylines().isEmpty());
        missing.findViewById(R.id.buttonRouteElevation).performClick();
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void theProfileShowsTheGraphAndTheRulerFindsThePoint() throws Exception {
        RouteActivity route = openRoute(RouteScreens.openFromList(RouteScreens.routesTile(), "Dunavska ruta"));
        track(route);
        ElevationActivity profile = openProfile(route);

        GoogleMap map = RouteScreens.map(profile, R.id.map);
        // The profile map uses terrain. Its first marker has no title, ahead of Start and Finish.
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        assertEquals(24, map.getPolylines().get(0).getPoints().size());
        assertEquals(Arrays.asList(null, "Start", "Finish"), Arrays.asList(map.getMarkers().get(0).getTitle(), map.getMarkers().get(1).getTitle(), map.getMarkers().get(2).getTitle()));
        RouteScreens.assertText("42 km", profile, R.id.lengthText);

        // The screen draws the graph: grid lines labelled every 100 m over the curve.
        GraphHolderView graph = profile.findViewById(R.id.graphHolder);
        // Drawing onto a bitmap canvas lets the canvas shadow record every line, text and path the
        // graph draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888));
        graph.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) labels.add(drawn.getDrawnTextEvent(i).text);
        // Labels are drawn from top to bottom, every 100 m.
        assertEquals(Arrays.asList("200", "100", "0"), labels);
        float line100 = drawn.getDrawnLine(1).startY;
        float line0 = drawn.getDrawnLine(2).startY;
        // The last path drawn is the curve; its first point is dropped, leaving the 24 track
        // points.
        List<ShadowPath.Point> curve = ((ShadowPath) Shadow.extract(drawn.getDrawnPath(drawn.getPathPaintHistoryCount() - 1))).getPoints();
        curve = curve.subList(1, curve.size());
        assertEquals(24, curve.size());
        // The first point is at 80 m.
        assertEquals(line0 - 0.8f * (line0 - line100), curve.get(0).getY(), 0.5f);

        // The ruler dragged onto the sixth point of the curve.
        drag(graph, curve.get(5).getX());
        RouteScreens.assertText("118 m", profile, R.id.elevationText);
        Marker ruler = map.getMarkers().get(3);
        assertAt(45.37269, 19.02609, ruler.getPosition());
        assertEquals(R.drawable.pin_zeleni, ruler.getIcon().getResourceId());

        // Past either end it stays on the curve: the finish, then the start.
        drag(graph, graph.getWidth() + 100);
        RouteScreens.assertText("80 m", profile, R.id.elevationText);
        assertAt(45.40721, 19.12, ruler.getPosition());
        drag(graph, 0);
        assertAt(45.35, 19.0, ruler.getPosition());
        // Child 1 of the graph holder must sit on the first curve point's x.
        assertEquals(curve.get(0).getX(), graph.getChildAt(1).getX(), 0.01f);

        // A route the database no longer holds: the profile opens on an empty map.
        Intent gone = new Intent(profile.getIntent()).putExtra("routeId", 999);
        ElevationActivity without = Robolectric.buildActivity(ElevationActivity.class, gone).setup().get();
        assertTrue(RouteScreens.map(without, R.id.map).getMarkers().isEmpty());
    }

    @Test
    public void theDragHintPlaysOnlyTheFirstTime() throws Exception {
        RouteActivity route = openRoute(RouteScreens.openFromList(RouteScreens.routesTile(), "Dunavska ruta"));
        track(route);
        route.findViewById(R.id.buttonRouteElevation).performClick();
        Intent intent = shadowOf(route).getNextStartedActivity();

        // As each screen is created: the hand slides over the graph the first time only.
        ElevationActivity first = Robolectric.buildActivity(ElevationActivity.class, intent).create().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageViewRuka).getVisibility());
        assertTrue(first.findViewById(R.id.imageViewRuka).getAnimation() != null);

        ElevationActivity second = Robolectric.buildActivity(ElevationActivity.class, intent).create().get();
        assertEquals(View.GONE, second.findViewById(R.id.imageViewRuka).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.linearLineAnimation).getVisibility());
    }
}
