/*
 * Drives the route detail screen, opened from its list row or from a place list, and checks its
 * texts, stars, map, pictures and actions. Each test starts a new app process. Offline tests start
 * with the network off. Online tests start a CmsServer on a fresh copy of its data folder and
 * afterwards read its ratings.json and outbox.txt to see what the app sent. Network actions are
 * awaited with RouteScreens.waitFor on the toast the app shows; where a test checks that nothing
 * happened, it gives a short sleep and a looper run instead.
 */
package com.eldelin.panonia2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldelin.panonia2.activities.route.RouteActivity;
import com.eldelin.panonia2.activities.route.SingleRouteActivity;
import com.eldelin.panonia2.activities.share.ShareActivity;
import com.eldelin.panonia2.activities.singleImage.GalleryActivity;
import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cmsstub.CmsServer;

/** Route detail: what it shows and its actions (rate, GPX by email, share, open route). */
@RunWith(RobolectricTestRunner.class)
public class SingleRouteTest extends HostedTest {

    /**
     * Server of the online tests; it stays null in the offline tests, which is why stopCms checks
     * it.
     */
    private CmsServer cms;

    @After
    public void stopCms() {
        // CmsServer.startOnCopy always binds port 80, so a server left running would stop the next
        // online test from starting its own.
        if (cms != null) cms.stop();
    }

    /**
     * Starts the app offline in a fresh process, then opens the route by its title from the
     * cycling routes tile.
     */
    private static SingleRouteActivity startOfflineAndOpen(String title) {
        AppHost.newProcess();
        AppHost.setOnline(false);
        AppHost.startApp();
        return RouteScreens.openFromList(RouteScreens.routesTile(), title);
    }

    /**
     * Leaves the network setting as the new process has it; StartTest sees isOnline true without
     * setting it. The server starts before the app, so the app's start already runs against the
     * server's data.
     */
    private SingleRouteActivity startOnlineAndOpen(String title) throws Exception {
        AppHost.newProcess();
        cms = CmsServer.startOnCopy();
        AppHost.startApp();
        return RouteScreens.openFromList(RouteScreens.routesTile(), title);
    }

    /**
     * Joins the texts of a row's TextView children with " | " and skips its other children. A
     * contact row with two texts gives "TZ Vukovar | Start: Vukovar".
     */
    private static String row(SingleRouteActivity route, int id) {
        ViewGroup row = route.findViewById(id);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) texts.append(texts.length() > 0 ? " | " : "").append(((TextView) row.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    /**
     * Compares a star by the drawable resource it was created from, which Robolectric records, not
     * by its pixels.
     */
    private static int star(SingleRouteActivity route, int id) {
        return shadowOf(((ImageView) route.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Each of the first five children of the rating panel is a group whose first child is the star
     * image; the result lists their drawables from star 1 to star 5.
     */
    private static int[] rateStars(SingleRouteActivity route) {
        ViewGroup stars = route.findViewById(R.id.linearLayoutOcjenaRate);
        int[] ids = new int[5];
        for (int i = 0; i < 5; i++) {
            ids[i] = shadowOf(((ImageView) ((ViewGroup) stars.getChildAt(i)).getChildAt(0)).getDrawable()).getCreatedFromResId();
        }
        return ids;
    }

    private static void click(SingleRouteActivity route, int id) {
        route.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses send; the host answers the phone-state permission request the app makes. */
    private static void send(SingleRouteActivity route, boolean grant) {
        click(route, R.id.linearLayoutSendRate);
        // Robolectric shows no permission dialog, so the test reads the last request and delivers
        // the answer to the activity itself.
        ShadowActivity.PermissionsRequest request = shadowOf(route).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // Granting on the application before calling onRequestPermissionsResult means any later
        // permission check by the activity sees the same answer.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        route.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private String ratings() throws Exception {
        // CmsServer.setRate rewrites this file with every rate per post id as a JSON map, e.g.
        // {"202":[4]} after one rate of 4 for post 202.
        return new String(Files.readAllBytes(new File(cms.getRoot(), "ratings.json").toPath()), "UTF-8");
    }

    private File outbox() {
        // CmsServer.sendGpx appends one tab-separated line per accepted request; the file does not
        // exist until the first one.
        return new File(cms.getRoot(), "outbox.txt");
    }

    /** Types {@code email} into the GPX prompt and presses OK. */
    private static void mailGpx(SingleRouteActivity route, String email) {
        click(route, R.id.linearLayoutSingleRouteGPX);
        // ShadowAlertDialog returns the dialog shown last, here the GPX prompt that the click just
        // opened.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) prompt.findViewById(R.id.editTextGpxEmail)).setText(email);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDetailShowsTheRoute() {
        SingleRouteActivity route = startOfflineAndOpen("Dunavska ruta");

        // Offline start, so every value below comes from the bundled data.
        RouteScreens.assertText("Dunavska ruta", route, R.id.textViewSingleRouteNaslov);
        assertEquals("Dunavska ruta – opis rute.", RouteScreens.text(route, R.id.textViewSingleRouteOpis));
        RouteScreens.assertText("42 km", route, R.id.textViewSingleRouteDuljinaValue);
        RouteScreens.assertText("Vukovar", route, R.id.textViewSingleRouteStartValue);
        RouteScreens.assertText("Ilok", route, R.id.textViewSingleRouteCiljValue);
        RouteScreens.assertText("80 m", route, R.id.textViewSingleRouteNajnizaValue);
        RouteScreens.assertText("140 m", route, R.id.textViewSingleRouteNajvisaValue);
        RouteScreens.assertText("210 m", route, R.id.textViewSingleRouteUsponValue);
        RouteScreens.assertText("asfalt", route, R.id.textViewSingleRouteTipValue);
        RouteScreens.assertText("3 h", route, R.id.textViewSingleRouteTrajanjeValue);
        RouteScreens.assertText("lagana", route, R.id.textViewSingleRouteTezinaValue);

        assertEquals("TZ Vukovar | Start: Vukovar", row(route, R.id.linearLayoutSingleRouteKontaktAdr1));
        assertEquals("Vukovar", row(route, R.id.linearLayoutSingleRouteKontaktAdr2));
        assertEquals("+38531 100 200", row(route, R.id.linearLayoutSingleRouteKontaktPhone1));
        assertEquals("rute@tz.example", row(route, R.id.linearLayoutSingleRouteKontaktMail));
        assertEquals("www.rute.example", row(route, R.id.linearLayoutSingleRouteKontaktWeb));

        // Rated 5: five full stars.
        for (int id : new int[]{R.id.ImageViewStr1, R.id.ImageViewStr2, R.id.ImageViewStr3, R.id.ImageViewStr4, R.id.ImageViewStr5}) {
            assertEquals(R.drawable.subcategory_star_white_big, star(route, id));
        }

        // RouteScreens.map idles the looper after getMapAsync, so the callback has run and the map
        // is set here.
        GoogleMap map = RouteScreens.map(route, R.id.mapSingleRouteB);
        assertEquals(1, map.getMarkers().size());
        assertEquals(45.35, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(19.0, map.getMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals(8f, map.getCameraPosition().zoom, 0f);

        // The main picture and one thumbnail; the empty slots are gone.
        assertEquals(View.VISIBLE, route.findViewById(R.id.imageViewSingleRoute).getVisibility());
        assertEquals(1, ((ViewGroup) route.findViewById(R.id.linearLayoutSingleRouteImages)).getChildCount());
        // The thumbnail opens the gallery on the route's second photo (ruta_dunav2.png), while
        // sharing sends the main one (ruta_dunav.png), as
        // shareOpensTheShareScreenOrAsksForANetwork checks.
        route.findViewById(R.id.imageViewSingleRouteImage1).performClick();
        Intent gallery = shadowOf(route).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("Dunavska ruta", gallery.getStringExtra("title"));
        assertEquals("http://tourism.example/cms/photo/ruta_dunav2.png", gallery.getStringExtra("imageLink"));

        route.findViewById(R.id.linearLayoutSingleRouteOpen).performClick();
        // getNextStartedActivity takes intents from a queue; the gallery intent was taken above,
        // so this returns the one for opening the route.
        Intent open = shadowOf(route).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(201, open.getIntExtra("routeId", 0));
    }

    @Test
    public void aRatingIsSentOnceWithThanks() throws Exception {
        SingleRouteActivity route = startOnlineAndOpen("Vinska cesta");

        // The first click opens the rating panel; linearLayoutRate4 then picks four stars, which
        // the panel shows as four filled and one empty.
        click(route, R.id.linearLayoutOcjena);
        assertEquals(View.VISIBLE, route.findViewById(R.id.relativeLayoutLokacijaRate).getVisibility());
        click(route, R.id.linearLayoutRate4);
        int full = R.drawable.rating_star_filled;
        assertArrayEquals(new int[]{full, full, full, full, R.drawable.rating_star_empty}, rateStars(route));
        // Send first asks for the phone-state permission; once it is granted, the rate reaches
        // CmsServer's set-rate path, the only code that writes ratings.json.
        send(route, true);

        // Waits up to 20 seconds, running the main looper, until the thanks toast appears; only
        // then are the file and the panel checked.
        RouteScreens.waitFor(() -> route.getString(R.string.hvalanainf).equals(ShadowToast.getTextOfLatestToast()));
        // Post 202 holds the single rate 4, the one just sent.
        assertTrue(ratings().contains("\"202\":[4]"));
        assertEquals(View.GONE, route.findViewById(R.id.relativeLayoutLokacijaRate).getVisibility());

        // The route counts as rated from now on, also on a later visit.
        SingleRouteActivity again = RouteScreens.openFromPlaces(202, "1");
        assertFalse(again.findViewById(R.id.linearLayoutSendRate).isEnabled());
    }

    @Test
    public void ratingRules() throws Exception {
        // Dravska ruta is post 203, which has no rate in the server's data yet.
        SingleRouteActivity route = startOnlineAndOpen("Dravska ruta");

        // Not rated yet: no full stars.
        for (int id : new int[]{R.id.ImageViewStr1, R.id.ImageViewStr2, R.id.ImageViewStr3, R.id.ImageViewStr4, R.id.ImageViewStr5}) {
            assertEquals(R.drawable.rating_star_empty, star(route, id));
        }

        // Send without a star only closes the panel.
        click(route, R.id.linearLayoutOcjena);
        click(route, R.id.linearLayoutSendRate);
        assertEquals(View.GONE, route.findViewById(R.id.relativeLayoutLokacijaRate).getVisibility());
        // No permission request at all: sending without a chosen star never reaches the permission
        // step.
        assertNull(shadowOf(route).getLastRequestedPermission());

        // Permission refused: nothing goes out.
        click(route, R.id.linearLayoutOcjena);
        click(route, R.id.linearLayoutRate2);
        send(route, false);
        // When nothing should happen there is nothing to wait for, so a short sleep and a looper
        // run give any background work the chance to show up before the checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ratings().contains("\"203\""));
        // No toast has been shown at any point of this test so far.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Offline the panel does not open.
        AppHost.setOnline(false);
        click(route, R.id.linearLayoutOcjena);
        assertEquals(route.getString(R.string.internetOcjenjivanjeSadrzaja), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, route.findViewById(R.id.relativeLayoutLokacijaRate).getVisibility());
    }

    @Test
    public void theGpxIsMailedToTheGivenAddress() throws Exception {
        SingleRouteActivity route = startOnlineAndOpen("Dunavska ruta");

        // An empty address. CmsServer.sendGpx would refuse a blank email without writing; the test
        // expects neither an outbox file nor a toast.
        mailGpx(route, "");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(outbox().exists());
        assertNull(ShadowToast.getTextOfLatestToast());

        mailGpx(route, "ana@mail.example");
        // The awaited toast is the same text as the message CmsServer returns on success: "GPX
        // sent to " plus the address.
        RouteScreens.waitFor(() -> "GPX sent to ana@mail.example".equals(ShadowToast.getTextOfLatestToast()));
        String mail = new String(Files.readAllBytes(outbox().toPath()), "UTF-8");
        // The outbox line starts with the send time, so only its end is compared: the address, the
        // route title and the file route201.gpx, tab-separated.
        assertTrue(mail, mail.endsWith("\tana@mail.example\tDunavska ruta\troute201.gpx\n"));
    }

    @Test
    public void aRefusedGpxMailIsReported() throws Exception {
        SingleRouteActivity route = startOnlineAndOpen("Dunavska ruta");
        // Without this file CmsServer.sendGpx answers hasError "1" and writes nothing to the
        // outbox.
        new File(cms.getRoot(), "uploads/gpx/route201.gpx").delete();

        mailGpx(route, "ana@mail.example");

        // The toast is the app's own error text, not the server's message.
        RouteScreens.waitFor(() -> "An error occurred!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(outbox().exists());
    }

    @Test
    public void shareOpensTheShareScreenOrAsksForANetwork() {
        // Online, with the CMS out of reach: the bundled data is used.
        AppHost.newProcess();
        AppHost.startApp();
        SingleRouteActivity route = RouteScreens.openFromList(RouteScreens.routesTile(), "Dunavska ruta");

        click(route, R.id.linearLayoutSingleRouteShare);
        Intent share = shadowOf(route).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Dunavska ruta", share.getStringExtra("naslov"));
        // The share screen gets the title and the URL of the route's main picture.
        assertEquals("http://tourism.example/cms/photo/ruta_dunav.png", share.getStringExtra("slika_path"));

        // A hiking route without pictures, from the hiking places list.
        SingleRouteActivity noPictures = RouteScreens.openFromPlaces(205, "9");
        click(noPictures, R.id.linearLayoutSingleRouteShare);
        share = shadowOf(noPictures).getNextStartedActivity();
        assertEquals("Staza Krndija", share.getStringExtra("naslov"));
        // With no picture the path extra is an empty string, not missing.
        assertEquals("", share.getStringExtra("slika_path"));

        // The same detail screen, now offline: instead of the share screen, a toast and the
        // wireless settings screen.
        AppHost.setOnline(false);
        click(route, R.id.linearLayoutSingleRouteShare);
        assertEquals(route.getString(R.string.internetDijeljenjeSadrzaja), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(route).getNextStartedActivity().getAction());
    }
}
