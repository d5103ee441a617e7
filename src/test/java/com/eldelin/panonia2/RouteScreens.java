package com.eldelin.panonia2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eldelin.panonia2.activities.route.RoutesCikloActivity;
import com.eldelin.panonia2.activities.route.SingleRouteActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Ways into the route screens for the route tests: the cycling section's routes tile and the place
 * lists for cycling and hiking.
 */
final class RouteScreens {

    private RouteScreens() {
    }

    /** The routes screen as the cycling section's routes tile starts it. */
    static RoutesCikloActivity routesTile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutesCikloActivity.class);
        intent.putExtra("categoryName", "Ciklo rute");
        RoutesCikloActivity routes = Robolectric.buildActivity(RoutesCikloActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return routes;
    }

    /** The routes list of the routes screen (the fragment's view is the list), tall enough for all rows. */
    static RecyclerView list(RoutesCikloActivity routes) {
        RecyclerView list = (RecyclerView) routes.getSupportFragmentManager().findFragmentById(R.id.fragmentRoutesList).getView();
        list.layout(0, 0, list.getWidth(), 5000);
        return list;
    }

    /** Taps the list row showing {@code title} and follows it to the route's detail. */
    static SingleRouteActivity openFromList(RoutesCikloActivity routes, String title) {
        RecyclerView list = list(routes);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvRoutesName);
            if (name != null && title.contentEquals(name.getText())) {
                list.getChildAt(i).performClick();
                return AppHost.follow(routes, SingleRouteActivity.class);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The route's detail as a cycling ("1") or hiking ("9") place list opens it. */
    static SingleRouteActivity openFromPlaces(int routeId, String subtype) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleRouteActivity.class);
        intent.putExtra("routeId", routeId);
        intent.putExtra("subtype", subtype);
        SingleRouteActivity route = Robolectric.buildActivity(SingleRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return route;
    }

    /** The map of the screen's map fragment {@code id}. */
    static GoogleMap map(FragmentActivity activity, int id) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(id)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** Runs the main looper, letting background work finish, until {@code done} holds. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertText(String expected, FragmentActivity activity, int id) {
        assertEquals(expected, text(activity, id));
    }
}
