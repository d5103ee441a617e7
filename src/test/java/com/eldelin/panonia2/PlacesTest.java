/*
 * Tests the category screens, the place lists they open, and the location screens against the
 * offline sample data. Each test starts from a fresh home screen and reaches a list either by
 * clicking tiles or by building the list activity from an intent. A row is read by scrolling it
 * into view, then tapped to capture the intent it starts. The static helpers for the toolbar
 * title, text, stars and Fresco images are package-visible, and RecommendationsTest reuses them.
 */
package com.eldelin.panonia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldelin.panonia2.activities.categories.AktivnostiActivity;
import com.eldelin.panonia2.activities.categories.AtrakcijeActivity;
import com.eldelin.panonia2.activities.categories.GastroActivity;
import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.activities.location.LocationActivity;
import com.eldelin.panonia2.activities.location.LocationsListActivity;
import com.eldelin.panonia2.activities.location.LokacijaActivity;
import com.eldelin.panonia2.activities.recommendations.PreporukeActivity;
import com.eldelin.panonia2.activities.route.SingleRouteActivity;
import com.eldelin.panonia2.activities.subcategory.PotkategorijaActivity;
import com.eldelin.panonia2.models.retrofit_models.RoutesResponse;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import io.realm.Realm;

/** Category screens, the place lists they open, and the two bare location screens. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest extends HostedTest {

    /**
     * Home screen of the current test, replaced before each test by startOffline.
     */
    private PocetnaActivity home;

    /**
     * Switches the network off before starting the app, so every list below is built from the
     * stored sample data.
     */
    @Before
    public void startOffline() {
        AppHost.setOnline(false);
        home = AppHost.startApp();
    }

    /**
     * Reads the title TextView inside the support action bar's custom view; it throws if the
     * activity has no action bar or custom view.
     */
    static String toolbarTitle(AppCompatActivity activity) {
        return ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.textViewActionBarTitle)).getText().toString();
    }

    /**
     * Text of a TextView found under the given parent; it throws if the id is missing or not a
     * TextView.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The resource a row's star was last given (white_big is a filled star, brawn an empty one). */
    static int star(View parent, int id) {
        // Robolectric's shadow records which resource id the drawable was inflated from, so a star
        // can be compared to R.drawable ids.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The address a Fresco view was asked to show. */
    static boolean shows(View parent, int id, String image) {
        SimpleDraweeView view = (SimpleDraweeView) parent.findViewById(id);
        // Matches on a substring of the controller's string form, so a path such as "/photo/x.png"
        // matches under any host; a hidden view never counts as showing.
        return view.getVisibility() == View.VISIBLE && String.valueOf(view.getController()).contains(image);
    }

    /** Opens a list from the home screen (a home tile, then a category tile when given). */
    private PotkategorijaActivity openList(int homeTile, Class<? extends Activity> category, int tile) {
        // With a null category the home tile opens the list directly and tile is not used, as the
        // rooms list does with 0.
        home.findViewById(homeTile).performClick();
        Activity from = home;
        if (category != null) {
            from = AppHost.follow(home, category);
            from.findViewById(tile).performClick();
        }
        // Whichever screen was last clicked, home or the category, is the one the list is followed
        // from.
        return AppHost.follow(from, PotkategorijaActivity.class);
    }

    /** The row at a position, scrolled into view as a user would. */
    private static View row(PotkategorijaActivity list, int position) {
        // setSelection scrolls the list, and idling the main looper lets the layout run. The
        // ListView only holds visible children, so the position is shifted by the first visible
        // one; position 3 with first visible 1 gives child 2.
        ListView listView = (ListView) list.findViewById(R.id.listViewPotkategorija);
        listView.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    private static Intent tapRow(PotkategorijaActivity list, int position) {
        ListView listView = (ListView) list.findViewById(R.id.listViewPotkategorija);
        // Clicks with the laid-out row and the adapter's id, as a touch would, then returns the
        // intent the list started, or null if it started none.
        listView.performItemClick(row(list, position), position, listView.getItemIdAtPosition(position));
        return shadowOf(list).getNextStartedActivity();
    }

    private static int count(PotkategorijaActivity list) {
        // Adapter item count, which includes rows that are not on screen.
        return ((ListView) list.findViewById(R.id.listViewPotkategorija)).getCount();
    }

    @Test
    public void eachCategoryTileOpensItsSubcategoryList() {
        // One row per home category: home tile, category screen, toolbar title, "kategorija"
        // extra, then three arrays kept parallel by index (subcategory tiles, their
        // "potkategorija" ids, their titles). For example, the Suvenirnice tile must send "5" with
        // title R.string.suvenirnice.
        Object[][] categories = {
                {R.id.linearHomeAttractions, AtrakcijeActivity.class, R.string.atrakcije, "atrakcije",
                        new int[]{R.id.imageViewSuvenirnice, R.id.imageViewRuralniTurizam, R.id.imageViewZnamenitosti},
                        new String[]{"5", "10", "14"},
                        new int[]{R.string.suvenirnice, R.string.ruralniturizam, R.string.znamenitosti}},
                {R.id.linearHomeActivities, AktivnostiActivity.class, R.string.aktivnosti, "aktivnosti",
                        new int[]{R.id.imageViewBiciklizam, R.id.imageViewJahanje, R.id.imageViewKupalista, R.id.imageViewLoviRibolov,
                                R.id.imageViewParagliding, R.id.imageViewPlaninarenje, R.id.imageViewOutdoor, R.id.ivRecreation},
                        new String[]{"1", "2", "4", "6", "8", "9", "15", "11"},
                        new int[]{R.string.biciklizam, R.string.jahanje, R.string.kupalista, R.string.loviribolov,
                                R.string.paragliding, R.string.planinarenje, R.string.outdoor, R.string.rekreacija}},
                {R.id.linearHomeEno, GastroActivity.class, R.string.gastro, "gastro",
                        new int[]{R.id.imageViewKusaonice, R.id.imageViewOpgproizvodi, R.id.imageViewRestorani, R.id.imageViewVina},
                        new String[]{"3", "7", "12", "16"},
                        new int[]{R.string.kusaonice, R.string.opgproizvodi, R.string.restorani, R.string.vina}},
        };
        // For each category the test opens it from home, checks its title, then clicks every
        // subcategory tile in turn on the same category screen.
        for (Object[] c : categories) {
            home.findViewById((Integer) c[0]).performClick();
            AppCompatActivity category = (AppCompatActivity) AppHost.follow(home, (Class<? extends Activity>) c[1]);
            assertEquals(home.getString((Integer) c[2]), toolbarTitle(category));
            int[] tiles = (int[]) c[4];
            for (int i = 0; i < tiles.length; i++) {
                category.findViewById(tiles[i]).performClick();
                Intent intent = AppHost.nextStarted(category);
                String title = home.getString(((int[]) c[6])[i]);
                assertEquals(PotkategorijaActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(((String[]) c[5])[i], intent.getStringExtra("potkategorija"));
                assertEquals(c[3], intent.getStringExtra("kategorija"));
                assertEquals(title, intent.getStringExtra("title"));
                // Lists opened from categories are marked not recommended with "0"; the
                // recommendations screen sends "1".
                assertEquals("0", intent.getStringExtra("isRec"));

                // Every subcategory of the sample holds at least one place.
                PotkategorijaActivity list = Robolectric.buildActivity(PotkategorijaActivity.class, intent).setup().get();
                assertEquals(title, toolbarTitle(list));
                assertTrue(title, count(list) > 0);
            }
        }
    }

    @Test
    public void aPlaceListShowsItsPlacesAndARowOpensThePlace() {
        // The rooms tile opens its list without a category screen in between.
        PotkategorijaActivity rooms = openList(R.id.linearHomeRooms, null, 0);

        assertEquals(home.getString(R.string.smjestaj), toolbarTitle(rooms));
        // The sample has two places in this list, in the order checked below.
        assertEquals(2, count(rooms));
        View farm = row(rooms, 0);
        assertEquals("Seosko imanje Hrast", text(farm, R.id.tvNaslov));
        assertEquals("Selska 5", text(farm, R.id.tvAdr1));
        assertEquals("Bizovac", text(farm, R.id.tvAdr2));
        assertEquals("031 675 111", text(farm, R.id.tvTel));
        assertEquals("hrast@farm.example", text(farm, R.id.tvMail));
        assertEquals("www.hrast.example", text(farm, R.id.tvWeb));
        assertTrue(shows(farm, R.id.ivSlika, "http://tourism.example/cms/photo/imanje.png"));
        // Not rated: no star is filled.
        assertEquals(R.drawable.subcategory_star_brawn, star(farm, R.id.ivStar1));
        View hotel = row(rooms, 1);
        assertEquals("Hotel Lav", text(hotel, R.id.tvNaslov));
        assertTrue(shows(hotel, R.id.ivSlika, "http://tourism.example/cms/photo/hotel.png"));
        // Rated 3.5, which rounds to four stars: the fifth is the empty one.
        assertEquals(R.drawable.subcategory_star_brawn, star(hotel, R.id.ivStar5));
        assertEquals(R.drawable.subcategory_star_white_big, star(hotel, R.id.ivStar4));

        // Places open LokacijaActivity with their id as a long extra; the default 0 makes a
        // missing extra fail the check.
        Intent open = tapRow(rooms, 1);
        assertEquals(LokacijaActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(104L, open.getLongExtra("locId", 0));
    }

    @Test
    public void cyclingAndHikingListsMixRoutesAndPlaces() {
        PotkategorijaActivity cycling = openList(R.id.linearHomeActivities, AktivnostiActivity.class, R.id.imageViewBiciklizam);

        // Featured routes first, then the other cycling routes, then the places of subtype 1.
        assertEquals(4, count(cycling));
        // Route rows use their own ids (the ...Bic views), unlike place rows.
        View danube = row(cycling, 0);
        assertEquals("Dunavska ruta", text(danube, R.id.tvNaslovBic));
        assertEquals("42 km", text(danube, R.id.textViewBicItemDuljinaValue));
        assertEquals("Vukovar", text(danube, R.id.textViewBicStartValue));
        assertEquals("3 h", text(danube, R.id.textViewBicTrajanjeValue));
        assertEquals("lagana", text(danube, R.id.textViewBicTezinaValue));
        assertTrue(shows(danube, R.id.ivSlikaBic, "http://tourism.example/cms/photo/ruta_dunav.png"));
        assertEquals("Vinska cesta", text(row(cycling, 1), R.id.tvNaslovBic));
        assertEquals("Dravska ruta", text(row(cycling, 2), R.id.tvNaslovBic));
        View restStop = row(cycling, 3);
        assertEquals("Odmorište Ravnica", text(restStop, R.id.tvNaslov));
        // This place has no phone, so its phone row is hidden instead of being shown empty.
        assertEquals(View.GONE, restStop.findViewById(R.id.linearPhone).getVisibility());
        assertEquals(R.drawable.subcategory_star_brawn, star(restStop, R.id.ivStar1));

        // Route rows open SingleRouteActivity with an int routeId and the list's subtype as a
        // string; place rows still open LokacijaActivity.
        Intent route = tapRow(cycling, 0);
        assertEquals(SingleRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(201, route.getExtras().getInt("routeId"));
        assertEquals("1", route.getExtras().getString("subtype"));
        assertEquals(107L, tapRow(cycling, 3).getLongExtra("locId", 0));

        // The hiking tile sends subtype "9", per the table in the first test.
        PotkategorijaActivity hiking = openList(R.id.linearHomeActivities, AktivnostiActivity.class, R.id.imageViewPlaninarenje);
        assertEquals(3, count(hiking));
        assertEquals("Staza Papuk", text(row(hiking, 0), R.id.tvNaslovBic));
        assertEquals("Staza Krndija", text(row(hiking, 1), R.id.tvNaslovBic));
        // A route without images shows no picture.
        assertEquals(View.GONE, row(hiking, 1).findViewById(R.id.ivSlikaBic).getVisibility());
        assertEquals("Planinarski dom Jankovac", text(row(hiking, 2), R.id.tvNaslov));
        Intent trail = tapRow(hiking, 1);
        assertEquals(205, trail.getExtras().getInt("routeId"));
        assertEquals("9", trail.getExtras().getString("subtype"));
    }

    @Test
    public void recommendedListsHoldOnlyTheRecommendedRoutes() {
        // Preporuke sends isRec "1"; places of subtypes 1 and 9 (107, 108) used to crash these lists.
        home.findViewById(R.id.linearHomeSugesstions).performClick();
        PreporukeActivity recommendations = AppHost.follow(home, PreporukeActivity.class);
        ListView items = (ListView) recommendations.findViewById(R.id.listViewPreporuke);

        // Clicks by position and id only, with no row view, so this list's click handling must
        // work from those alone.
        items.performItemClick(null, 0, items.getItemIdAtPosition(0));
        PotkategorijaActivity cycling = AppHost.follow(recommendations, PotkategorijaActivity.class);
        // The title comes from the recommendation row, not from a string resource.
        assertEquals("Preporučene biciklističke rute", toolbarTitle(cycling));
        assertEquals(2, count(cycling));
        assertEquals("Dunavska ruta", text(row(cycling, 0), R.id.tvNaslovBic));
        assertEquals("Dravska ruta", text(row(cycling, 1), R.id.tvNaslovBic));
        assertEquals(203, tapRow(cycling, 1).getExtras().getInt("routeId"));

        items.performItemClick(null, 1, items.getItemIdAtPosition(1));
        PotkategorijaActivity hiking = AppHost.follow(recommendations, PotkategorijaActivity.class);
        assertEquals(1, count(hiking));
        assertEquals("Staza Papuk", text(row(hiking, 0), R.id.tvNaslovBic));
    }

    @Test
    public void aRouteWithNoCategoryIsLeftOutOfTheRouteLists() {
        // The back end sent Staza Krndija with no category.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (RoutesResponse route : realm.where(RoutesResponse.class).findAll()) {
                if (route.getId() == 205) route.getMetaRoutes().setRouteCategory(null);
            }
        });

        PotkategorijaActivity hiking = openList(R.id.linearHomeActivities, AktivnostiActivity.class, R.id.imageViewPlaninarenje);
        // Without its category Staza Krndija is dropped, leaving one route and one place.
        assertEquals(2, count(hiking));
        assertEquals("Staza Papuk", text(row(hiking, 0), R.id.tvNaslovBic));
        assertEquals("Planinarski dom Jankovac", text(row(hiking, 1), R.id.tvNaslov));

        home.findViewById(R.id.linearHomeSugesstions).performClick();
        PreporukeActivity recommendations = AppHost.follow(home, PreporukeActivity.class);
        ListView items = (ListView) recommendations.findViewById(R.id.listViewPreporuke);
        items.performItemClick(null, 1, items.getItemIdAtPosition(1));
        PotkategorijaActivity recommended = AppHost.follow(recommendations, PotkategorijaActivity.class);
        assertEquals(1, count(recommended));
        assertEquals("Staza Papuk", text(row(recommended, 0), R.id.tvNaslovBic));

        // The cycling section's routes tile reads every route as well.
        assertEquals(Arrays.asList("# Izdvojene rute", "Dunavska ruta", "# Ostale rute", "Vinska cesta", "Dravska ruta"), RoutesListTest.rows(RouteScreens.routesTile()));
    }

    @Test
    @Config(qualifiers = "large-land")
    public void onATabletTheSiblingStripSwitchesTheList() {
        PotkategorijaActivity sights = openList(R.id.linearHomeAttractions, AtrakcijeActivity.class, R.id.imageViewZnamenitosti);

        // The strip holds the category's subcategories in tile order, so Znamenitosti, the current
        // list, sits third and is drawn in the highlight colour.
        TextView souvenirs = (TextView) sights.findViewById(R.id.textViewPotkategorija1);
        TextView current = (TextView) sights.findViewById(R.id.textViewPotkategorija3);
        assertEquals(home.getString(R.string.suvenirnice), souvenirs.getText().toString());
        assertEquals(home.getString(R.string.ruralniturizam), text(sights.getWindow().getDecorView(), R.id.textViewPotkategorija2));
        assertEquals(home.getString(R.string.znamenitosti), current.getText().toString());
        assertEquals(Color.parseColor("#3d6e2d"), current.getCurrentTextColor());
        // Attractions has only three subcategories, so the fourth slot is hidden.
        assertEquals(View.GONE, sights.findViewById(R.id.textViewPotkategorija4).getVisibility());
        assertEquals("Dvorac Eltz", text(row(sights, 0), R.id.tvNaslov));
        assertEquals(R.drawable.subcategory_star_brawn, star(row(sights, 0), R.id.ivStar5));

        // Picking a sibling finishes this list and starts a new list for that subcategory.
        souvenirs.performClick();
        assertTrue(sights.isFinishing());
        PotkategorijaActivity shops = AppHost.follow(sights, PotkategorijaActivity.class);
        assertEquals(home.getString(R.string.suvenirnice), toolbarTitle(shops));
        assertEquals(1, count(shops));
        assertEquals("Suvenirnica Vučko", text(row(shops, 0), R.id.tvNaslov));

        // The tablet's detail layout has no map scaling; the place opens all the same.
        LokacijaActivity shop = Robolectric.buildActivity(LokacijaActivity.class, tapRow(shops, 0)).setup().get();
        assertEquals("Suvenirnica Vučko", text(shop.getWindow().getDecorView(), R.id.textViewLokacijaNaslov));
    }

    @Test
    public void theBareLocationScreensOpenWithTheirLayouts() {
        // Both screens are built from bare intents with no extras.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, new Intent(home, LocationActivity.class)).setup().get();
        LocationsListActivity list = Robolectric.buildActivity(LocationsListActivity.class, new Intent(home, LocationsListActivity.class)).setup().get();

        // Each content frame holds exactly one child, the layout the screen set.
        assertTrue(location.findViewById(android.R.id.content).isShown());
        assertEquals(1, ((android.view.ViewGroup) location.findViewById(android.R.id.content)).getChildCount());
        assertEquals(1, ((android.view.ViewGroup) list.findViewById(android.R.id.content)).getChildCount());
    }
}
