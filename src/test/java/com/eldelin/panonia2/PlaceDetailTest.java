/*
 * Runs the place detail screen LokacijaActivity under Robolectric, mostly for Dvorac Eltz (id
 * 101), checking its content, gallery, offline messages, rating, directions and sharing. Most
 * tests reach the castle through openCastle, which resets the app process, optionally starts a
 * CmsServer, picks online or offline mode and taps from home through attractions and sights to the
 * first row. Permission prompts are answered by allow, which checks the request and grants it
 * before calling onRequestPermissionsResult. Tests with a CmsServer read its root folder
 * afterwards to find sent ratings and uploaded photos, and stopCms shuts the server down after
 * each test.
 */
package com.eldelin.panonia2;

import static com.eldelin.panonia2.PlacesTest.shows;
import static com.eldelin.panonia2.PlacesTest.text;
import static com.eldelin.panonia2.PlacesTest.toolbarTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.eldelin.panonia2.activities.categories.AtrakcijeActivity;
import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.activities.location.LokacijaActivity;
import com.eldelin.panonia2.activities.share.ShareActivity;
import com.eldelin.panonia2.activities.singleImage.GalleryActivity;
import com.eldelin.panonia2.activities.subcategory.PotkategorijaActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import cmsstub.CmsServer;

/** The place detail screen and what it opens: the gallery and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class PlaceDetailTest extends HostedTest {

    /**
     * Base of every photo URL the screens are expected to show; expected values append a file
     * name, and the shared link appends the uploaded file's name.
     */
    private static final String PHOTOS = "http://tourism.example/cms/photo/";

    /**
     * One application object for the whole test; permissions and system-service shadows are set on
     * it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PocetnaActivity home;
    private CmsServer cms;

    @After
    public void stopCms() {
        // Only tests that asked for the CMS have a server to stop; the others leave the field
        // null.
        if (cms != null) cms.stop();
    }

    /**
     * Starts the app offline, or online with or without the CMS stand-in answering (without it the
     * app runs on its bundled data), and opens Dvorac Eltz (101).
     */
    private LokacijaActivity openCastle(boolean online, boolean withCms) throws Exception {
        // Reset through AppHost.newProcess before anything else, so the server and the online flag
        // below apply to a fresh start.
        AppHost.newProcess();
        // The server is started before startApp, so it is already answering when the app launches.
        if (withCms) cms = CmsServer.startOnCopy();
        if (!online) AppHost.setOnline(false);
        home = AppHost.startApp();
        home.findViewById(R.id.linearHomeAttractions).performClick();
        AtrakcijeActivity attractions = AppHost.follow(home, AtrakcijeActivity.class);
        attractions.findViewById(R.id.imageViewZnamenitosti).performClick();
        PotkategorijaActivity sights = AppHost.follow(attractions, PotkategorijaActivity.class);
        // Idled before reading so the sights list has its rows; row 0 is Dvorac Eltz, which every
        // assertion on 101 relies on.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) sights.findViewById(R.id.listViewPotkategorija);
        // performItemClick with the first child and its item id mimics a tap on that row.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        return AppHost.follow(sights, LokacijaActivity.class);
    }

    /** The text of a contact row the screen builds in code (an icon, then the text). */
    private static String contact(Activity activity, int row) {
        ViewGroup group = (ViewGroup) activity.findViewById(row);
        // Reading the last child, not a fixed index, keeps this working however many views come
        // before the text.
        return ((android.widget.TextView) group.getChildAt(group.getChildCount() - 1)).getText().toString();
    }

    private static int drawable(View view) {
        // Compares by the resource id the drawable was created from, as Robolectric's shadow
        // records it, rather than by pixels.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The user allows what the activity asked for in its permission dialog. */
    private void allow(Activity activity, int requestCode, String permission) {
        // The permission dialog appears as a started activity with the request-permissions action;
        // reading it removes it from that queue.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Collections.singletonList(permission), Arrays.asList(request.requestedPermissions));
        assertEquals(requestCode, request.requestCode);
        // Also drains the dialog from the for-result queue, so a later
        // getNextStartedActivityForResult returns what the screen starts next, such as the camera
        // in the share test.
        shadowOf(activity).getNextStartedActivityForResult();
        // Granted on the application first, so permission checks made inside
        // onRequestPermissionsResult already pass.
        shadowOf(app).grantPermissions(permission);
        activity.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Idling lets work the callback posts run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePlaceShowsItsTextImagesContactsServicesRatingAndMarker() throws Exception {
        LokacijaActivity castle = openCastle(false, false);

        assertEquals("Dvorac Eltz", toolbarTitle(castle));
        View screen = castle.getWindow().getDecorView();
        assertEquals("Dvorac Eltz", text(screen, R.id.textViewLokacijaNaslov));
        // Compared trimmed, so whitespace around the description in the view does not matter.
        assertEquals("Barokni dvorac uz Dunav.", text(screen, R.id.textViewLokacijaOpis).trim());
        assertTrue(shows(screen, R.id.imageViewLokacija, PHOTOS + "dvorac.png"));
        assertTrue(shows(screen, R.id.imageViewLokacijaImage1, PHOTOS + "dvorac2.png"));
        // The castle has a main picture and one extra, so the second extra slot is hidden.
        assertEquals(View.GONE, castle.findViewById(R.id.imageViewLokacijaImage2).getVisibility());
        assertEquals("Županijska 2", contact(castle, R.id.linearLayoutLokacijaKontaktAdr1));
        assertEquals("Vukovar", contact(castle, R.id.linearLayoutLokacijaKontaktAdr2));
        assertEquals("+38532 450 100", contact(castle, R.id.linearLayoutLokacijaKontaktPhone1));
        assertEquals("info@eltz.example", contact(castle, R.id.linearLayoutLokacijaKontaktMail));
        assertEquals("www.eltz.example", contact(castle, R.id.linearLayoutLokacijaKontaktWeb));
        ViewGroup services = (ViewGroup) castle.findViewById(R.id.linearLayoutLokacijaSadrzi);
        assertEquals(2, services.getChildCount());
        assertEquals(R.drawable.ico_wi_fi, drawable(services.getChildAt(0)));
        assertEquals(R.drawable.ico_parking, drawable(services.getChildAt(1)));
        // Rated 4 of 5.
        assertEquals(R.drawable.rating_star_filled, drawable(castle.findViewById(R.id.ImageViewStr4)));
        assertEquals(R.drawable.rating_star_empty, drawable(castle.findViewById(R.id.ImageViewStr5)));

        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) castle.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // getMapAsync hands the map over on the main looper, hence the one-element array and the
        // idle before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map[0].getMarkers().isEmpty());
        // Every marker on the detail map must be the castle's, at its stored position and with the
        // green pin.
        for (Marker marker : map[0].getMarkers()) {
            assertEquals("Dvorac Eltz", marker.getTitle());
            assertEquals(45.352, marker.getPosition().latitude, 1e-9);
            assertEquals(19.003, marker.getPosition().longitude, 1e-9);
            assertEquals(R.drawable.pin_zeleni, marker.getIcon().getResourceId());
        }
        // The camera centres on the castle's latitude.
        assertEquals(45.352, map[0].getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void anUnratedPlaceShowsEmptyStars() throws Exception {
        // The castle walk only starts the app with its data; place 102 is then opened directly by
        // id.
        openCastle(false, false);
        Intent intent = new Intent(app, LokacijaActivity.class).putExtra("locId", 102L);
        LokacijaActivity shop = Robolectric.buildActivity(LokacijaActivity.class, intent).setup().get();

        // Place 102 has no rating, so the first and the last of the five stars are both empty.
        assertEquals(R.drawable.rating_star_empty, drawable(shop.findViewById(R.id.ImageViewStr1)));
        assertEquals(R.drawable.rating_star_empty, drawable(shop.findViewById(R.id.ImageViewStr5)));
    }

    @Test
    public void aPlaceThatIsNotStoredOpensEmpty() throws Exception {
        // No openCastle here: the app starts offline and the screen is built straight from an
        // intent whose id is not in the data.
        AppHost.setOnline(false);
        home = AppHost.startApp();
        Intent intent = new Intent(app, LokacijaActivity.class).putExtra("locId", 9999L);
        LokacijaActivity missing = Robolectric.buildActivity(LokacijaActivity.class, intent).setup().get();

        // An unknown id yields an empty toolbar title and a map without markers.
        assertEquals("", toolbarTitle(missing));
        assertTrue(RouteScreens.map(missing, R.id.map).getMarkers().isEmpty());
    }

    @Test
    public void anImageOpensTheGalleryWithItsTitle() throws Exception {
        LokacijaActivity castle = openCastle(false, false);

        // Tapping the first extra picture opens the gallery on that picture with the place's name.
        castle.findViewById(R.id.imageViewLokacijaImage1).performClick();
        GalleryActivity gallery = AppHost.follow(castle, GalleryActivity.class);

        View screen = gallery.getWindow().getDecorView();
        assertEquals("Dvorac Eltz", text(screen, R.id.tvGalleryPictureName));
        assertTrue(shows(screen, R.id.sdvGalleryPicture, PHOTOS + "dvorac2.png"));
    }

    @Test
    public void offlineTheOnlineActionsSaySo() throws Exception {
        LokacijaActivity castle = openCastle(false, false);

        castle.findViewById(R.id.linearLayoutLokShare).performClick();
        // Offline, share only shows a toast and opens the wireless settings.
        assertEquals(castle.getString(R.string.internetDijeljenjeSadrzaja), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(castle).getNextStartedActivity().getAction());

        castle.findViewById(R.id.linearLayoutOcjena).performClick();
        assertEquals(castle.getString(R.string.internetOcjenjivanjeSadrzaja), ShadowToast.getTextOfLatestToast());
        // Rating offline shows a toast and leaves the rating panel hidden.
        assertEquals(View.GONE, castle.findViewById(R.id.relativeLayoutLokacijaRate).getVisibility());

        // Permission and a last GPS place are both given, so only the missing connection can stop
        // directions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setLastLocation(45.5, 18.7);
        castle.findViewById(R.id.linearLayoutFindWay).performClick();
        // This message is compared as a literal, not through a string resource.
        assertEquals("Internet access is required for this feature!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(castle).getNextStartedActivity());
    }

    private void setLastLocation(double lat, double lng) {
        // Set under the GPS provider; the directions URL takes its start point from it.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void findWayAsksForTheLocationThenStartsDirectionsToThePlace() throws Exception {
        LokacijaActivity castle = openCastle(true, false);
        View findWay = castle.findViewById(R.id.linearLayoutFindWay);

        findWay.performClick();
        // The first tap has no permission yet, so the screen asks for fine location with request
        // code 10 instead of starting directions.
        allow(castle, 10, Manifest.permission.ACCESS_FINE_LOCATION);

        // The last place is set only after the grant; the second tap then opens directions.
        setLastLocation(45.5, 18.7);
        findWay.performClick();
        Intent directions = shadowOf(castle).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // saddr is the device's place (45.5, 18.7) and daddr the castle's stored position (45.352,
        // 19.003), the same values the detail map marker uses.
        assertEquals("http://maps.google.com/maps?f=d&hl=en&saddr=45.5,18.7&daddr=45.352,19.003", directions.getDataString());

        // Only the network's position on, GPS off: directions as well.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network");
        // The provider list is written through Settings.Secure before the tap; the expected URL is
        // unchanged from the GPS case.
        findWay.performClick();
        assertEquals(directions.getDataString(), shadowOf(castle).getNextStartedActivity().getDataString());

        // With no location provider on, the user is offered the settings instead.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "");
        // An empty provider list makes the tap raise a dialog instead of starting directions.
        findWay.performClick();
        // The negative button of that dialog is the one that leads to the location settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idle so the click handler's work runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(castle).getNextStartedActivity().getAction());
    }

    @Test
    public void aRatingIsSentToTheRatingServiceAndThePlaceCountsAsRated() throws Exception {
        LokacijaActivity castle = openCastle(true, true);

        // Online, tapping rate shows the rating panel in place of the main picture.
        castle.findViewById(R.id.linearLayoutOcjena).performClick();
        assertEquals(View.VISIBLE, castle.findViewById(R.id.relativeLayoutLokacijaRate).getVisibility());
        assertEquals(View.GONE, castle.findViewById(R.id.imageViewLokacija).getVisibility());
        // Rate3 fills the first three stars; children 2 and 3 of the star row are the third and
        // fourth stars, each holding its image as first child.
        castle.findViewById(R.id.linearLayoutRate3).performClick();
        LinearLayout stars = (LinearLayout) castle.findViewById(R.id.linearLayoutOcjenaRate);
        assertEquals(R.drawable.rating_star_filled, drawable(((ViewGroup) stars.getChildAt(2)).getChildAt(0)));
        assertEquals(R.drawable.rating_star_empty, drawable(((ViewGroup) stars.getChildAt(3)).getChildAt(0)));
        View send = castle.findViewById(R.id.linearLayoutSendRate);
        // A chosen rating leaves the send button enabled.
        assertTrue(send.isEnabled());

        send.performClick();
        // The device's identity is the host's to give once the user allows reading it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        // The phone's id is set before the grant, so it is in place whenever the screen reads it
        // after permission; sending asks for READ_PHONE_STATE with request code 1.
        allow(castle, 1, Manifest.permission.READ_PHONE_STATE);
        // The send completes asynchronously, so the test polls until the thanks toast shows.
        AppHost.waitUntil(() -> castle.getString(R.string.hvalanainf).equals(ShadowToast.getTextOfLatestToast()));

        String ratings = new String(Files.readAllBytes(new File(cms.getRoot(), "ratings.json").toPath()), "UTF-8");
        // Whitespace is stripped so the JSON layout does not matter; the list for 101 must read 4,
        // 4, 3, the last being this send.
        assertTrue(ratings, ratings.replaceAll("\\s", "").contains("\"101\":[4,4,3]"));
        // A fresh screen on the same intent finds the place already rated and disables sending.
        LokacijaActivity again = Robolectric.buildActivity(LokacijaActivity.class, castle.getIntent()).setup().get();
        assertFalse(again.findViewById(R.id.linearLayoutSendRate).isEnabled());
    }

    @Test
    public void sharingUploadsTheNewPhotoAndSharesTheTextWithItsLink() throws Exception {
        LokacijaActivity castle = openCastle(true, true);

        castle.findViewById(R.id.linearLayoutLokShare).performClick();
        // Share starts an intent carrying the main picture's URL and the place id as an int.
        Intent open = AppHost.nextStarted(castle);
        assertEquals(PHOTOS + "dvorac.png", open.getStringExtra("slika_path"));
        assertEquals(101, open.getIntExtra("locationId", 0));
        // The share screen is built directly from the captured intent.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        View screen = share.getWindow().getDecorView();
        assertEquals("Dvorac Eltz", text(screen, R.id.textViewShareNaslov));
        assertTrue(shows(screen, R.id.imageViewShareImage, PHOTOS + "dvorac.png"));
        // The prefilled text is the posjetite string, the place name and a fixed hashtag.
        String message = share.getString(R.string.posjetite) + " Dvorac Eltz #tzpsz";
        assertEquals(message, text(screen, R.id.editTextOpisLokacije));

        // The first photo asks for the camera; once allowed, the camera opens to write into a new
        // media store entry.
        share.findViewById(R.id.relativeLayoutShareImage).performClick();
        // Camera permission is requested with code 1888.
        allow(share, 1888, Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult camera = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is told to write into a media store URI the screen created beforehand.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);

        // The photo is written first, then RESULT_OK is delivered with no data, as a camera that
        // writes to EXTRA_OUTPUT would do.
        File photo = takePhoto(output);
        shadowOf(share).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The upload runs while a dialog shows; the test waits until that dialog is dismissed.
        AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The uploaded name ends with the local file's name, so it is matched by suffix; exactly
        // one such file must reach the server's photo folder.
        String[] uploaded = new File(cms.getRoot(), "photo").list((dir, name) -> name.endsWith(photo.getName()));
        assertEquals(1, uploaded.length);

        // Storage permission is granted up front so sharing does not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.linearLayoutShareComplete).performClick();
        // The screen opens one chooser ("Share"), which carries the photo's link.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // Started activities were cleared before the tap, so the first read is the chooser and
        // this second read shows nothing else was started.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The text is the message, two spaces and the uploaded photo's URL; the stream is the
        // media store URI of the new photo.
        assertEquals(message + "  " + PHOTOS + uploaded[0], sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(output, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Dvorac Eltz", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        // Shared again from a new share screen without a photo: the text with the place's picture,
        // and no photo attached.
        ShareActivity again = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        // Built on the same open intent, with no photo taken this time.
        again.findViewById(R.id.linearLayoutShareComplete).performClick();
        sent = shadowOf(again).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(message + "  " + PHOTOS + "dvorac.png", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The host's camera app writes a photo into the file of the media store entry it was given. */
    private File takePhoto(Uri output) throws Exception {
        File photo;
        // The DATA column gives the file path behind the media store entry.
        try (Cursor entry = app.getContentResolver().query(output, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            entry.moveToFirst();
            photo = new File(entry.getString(0));
        }
        // Parent folders are created because the path may point into a folder that does not exist
        // yet; Files.copy without options fails if the target already exists.
        photo.getParentFile().mkdirs();
        // The castle picture from the server's data directory serves as the photo content.
        Files.copy(new File(CmsServer.DATA, "photo/dvorac.png").toPath(), photo.toPath());
        return photo;
    }
}
