/*
 * Checks the cycling routes screen reached through the routes tile. It covers the header and route
 * rows in Croatian and English, one row's details, opening a route's detail, the featured and
 * other database queries behind the two lists, and the tablet switch between them. Every test
 * starts offline with a fresh home screen from startOffline, so the rows come from the bundled
 * data. rows() turns the laid-out list into strings, so a whole list is compared in one assertion.
 */
package com.eldelin.panonia2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.activities.route.RoutesCikloActivity;
import com.eldelin.panonia2.activities.route.SingleRouteActivity;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.realm.DataBaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Cycling routes: the routes tile of the cycling section. */
@RunWith(RobolectricTestRunner.class)
public class RoutesListTest extends HostedTest {

    /**
     * Home screen from startOffline; only the language test uses it, to press the EN flag.
     */
    private PocetnaActivity home;

    @Before
    public void startOffline() {
        // Set before startApp, as in StartTest's offline start, so the app runs on its bundled
        // data and the expected rows below hold without any server.
        AppHost.setOnline(false);
        home = AppHost.startApp();
    }

    /** The rows as shown: headers as "# title", routes by name. */
    static List<String> rows(RoutesCikloActivity routes) {
        // RouteScreens.list lays the list out 5000 pixels tall, so every row is a child view here;
        // a shorter list would hold only the rows that fit, and the comparisons would miss the
        // rest.
        RecyclerView list = RouteScreens.list(routes);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(R.id.tvRoutesHeader);
            // A row with a header view is a section title and becomes "# " plus its text; any
            // other row is read from its name view. For example the first two children give "#
            // Izdvojene rute" and "Dunavska ruta".
            rows.add(header != null ? "# " + header.getText() : ((TextView) row.findViewById(R.id.tvRoutesName)).getText().toString());
        }
        return rows;
    }

    @Test
    public void featuredAndOtherRoutesUnderTheirHeadersOpenTheirDetail() {
        RoutesCikloActivity routes = RouteScreens.routesTile();

        assertEquals("Ciklo rute", ((TextView) routes.getSupportActionBar().getCustomView().findViewById(R.id.textViewActionBarTitle)).getText());
        assertEquals(Arrays.asList("# Izdvojene rute", "Dunavska ruta", "# Ostale rute", "Vinska cesta", "Dravska ruta"), rows(routes));
        // Child 1 is the Dunavska ruta row, because child 0 is the featured header; its values
        // match that route's detail in SingleRouteTest.
        View row = RouteScreens.list(routes).getChildAt(1);
        assertEquals("42 km", ((TextView) row.findViewById(R.id.tvRoutesLengthValue)).getText());
        assertEquals("Vukovar", ((TextView) row.findViewById(R.id.tvRoutesStartValue)).getText());
        assertEquals("3 h", ((TextView) row.findViewById(R.id.tvRoutesDurationValue)).getText());
        assertEquals("lagana", ((TextView) row.findViewById(R.id.tvRoutesDifficultyValue)).getText());

        SingleRouteActivity detail = RouteScreens.openFromList(routes, "Vinska cesta");
        // The row passes the route's id on to the detail: Vinska cesta is 202, where
        // SingleRouteTest has Dunavska ruta as 201 and Dravska ruta as 203.
        assertEquals(202, detail.getIntent().getIntExtra("routeId", 0));
        RouteScreens.assertText("Vinska cesta", detail, R.id.textViewSingleRouteNaslov);

        // Given a subtype, the query appends that subtype's places; the two route lists leave them out.
        List<LocationsAndRoutesData> featured = DataBaseManager.getCikloFeaturedCyclingRoutesQ(1, "1");
        List<LocationsAndRoutesData> other = DataBaseManager.getCikloRestCyclingRoutesQ(1, "1");
        assertEquals(1, featured.size());
        assertEquals("Dunavska ruta", featured.get(0).getOneRoute().getTitle());
        assertEquals(2, other.size());
        assertEquals("Vinska cesta", other.get(0).getOneRoute().getTitle());
        // Same order as the screen's other routes section above.
        assertEquals("Dravska ruta", other.get(1).getOneRoute().getTitle());
    }

    @Test
    public void theListFollowsTheAppLanguage() {
        home.findViewById(R.id.imageViewLangEN).performClick();
        // The EN flag starts a new home screen; following it before the tile is opened means the
        // routes screen is built after the language change.
        AppHost.follow(home, PocetnaActivity.class);

        RoutesCikloActivity routes = RouteScreens.routesTile();

        assertEquals(Arrays.asList("# Featured routes", "Danube Route", "# Other routes", "Wine Road", "Drava Route"), rows(routes));
        RouteScreens.assertText("Wine Road", RouteScreens.openFromList(routes, "Wine Road"), R.id.textViewSingleRouteNaslov);
    }

    @Test
    @Config(qualifiers = "large-land")
    public void onATabletTheTypeSwitchShowsFeaturedOrOtherRoutes() {
        // With the large landscape qualifier the screen shows one list at a time: the featured one
        // first, with its switch label in green.
        RoutesCikloActivity routes = RouteScreens.routesTile();
        TextView featured = routes.findViewById(R.id.tvRoutesTypesFeatured);
        TextView other = routes.findViewById(R.id.tvRoutesTypesOther);
        int green = ContextCompat.getColor(routes, R.color.green);

        assertEquals(Arrays.asList("Dunavska ruta"), rows(routes));
        assertEquals(green, featured.getCurrentTextColor());

        other.performClick();
        // Idling runs whatever the click posted to the main looper, so rows() reads the list after
        // the switch has been applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Vinska cesta", "Dravska ruta"), rows(routes));
        assertEquals(green, other.getCurrentTextColor());
        // The labels swap colours: the chosen type is green and the other white.
        assertEquals(Color.WHITE, featured.getCurrentTextColor());

        featured.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Dunavska ruta"), rows(routes));
        assertEquals(Color.WHITE, other.getCurrentTextColor());
    }
}
