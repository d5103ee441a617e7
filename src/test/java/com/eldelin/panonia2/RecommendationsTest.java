/*
 * Tests the recommendations list, a recommended route's places and map, and how the route screen
 * lays out on a phone and on a tablet. Each test starts offline from the home screen. From there
 * it opens the recommendations and taps a row to reach RutaActivity. One test rewrites the stored
 * database and restarts the app, so that a list reuses its row views when scrolled. PlacesTest's
 * static helpers read titles, text and images.
 */
package com.eldelin.panonia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.activities.location.LokacijaActivity;
import com.eldelin.panonia2.activities.recommendations.PreporukeActivity;
import com.eldelin.panonia2.activities.recommendations.RutaActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The recommendations list and a recommended route with its places on a map. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationsTest extends HostedTest {

    /**
     * Home screen of the current test; reassigned after a simulated restart, since the old one
     * belongs to the previous app start.
     */
    private PocetnaActivity home;

    @Before
    public void startOffline() {
        AppHost.setOnline(false);
        home = AppHost.startApp();
    }

    /**
     * Clicking the home suggestions tile opens PreporukeActivity.
     */
    private PreporukeActivity openRecommendations() {
        home.findViewById(R.id.linearHomeSugesstions).performClick();
        return AppHost.follow(home, PreporukeActivity.class);
    }

    /** The row at a position, laid out as the list shows it. */
    private static View row(ListView list, int position) {
        // Scrolls the row into view and idles the looper so it is laid out. It then maps the
        // adapter position to a child index, because the ListView only keeps visible children.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Clicks with the real row view and adapter id, as a user's tap would.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }

    /**
     * Row 2 of the recommendations is "Vinski vikend", the route with locRouteId 700.
     */
    private RutaActivity openWineWeekend() {
        PreporukeActivity recommendations = openRecommendations();
        tap((ListView) recommendations.findViewById(R.id.listViewPreporuke), 2);
        return AppHost.follow(recommendations, RutaActivity.class);
    }

    @Test
    public void theRecommendationsListTheLocationRoutes() throws Exception {
        PreporukeActivity recommendations = openRecommendations();

        assertEquals(home.getString(R.string.preporuke), PlacesTest.toolbarTitle(recommendations));
        ListView list = (ListView) recommendations.findViewById(R.id.listViewPreporuke);
        assertEquals(3, list.getCount());
        String[][] rows = {{"Preporučene biciklističke rute", "pre_bic.png"}, {"Preporučene planinarske staze", "pre_plan.png"}, {"Vinski vikend", "pre_vino.png"}};
        for (int i = 0; i < rows.length; i++) {
            View row = row(list, i);
            assertEquals(rows[i][0], PlacesTest.text(row, R.id.tvPreporukeNaslov));
            assertTrue(PlacesTest.shows(row, R.id.ivSlikaP, "/photo/" + rows[i][1]));
        }

        tap(list, 2);
        Intent route = AppHost.nextStarted(recommendations);
        assertEquals(RutaActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(700, route.getExtras().getInt("locRouteId"));

        // Two more routes, the last without a picture (the app started again on the changed data).
        // Scrolled down to, its row reuses the first row's view and must not keep its picture.
        File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "panonia_realm.realm");
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(db.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray routes = root.getAsJsonArray("LocationRoutesResponse");
        // Deep-copies entry 2 twice as ids 701 and 702 with new titles in translation "1". For 702
        // it blanks the first picture so that route has none.
        for (int id = 701; id <= 702; id++) {
            JsonObject copy = routes.get(2).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            copy.getAsJsonObject("translations").getAsJsonObject("1").addProperty("title", "Ruta " + id);
            if (id == 702) copy.getAsJsonObject("slike").addProperty("0", "");
            routes.add(copy);
        }
        Files.write(db.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        // Simulates a new process before starting the app again, so the edited file is read; the
        // five routes now put Ruta 702 at position 4.
        AppHost.newProcess();
        home = AppHost.startApp();
        list = (ListView) openRecommendations().findViewById(R.id.listViewPreporuke);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls a quarter of the list height at a time until position 4 is visible. The count is
        // capped at 20 so a list that never reaches it cannot loop forever.
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < 4; i++) {
            list.scrollListBy(list.getHeight() / 4);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View last = list.getChildAt(4 - list.getFirstVisiblePosition());
        assertEquals("Ruta 702", PlacesTest.text(last, R.id.tvPreporukeNaslov));
        // The recycled row must show none of the three known pictures.
        for (String[] other : rows) assertFalse(PlacesTest.shows(last, R.id.ivSlikaP, "/photo/" + other[1]));
    }

    @Test
    public void aRecommendedRouteShowsItsPlacesAndARowOpensThePlace() {
        RutaActivity route = openWineWeekend();

        assertEquals("Vinski vikend", PlacesTest.toolbarTitle(route));
        RouteScreens.assertText("Vinski vikend", route, R.id.textViewRutaNaslov);
        ListView list = (ListView) route.findViewById(R.id.listViewRuta);
        List<String> titles = new ArrayList<>();
        // Collects each place title in adapter order, scrolling to each row first.
        for (int i = 0; i < list.getCount(); i++) titles.add(PlacesTest.text(row(list, i), R.id.tvNaslov));
        assertEquals(Arrays.asList("Vinarija Zlatna trs", "Restoran Dunav", "Hotel Lav"), titles);

        GoogleMap map = RouteScreens.map(route, R.id.mapRuta);
        List<String> markers = new ArrayList<>();
        // Markers come in the same order as the list, and every one uses the green pin.
        for (Marker m : map.getMarkers()) {
            markers.add(m.getTitle() + ", " + m.getSnippet());
            assertEquals(R.drawable.pin_zeleni, m.getIcon().getResourceId());
        }
        assertEquals(Arrays.asList("Vinarija Zlatna trs, Vinogradska 1", "Restoran Dunav, Dunavska 4", "Hotel Lav, J. J. Strossmayera 18"), markers);
        assertEquals(45.2865, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(19.189, map.getCameraPosition().target.longitude, 1e-9);
        // Checks the camera target and zoom exactly; on a phone the zoom controls stay off.
        assertEquals(9f, map.getCameraPosition().zoom, 0f);
        assertFalse(map.getUiSettings().isZoomControlsEnabled());

        tap(list, 1);
        LokacijaActivity place = AppHost.follow(route, LokacijaActivity.class);
        // Row 1 is Restoran Dunav, opened with its place id 106.
        assertEquals(106, place.getIntent().getExtras().getLong("locId"));
        assertEquals("Restoran Dunav", PlacesTest.toolbarTitle(place));
    }

    @Test
    public void onAPhoneTheMapExpandsOverThePlacesAndBack() {
        RutaActivity route = openWineWeekend();
        View holder = route.findViewById(R.id.linearLayoutRutaMapa);
        ListView list = (ListView) route.findViewById(R.id.listViewRuta);
        ImageButton expand = (ImageButton) route.findViewById(R.id.imageButtonMapExpand);
        // Heights are taken before any expansion, to compare against afterwards.
        int mapHeight = holder.getHeight();
        int listHeight = list.getHeight();

        // The map grows over the list's place, then gives it back.
        expand.performClick();
        // Two seconds of looper time lets the resize animation run to its end before heights are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.zatvori, shadowOf(expand.getDrawable()).getCreatedFromResId());
        // Expanded, the map holder takes the list's full height and the list shrinks to zero; the
        // button then shows the close icon.
        assertEquals(mapHeight + listHeight, holder.getHeight());
        assertEquals(0, list.getHeight());
        expand.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.otvori, shadowOf(expand.getDrawable()).getCreatedFromResId());
        assertEquals(mapHeight, holder.getHeight());
        assertEquals(listHeight, list.getHeight());
    }

    @Test
    @Config(qualifiers = "large-land")
    public void onATabletTheRouteShowsMapAndPlacesSideBySide() {
        // Reached through the large recommendation rows.
        RutaActivity route = openWineWeekend();

        assertEquals(3, ((ListView) route.findViewById(R.id.listViewRuta)).getCount());
        // The tablet layout has no expand button, so findViewById returns null.
        assertNull(route.findViewById(R.id.imageButtonMapExpand));
        GoogleMap map = RouteScreens.map(route, R.id.mapRuta);
        assertEquals(3, map.getMarkers().size());
        assertTrue(map.getUiSettings().isZoomControlsEnabled());
    }
}
