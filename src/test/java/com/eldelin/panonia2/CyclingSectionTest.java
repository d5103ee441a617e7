/*
 * Drives the cycling section from the home screen's tile against a CMS server that each test
 * starts on its own copy. It checks that the seven tiles start the right screens with the right
 * extras, and that the multimedia, offers, news and services screens list their items and open
 * them. tapTile returns the intent a tile started, and each test either builds it into an activity
 * with Robolectric or follows it with AppHost. The list helpers wait for an adapter to fill, then
 * lay the RecyclerView out tall, because rows are read and tapped by child index. One test
 * rewrites the copy's JSON before a screen opens, and another stops the server to check the error
 * toasts. Teardown resets the RxJava hook that one test installs.
 */
package com.eldelin.panonia2;

import static com.eldelin.panonia2.PlacesTest.shows;
import static com.eldelin.panonia2.PlacesTest.text;
import static com.eldelin.panonia2.PlacesTest.toolbarTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldelin.panonia2.activities.categories.CategoriesCikloActivity;
import com.eldelin.panonia2.activities.categories.EventsCalendarActivity;
import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.activities.location.Info.InfoActivity;
import com.eldelin.panonia2.activities.route.RoutesCikloActivity;
import com.eldelin.panonia2.activities.services.CikloServicesDescriptionActivity;
import com.eldelin.panonia2.activities.shared.SharedCategoriesActivity;
import com.eldelin.panonia2.activities.shared.SharedDescriptionActivity;
import com.eldelin.panonia2.activities.shared.SharedListActivity;
import com.eldelin.panonia2.activities.singleImage.GalleryActivity;
import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import cmsstub.CmsServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The cycling section: its tiles, and the multimedia, offers, news and services screens. */
@RunWith(RobolectricTestRunner.class)
public class CyclingSectionTest extends HostedTest {

    /**
     * Prefix that the tests expect in front of the picture and file names from the CMS data. Shown
     * images and opened links are compared against it.
     */
    private static final String PHOTOS = "http://tourism.example/cms/photo/";

    private PocetnaActivity home;
    /**
     * A fresh server for each test, running on a copy, so a test may rewrite its files. The test
     * that stops it early sets this to null, so that stop() does not stop it a second time.
     */
    private CmsServer cms;

    @Before
    public void start() throws Exception {
        cms = CmsServer.startOnCopy();
        home = AppHost.startApp();
    }

    @After
    public void stop() {
        // Removes the IO scheduler hook that the multimedia test installs, so later tests get
        // RxJava's normal IO scheduler. It runs even when that test fails before its latch is
        // counted down.
        RxJavaHooks.reset();
        // Null when the test already stopped the server itself.
        if (cms != null) cms.stop();
    }

    /** The cycling section as the home screen's tile opens it. */
    static CategoriesCikloActivity openSection(PocetnaActivity home) {
        home.findViewById(R.id.linearHomeCiklo).performClick();
        return AppHost.follow(home, CategoriesCikloActivity.class);
    }

    /** Taps the picture of tile {@code position} and returns what it started. */
    static Intent tapTile(CategoriesCikloActivity section, int position) {
        RecyclerView tiles = (RecyclerView) section.findViewById(R.id.rvCategories);
        // Lays the list out 10000 pixels tall at its current width, so the RecyclerView creates a
        // child for every tile and getChildAt(position) finds tiles below the first screen. Child
        // index matches tile position only because the list has not been scrolled.
        tiles.layout(0, 0, tiles.getWidth(), 10000);
        tiles.getChildAt(position).findViewById(R.id.ivCategoryPicture).performClick();
        // The click only records the intent with Robolectric and nothing is built, so the caller
        // decides whether to open the screen. getNextStartedActivity removes the intent from the
        // queue, so each tap's intent can be read only once.
        return shadowOf(section).getNextStartedActivity();
    }

    /** A list screen's rows once loaded, laid out tall enough for all of them. */
    private static RecyclerView loaded(Activity screen, int list) {
        RecyclerView rows = (RecyclerView) screen.findViewById(list);
        // List screens fill their adapter after setup() returns, so this polls until an adapter
        // exists and has at least one row.
        AppHost.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // A fixed 1000 by 5000 layout turns every row into a child view; texts and tapRow both
        // depend on that, because they work by child index.
        rows.layout(0, 0, 1000, 5000);
        return rows;
    }

    /**
     * One entry per laid-out child, in screen order, read from the text view with the given id.
     * The index of a text in this list is therefore the index of its row.
     */
    private static List<String> texts(RecyclerView rows, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the row whose view {@code id} shows {@code text}. */
    private static void tapRow(RecyclerView rows, int id, String text) {
        // If no row shows the text, indexOf gives -1, getChildAt(-1) returns null, and the click
        // throws a NullPointerException. If several rows show the same text, the first one is
        // tapped.
        rows.getChildAt(texts(rows, id).indexOf(text)).performClick();
    }

    /** Opens a tile's screen of the given class. */
    private <T extends Activity> T openTile(int position, Class<T> screen) {
        // Goes through home and the section, taps the tile, and builds the started intent with
        // setup(), which runs the activity through create, start and resume.
        return Robolectric.buildActivity(screen, tapTile(openSection(home), position)).setup().get();
    }

    /** The resource of the placeholder a Fresco view was given. */
    private static int placeholder(SimpleDraweeView view) {
        // Takes the current layer of the Fresco hierarchy's top-level drawable as a FadeDrawable.
        // Layer 1 of a generic hierarchy holds the placeholder. The cast throws if the hierarchy
        // has another shape.
        Drawable drawable = ((FadeDrawable) view.getHierarchy().getTopLevelDrawable().getCurrent()).getDrawable(1);
        while (drawable instanceof ForwardingDrawable) drawable = drawable.getCurrent();
        // Fresco wraps the placeholder in ForwardingDrawables such as scale-type wrappers. The
        // loop above peels those off, down to the drawable Robolectric created from a resource,
        // and this returns that resource id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void theSevenTilesOpenTheirScreensWithTheExtrasTheyRead() {
        CategoriesCikloActivity section = openSection(home);
        assertEquals("Ciklo", toolbarTitle(section));
        RecyclerView tiles = (RecyclerView) section.findViewById(R.id.rvCategories);
        // The same tall layout as in tapTile, so all seven tiles are children before their names
        // are read.
        tiles.layout(0, 0, tiles.getWidth(), 10000);
        assertEquals(Arrays.asList("Ciklo rute", "Ciklo događanja", "Multimedija", "Ponuda", "Servisi", "Informacije", "Novosti"),
                texts(tiles, R.id.tvCategoryName));

        // One row per tile in list order: the expected screen class, then the categoryName and
        // screen extras. A null means the intent has no such extra, because getStringExtra returns
        // null for a missing key.
        Object[][] expected = {
                {RoutesCikloActivity.class, "Ciklo rute", null},
                {EventsCalendarActivity.class, null, null},
                {SharedCategoriesActivity.class, "Multimedija", "multimedia"},
                {SharedCategoriesActivity.class, "Ponuda", "offers"},
                {SharedListActivity.class, "Servisi", "services"},
                {InfoActivity.class, null, "cikloInfo"},
                {SharedListActivity.class, "Novosti", "news"},
        };
        for (int i = 0; i < expected.length; i++) {
            // Each tap pops exactly one started intent, so the loop pairs every tile with its own
            // intent and leaves nothing in the queue.
            Intent intent = tapTile(section, i);
            assertEquals(((Class<?>) expected[i][0]).getName(), intent.getComponent().getClassName());
            assertEquals(expected[i][1], intent.getStringExtra("categoryName"));
            assertEquals(expected[i][2], intent.getStringExtra("screen"));
        }
        // The events tile is tapped again to read its flag, which limits the calendar to cycling
        // events.
        assertTrue(tapTile(section, 1).getBooleanExtra("cikloOnly", false));
        // The info tile sends an empty subtype, not a missing one; a missing one would read as
        // null here.
        assertEquals("", tapTile(section, 5).getStringExtra("subtype"));
    }

    @Test
    @Config(qualifiers = "large-land")
    public void onATabletTheTilesAreAGridOfThree() {
        CategoriesCikloActivity section = openSection(home);

        RecyclerView tiles = (RecyclerView) section.findViewById(R.id.rvCategories);
        // With the large-land qualifier the tiles form a grid of three columns. Tile 5 still opens
        // the info screen, so the tile order is the same in the grid.
        assertEquals(3, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        assertEquals(InfoActivity.class.getName(), tapTile(section, 5).getComponent().getClassName());
    }

    @Test
    public void multimediaListsTheTypesThenTheVideosWhichPlayFromTheirLink() throws Exception {
        ActivityController<SharedCategoriesActivity> types =
                Robolectric.buildActivity(SharedCategoriesActivity.class, tapTile(openSection(home), 2)).setup();
        assertEquals("Multimedija", toolbarTitle(types.get()));
        RecyclerView typeRows = loaded(types.get(), R.id.rvMultimedia);
        List<String> names = texts(typeRows, R.id.tvSharedCategoriesName);
        // Only the count and membership are checked, so the three types may come in any order.
        assertEquals(3, names.size());
        assertTrue(names.containsAll(Arrays.asList("Brošure", "Karte", "Video")));

        // The network answers only once the types screen has stopped, as it does on a device when
        // the next screen is drawn first.
        CountDownLatch stopped = new CountDownLatch(1);
        // Wraps IO work so that each task runs on a new thread that first waits on the latch. The
        // videos screen's request made during its setup therefore cannot finish until the latch
        // opens below.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(work -> new Thread(() -> {
            try {
                stopped.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            work.run();
        }).start()));
        // The hook is set before this tap, so the next screen's load goes through the held-back
        // scheduler.
        tapRow(typeRows, R.id.tvSharedCategoriesName, "Video");
        Intent open = shadowOf(types.get()).getNextStartedActivity();
        // The order is pause the types screen, build the videos screen, then stop the types
        // screen, which is the lifecycle order when one screen opens another. Only after the stop
        // does the latch let the held request finish.
        types.pause();
        SharedCategoriesActivity videos = Robolectric.buildActivity(SharedCategoriesActivity.class, open).setup().get();
        types.stop();
        stopped.countDown();

        assertEquals("Video", toolbarTitle(videos));
        // loaded polls until the held-back answer arrives and fills the list.
        RecyclerView videoRows = loaded(videos, R.id.rvMultimedia);
        assertEquals(Arrays.asList("Slavonija s bicikla", "Dunav iz zraka"), texts(videoRows, R.id.tvSharedCategoriesName));
        // Rows of the video type show a play button; only the first row is checked.
        assertEquals(View.VISIBLE, videoRows.getChildAt(0).findViewById(R.id.ivSharedCategoriesPlayButton).getVisibility());

        tapRow(videoRows, R.id.tvSharedCategoriesName, "Slavonija s bicikla");
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://www.youtube.com/watch?v=a1B2c3D4e5F", play.getDataString());
    }

    @Test
    public void eachMultimediaItemOpensItsLinkOrSaysThereIsNone() throws Exception {
        // In the CMS copy: a video from another host, and a map whose link has no scheme.
        File multimedia = new File(cms.getRoot(), "api_v2/wp-ciklo/multimedia.json");
        // The copy's multimedia file is read as a JSON array, extended and written back before the
        // screen opens, so the screen's request sees the added entries.
        JsonArray all = new JsonParser().parse(new String(Files.readAllBytes(multimedia.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        // Each row holds a type, a title and the content that carries the item's link.
        String[][] added = {{"video", "Kratki film", "https://video.example/film.mp4"}, {"karta", "Vinska karta", "<p>Karta: karte/vinska.pdf </p>"}};
        for (String[] item : added) {
            JsonObject entry = new JsonObject();
            entry.addProperty("type", item[0]);
            // The added entries get an empty featured image.
            entry.addProperty("featured_image", "");
            // The same title and content go into all five language fields, so the entries read the
            // same whatever language the app uses.
            for (String language : new String[]{"hr", "en", "de", "it", "sk"}) {
                entry.addProperty("title_" + language, item[1]);
                entry.addProperty("content_" + language, item[2]);
            }
            all.add(entry);
        }
        Files.write(multimedia.toPath(), all.toString().getBytes(StandardCharsets.UTF_8));

        SharedCategoriesActivity types = openTile(2, SharedCategoriesActivity.class);
        RecyclerView typeRows = loaded(types, R.id.rvMultimedia);
        // Each type row shows its own picture.
        Map<String, Integer> icons = new HashMap<>();
        icons.put("Brošure", R.drawable.multimedia_brochure);
        icons.put("Karte", R.drawable.multimedia_maps);
        icons.put("Video", R.drawable.multimedia_video);
        for (int i = 0; i < typeRows.getChildCount(); i++) {
            View row = typeRows.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tvSharedCategoriesName)).getText().toString();
            // The row's name is the assertion message, so a failure says which type row has the
            // wrong placeholder. For a name that is not in the map, icons.get returns null and the
            // int cast throws.
            assertEquals(name, (int) icons.get(name), placeholder((SimpleDraweeView) row.findViewById(R.id.sdvSharedCategoriesPicture)));
        }

        // Each row: the type to open, the item to tap, then either the link it should open, or
        // null followed by the toast expected instead. The second and last null rows are the two
        // entries added above.
        String[][] items = {
                {"Video", "Dunav iz zraka", "https://vimeo.com/123456789"},
                {"Brošure", "Ciklo brošura", "http://tourism.example/cms/photo/ciklo_brosura.pdf"},
                {"Karte", "Karta ciklo ruta", "http://tourism.example/cms/photo/karta_ruta.pdf"},
                {"Brošure", "Vinska brošura", null, "There is no content"},
                {"Video", "Kratki film", null, "Video host not supported"},
                {"Karte", "Vinska karta", null, "There is no content"},
        };
        for (String[] item : items) {
            // Every round taps on the same types screen. Its rows stay laid out from the first
            // loaded call, so they can be read and tapped again.
            tapRow(typeRows, R.id.tvSharedCategoriesName, item[0]);
            // The intent the types screen started is popped and built into a new list screen each
            // round.
            SharedCategoriesActivity list = Robolectric.buildActivity(SharedCategoriesActivity.class,
                    shadowOf(types).getNextStartedActivity()).setup().get();
            tapRow(loaded(list, R.id.rvMultimedia), R.id.tvSharedCategoriesName, item[1]);
            Intent view = shadowOf(list).getNextStartedActivity();
            if (item[2] == null) {
                // A null intent means the tap started nothing; the toast text then tells which
                // case was met.
                assertEquals(null, view);
                assertEquals(item[3], ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(item[2], view.getDataString());
            }
        }
    }

    @Test
    public void anOfferShowsItsTextImageAndGallery() {
        // Tile 3 opens the same SharedCategoriesActivity as multimedia, with the offers screen
        // extra.
        SharedCategoriesActivity offers = openTile(3, SharedCategoriesActivity.class);
        assertEquals("Ponuda", toolbarTitle(offers));
        RecyclerView rows = loaded(offers, R.id.rvMultimedia);
        assertEquals(Arrays.asList("Ciklo vikend paket", "Vinska tura"), texts(rows, R.id.tvSharedCategoriesName));
        assertTrue(shows(rows.getChildAt(0), R.id.sdvSharedCategoriesPicture, PHOTOS + "ponuda.png"));

        tapRow(rows, R.id.tvSharedCategoriesName, "Ciklo vikend paket");
        SharedDescriptionActivity offer = AppHost.follow(offers, SharedDescriptionActivity.class);
        assertEquals("Ciklo vikend paket", toolbarTitle(offer));
        View screen = offer.getWindow().getDecorView();
        assertEquals("Ciklo vikend paket", text(screen, R.id.tvSharedDescriptionTitle));
        assertEquals("2026-12-01", text(screen, R.id.tvSharedDescriptionDate));
        // The content is trimmed before comparing, so surrounding whitespace in the shown text
        // does not matter.
        assertEquals("Ciklo vikend paket – uključeno noćenje i najam bicikla.", text(screen, R.id.tvSharedDescriptionContent).trim());
        assertTrue(shows(screen, R.id.sdvSharedDescriptionPicture, PHOTOS + "ponuda.png"));
        RecyclerView gallery = (RecyclerView) offer.findViewById(R.id.rvSharedDescriptionGallery);
        // Laid out at 1000 by 1000 so both gallery pictures become children.
        gallery.layout(0, 0, 1000, 1000);
        assertEquals(2, gallery.getChildCount());

        // The second gallery picture opens the gallery screen, which shows that picture under the
        // offer's title.
        gallery.getChildAt(1).findViewById(R.id.sdvNewsDescriptionGalleryPicture).performClick();
        GalleryActivity picture = AppHost.follow(offer, GalleryActivity.class);
        assertEquals("Ciklo vikend paket", text(picture.getWindow().getDecorView(), R.id.tvGalleryPictureName));
        assertTrue(shows(picture.getWindow().getDecorView(), R.id.sdvGalleryPicture, PHOTOS + "ponuda2.png"));
    }

    @Test
    public void newsOpenTheirDescription() {
        // Tile 6 opens the shared list screen with the news screen extra.
        SharedListActivity news = openTile(6, SharedListActivity.class);
        assertEquals("Novosti", toolbarTitle(news));
        RecyclerView rows = loaded(news, R.id.rvNews);
        assertEquals(Arrays.asList("Nova biciklistička staza", "Jesenska akcija"), texts(rows, R.id.tvSharedListTitle));
        // Dates are read from the same rows as the titles, so both lists are in row order.
        assertEquals(Arrays.asList("2026-11-20", "2026-10-02"), texts(rows, R.id.tvSharedListDate));

        tapRow(rows, R.id.tvSharedListTitle, "Nova biciklistička staza");
        SharedDescriptionActivity item = AppHost.follow(news, SharedDescriptionActivity.class);
        View screen = item.getWindow().getDecorView();
        assertEquals("Nova biciklistička staza", toolbarTitle(item));
        assertEquals("2026-11-20", text(screen, R.id.tvSharedDescriptionDate));
        assertEquals("Otvorena je nova staza uz Dravu.", text(screen, R.id.tvSharedDescriptionContent).trim());
        assertTrue(shows(screen, R.id.sdvSharedDescriptionPicture, PHOTOS + "novost1.png"));
        RecyclerView gallery = (RecyclerView) item.findViewById(R.id.rvSharedDescriptionGallery);
        gallery.layout(0, 0, 1000, 1000);
        gallery.getChildAt(0).findViewById(R.id.sdvNewsDescriptionGalleryPicture).performClick();
        // Only the started intent is checked; no gallery screen is built.
        Intent picture = AppHost.nextStarted(item);
        assertEquals(GalleryActivity.class.getName(), picture.getComponent().getClassName());
        // The first gallery entry carries the item's main picture as imageLink, together with the
        // item's title.
        assertEquals(PHOTOS + "novost1.png", picture.getStringExtra("imageLink"));
        assertEquals("Nova biciklistička staza", picture.getStringExtra("title"));

        // An item without a picture or gallery shows neither.
        tapRow(rows, R.id.tvSharedListTitle, "Jesenska akcija");
        // Follows again from the same news screen, whose rows are still laid out after the first
        // item opened.
        SharedDescriptionActivity plain = AppHost.follow(news, SharedDescriptionActivity.class);
        assertEquals(View.GONE, plain.findViewById(R.id.sdvSharedDescriptionPicture).getVisibility());
        // The gallery list still has an adapter, but it has no items.
        assertEquals(0, ((RecyclerView) plain.findViewById(R.id.rvSharedDescriptionGallery)).getAdapter().getItemCount());
    }

    @Test
    public void aServiceShowsItsContactsWhichMailAndDial() {
        SharedListActivity services = openTile(4, SharedListActivity.class);
        assertEquals("Servisi", toolbarTitle(services));
        // Services use the same list id and row ids as news.
        RecyclerView rows = loaded(services, R.id.rvNews);
        assertEquals(Arrays.asList("Bike servis Osijek", "Najam bicikala Ilok"), texts(rows, R.id.tvSharedListTitle));

        tapRow(rows, R.id.tvSharedListTitle, "Bike servis Osijek");
        CikloServicesDescriptionActivity service = AppHost.follow(services, CikloServicesDescriptionActivity.class);
        View screen = service.getWindow().getDecorView();
        assertEquals("Bike servis Osijek", toolbarTitle(service));
        assertEquals("Bike servis Osijek", text(screen, R.id.tvInfoDescriptionTitle));
        assertEquals("Vukovarska 10, Osijek", text(screen, R.id.tvInfoDescriptionAddress));
        assertEquals("031 222 333", text(screen, R.id.tvInfoDescriptionTelephone));
        assertEquals("031 222 334", text(screen, R.id.tvInfoDescriptionFax));
        assertEquals("091 111 2222", text(screen, R.id.tvInfoDescriptionMobile1));
        // A missing second mobile number is shown as a dash.
        assertEquals("-", text(screen, R.id.tvInfoDescriptionMobile2));
        assertEquals("servis@bike.example", text(screen, R.id.tvInfoDescriptionMail));
        assertEquals("www.bike.example", text(screen, R.id.tvInfoDescriptionWeb));
        assertTrue(shows(screen, R.id.sdvInfoDescriptionPicture, PHOTOS + "servis.png"));

        service.findViewById(R.id.tvInfoDescriptionMail).performClick();
        Intent mail = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is only the bare scheme; the address goes in EXTRA_EMAIL as a one-element
        // array.
        assertEquals("mailto:", mail.getDataString());
        assertEquals(Arrays.asList("servis@bike.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        // Started from the screen's base context, which needs a new task.
        assertTrue((mail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        service.findViewById(R.id.tvInfoDescriptionMobile1).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel URI keeps the spaces the number is shown with.
        assertEquals("tel:091 111 2222", dial.getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withoutTheCmsEachListSaysItsDataIsNotAvailable() {
        // Stopped and set to null so that stop() skips it; the screens' requests then fail.
        cms.stop();
        cms = null;
        // Each row: tile position, screen class and expected toast. The two screen classes word
        // their toast differently.
        Object[][] tiles = {
                {2, SharedCategoriesActivity.class, "Data not available"},
                {3, SharedCategoriesActivity.class, "Data not available"},
                {4, SharedListActivity.class, "Data is not available"},
                {6, SharedListActivity.class, "Data is not available"},
        };
        CategoriesCikloActivity section = openSection(home);
        for (Object[] tile : tiles) {
            // Cleared so the wait below sees only the toast from this round's screen, not one left
            // from the round before.
            ShadowToast.reset();
            // The class comes out of an Object row, so this cast is unchecked, which the
            // annotation above suppresses.
            Robolectric.buildActivity((Class<? extends Activity>) tile[1], tapTile(section, (Integer) tile[0])).setup();
            // The toast comes after the failed load, not during setup, so this polls for it.
            AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(tile[2], ShadowToast.getTextOfLatestToast());
        }
    }
}
