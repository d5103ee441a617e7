/*
 * Walks the info screens of the app started offline, from home's Info tile through InfoActivity
 * lists down to an InfoDescActivity detail with its text, image, map marker, gallery and
 * directions. The static helpers rows and tap read and click list rows by their titles. openInfo
 * and openTzVukovar chain those helpers with AppHost.follow, each step consuming the intent the
 * previous click started. Titles, coordinates and image names come from the stored sample data,
 * and the find-way test drives permissions, the last known location and the location settings
 * through Robolectric shadows.
 */
package com.eldelin.panonia2;

import static com.eldelin.panonia2.PlacesTest.shows;
import static com.eldelin.panonia2.PlacesTest.text;
import static com.eldelin.panonia2.PlacesTest.toolbarTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.activities.location.Info.InfoActivity;
import com.eldelin.panonia2.activities.location.Info.InfoDescActivity;
import com.eldelin.panonia2.activities.singleImage.GalleryActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The info screens: the lists of info entries and an entry's detail. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest extends HostedTest {

    /**
     * Base of the sample image addresses; image checks append a file name such as tz.png to it.
     */
    private static final String PHOTOS = "http://tourism.example/cms/photo/";

    /**
     * The application is used for the location service, the permission grants, the settings
     * provider and building explicit intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PocetnaActivity home;

    @Before
    public void startOffline() {
        AppHost.setOnline(false);
        home = AppHost.startApp();
    }

    /** The titles the info rows show, top to bottom. */
    static List<String> rows(InfoActivity list) {
        List<String> titles = new ArrayList<>();
        // Every row is a wrapper whose first child holds a group; that group's first child holds
        // the title TextView first. If the row layout changes, this path fails with a
        // ClassCastException or a NullPointerException.
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.linearLayoutInfo);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
            titles.add(((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getText().toString());
        }
        return titles;
    }

    /** Taps the row titled {@code title}. */
    static void tap(InfoActivity list, String title) {
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.linearLayoutInfo);
        // For an unknown title indexOf gives -1, getChildAt(-1) returns null and the click throws
        // a NullPointerException, so a mistyped title fails loudly.
        rows.getChildAt(rows(list).indexOf(title)).performClick();
    }

    private InfoActivity openInfo() {
        home.findViewById(R.id.linearHomeInfo).performClick();
        return AppHost.follow(home, InfoActivity.class);
    }

    /**
     * Two levels down: the offices root opens a child list, and TZ Vukovar in it opens the detail.
     */
    private InfoDescActivity openTzVukovar() {
        InfoActivity roots = openInfo();
        tap(roots, "Turistički uredi");
        InfoActivity offices = AppHost.follow(roots, InfoActivity.class);
        tap(offices, "TZ Vukovar");
        return AppHost.follow(offices, InfoDescActivity.class);
    }

    /**
     * Stores a GPS fix as the shadow LocationManager's last known location, which the find-way
     * click then uses as its starting point.
     */
    private void setLastLocation(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * A root entry with children opens another InfoActivity listing them, while a root entry
     * without children starts InfoDescActivity directly, passing its id as infoId.
     */
    @Test
    public void theRootInfosOpenTheirChildrenOrTheirDetail() {
        InfoActivity roots = openInfo();

        assertEquals("Info", toolbarTitle(roots));
        assertEquals(Arrays.asList("Turistički uredi", "Korisni brojevi", "Ciklo info"), rows(roots));

        tap(roots, "Turistički uredi");
        InfoActivity offices = AppHost.follow(roots, InfoActivity.class);
        assertEquals(Arrays.asList("TZ Vukovar", "TZ Osijek"), rows(offices));

        // The roots list is still usable after follow, since follow only builds the started
        // activity and leaves roots in place.
        tap(roots, "Korisni brojevi");
        Intent leaf = AppHost.nextStarted(roots);
        assertEquals(InfoDescActivity.class.getName(), leaf.getComponent().getClassName());
        assertEquals(1002, leaf.getIntExtra("infoId", 0));
    }

    @Test
    public void fromTheCyclingSectionTheCyclingInfosShow() {
        // Tile 5 of the cycling section yields the intent; the InfoActivity built from it finishes
        // at once and starts another InfoActivity, which lists the cycling entries under the
        // cycling title.
        Intent tile = CyclingSectionTest.tapTile(CyclingSectionTest.openSection(home), 5);
        InfoActivity fromTile = Robolectric.buildActivity(InfoActivity.class, tile).setup().get();

        assertTrue(fromTile.isFinishing());
        InfoActivity cycling = AppHost.follow(fromTile, InfoActivity.class);
        assertEquals(cycling.getString(R.string.ciklo_categories_information), toolbarTitle(cycling));
        assertEquals(Arrays.asList("Servis bicikala", "Prijevoz bicikala vlakom"), rows(cycling));
    }

    @Test
    public void theDetailShowsTheEntryItsImageAndItsMarker() {
        InfoDescActivity office = openTzVukovar();

        assertEquals("TZ Vukovar", toolbarTitle(office));
        // Texts and images are looked up in the decor view, so the whole window is searched.
        View screen = office.getWindow().getDecorView();
        assertEquals("TZ Vukovar", text(screen, R.id.textViewInfoNaslov));
        assertEquals("Radno vrijeme 8-16.", text(screen, R.id.textViewInfoOpis).trim());
        assertTrue(shows(screen, R.id.imageViewInfo, PHOTOS + "tz.png"));
        // One image: no small images.
        assertEquals(View.GONE, office.findViewById(R.id.imageViewInfoImage1).getVisibility());

        // The single marker sits at the entry's position with the green pin, and the camera is
        // centred on it; the latitude is compared to within 1e-9.
        GoogleMap map = RouteScreens.map(office, R.id.mapInfo);
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals("TZ Vukovar", marker.getTitle());
        assertEquals(45.35, marker.getPosition().latitude, 1e-9);
        assertEquals(19.002, marker.getPosition().longitude, 1e-9);
        assertEquals(R.drawable.pin_zeleni, marker.getIcon().getResourceId());
        assertEquals(45.35, map.getCameraPosition().target.latitude, 1e-9);

        // Tapping the main image opens the gallery with the entry's name and the same picture.
        office.findViewById(R.id.imageViewInfo).performClick();
        GalleryActivity gallery = AppHost.follow(office, GalleryActivity.class);
        assertEquals("TZ Vukovar", text(gallery.getWindow().getDecorView(), R.id.tvGalleryPictureName));
        assertTrue(shows(gallery.getWindow().getDecorView(), R.id.sdvGalleryPicture, PHOTOS + "tz.png"));
    }

    /**
     * The tablet landscape layout has no scale button, yet it still shows the title and the
     * marker.
     */
    @Test
    @Config(qualifiers = "large-land")
    public void onATabletTheDetailShowsBesideItsMap() {
        InfoDescActivity office = openTzVukovar();

        assertEquals("TZ Vukovar", text(office.getWindow().getDecorView(), R.id.textViewInfoNaslov));
        assertNull(office.findViewById(R.id.imageButtonScale));
        assertEquals("TZ Vukovar", RouteScreens.map(office, R.id.mapInfo).getMarkers().get(0).getTitle());
    }

    @Test
    public void anEntryWithoutPositionHasNoMap() {
        InfoActivity roots = openInfo();
        tap(roots, "Korisni brojevi");
        InfoDescActivity numbers = AppHost.follow(roots, InfoDescActivity.class);

        // For an entry with no position, the layout holding the map and the main image are both
        // GONE.
        RouteScreens.map(numbers, R.id.mapInfo);
        assertEquals(View.GONE, numbers.findViewById(R.id.linearLayoutInfoMap).getVisibility());
        assertEquals(View.GONE, numbers.findViewById(R.id.imageViewInfo).getVisibility());
    }

    @Test
    public void anEntryThatIsNotStoredOpensEmpty() {
        // 9999 has no stored entry; the screen still opens with an empty title and a map with no
        // markers instead of failing.
        Intent intent = new Intent(app, InfoDescActivity.class).putExtra("infoId", 9999);
        InfoDescActivity missing = Robolectric.buildActivity(InfoDescActivity.class, intent).setup().get();

        assertEquals("", toolbarTitle(missing));
        assertTrue(RouteScreens.map(missing, R.id.mapInfo).getMarkers().isEmpty());
    }

    @Test
    public void findWayAsksForTheLocationThenStartsDirectionsFromTheLastOne() {
        InfoDescActivity office = openTzVukovar();
        View findWay = office.findViewById(R.id.linearLayoutFindWay);

        findWay.performClick();
        // Without the permission, the first click only requests it with code 10. The queued intent
        // is then cleared, the grant is made on the shadow, and the result is passed to
        // onRequestPermissionsResult by hand.
        assertEquals(10, shadowOf(office).getLastRequestedPermission().requestCode);
        shadowOf(office).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        office.onRequestPermissionsResult(10, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});

        // No known position yet: nothing to start from.
        findWay.performClick();
        assertNull(shadowOf(office).getNextStartedActivity());

        setLastLocation(45.5, 18.7);
        findWay.performClick();
        Intent directions = shadowOf(office).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The start address is the last known fix, 45.5,18.7, and the destination is the entry's
        // 45.35,19.002.
        assertEquals("http://maps.google.com/maps?f=d&hl=en&saddr=45.5,18.7&daddr=45.35,19.002", directions.getDataString());

        // Only the network's position on, GPS off: directions as well.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network");
        findWay.performClick();
        assertEquals(directions.getDataString(), shadowOf(office).getNextStartedActivity().getDataString());

        // With no location provider on, the user is offered the settings instead.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "");
        findWay.performClick();
        // The dialog's positive button leads to the Wi-Fi settings; the main looper is idled so
        // the click's posted handling runs before the started intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(office).getNextStartedActivity().getAction());
    }
}
