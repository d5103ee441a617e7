/*
 * Drives the home screen of the app started offline. Each test clicks a tile or a language flag
 * and then checks the intent that comes out, the home screen that restarts, or what
 * DataBaseManager returns for each language. The helper tap clicks a view and takes the next
 * started intent off the activity's shadow, so each tap reads only what its own click started. The
 * language tests use AppHost.follow to build the home the finishing one started. Titles and month
 * names are compared with the stored sample data through StartTest and EventsTest.
 */
package com.eldelin.panonia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldelin.panonia2.activities.categories.AktivnostiActivity;
import com.eldelin.panonia2.activities.categories.AtrakcijeActivity;
import com.eldelin.panonia2.activities.categories.CategoriesCikloActivity;
import com.eldelin.panonia2.activities.categories.EventsCalendarActivity;
import com.eldelin.panonia2.activities.categories.GastroActivity;
import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.activities.location.Info.InfoActivity;
import com.eldelin.panonia2.activities.map.MapActivity;
import com.eldelin.panonia2.activities.recommendations.PreporukeActivity;
import com.eldelin.panonia2.activities.subcategory.PotkategorijaActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.realm.DataBaseManager;
import com.eldelin.panonia2.utils.SharedPrefUtilsSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HostedTest {

    private PocetnaActivity home;

    @Before
    public void startOffline() {
        // The host is put offline before startApp, so the start-up itself already runs without the
        // network.
        AppHost.setOnline(false);
        home = AppHost.startApp();
    }

    /**
     * Clicks the view and returns the intent that click started, consuming it from the shadow's
     * queue; if the click starts nothing it returns null, and the callers' getComponent then
     * throws.
     */
    private Intent tap(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachTileStartsItsScreen() {
        // Each row pairs a home tile id with the activity its click must start; for these tiles
        // only the target class is checked, while the tiles below are also checked for the extras
        // they pass.
        Object[][] tiles = {
                {R.id.linearHomeAttractions, AtrakcijeActivity.class},
                {R.id.linearHomeActivities, AktivnostiActivity.class},
                {R.id.linearHomeEno, GastroActivity.class},
                {R.id.linearHomeCalendar, EventsCalendarActivity.class},
                {R.id.linearHomeMap, MapActivity.class},
                {R.id.linearHomeSugesstions, PreporukeActivity.class},
                {R.id.linearHomeCiklo, CategoriesCikloActivity.class},
        };
        for (Object[] tile : tiles) {
            assertEquals(((Class<?>) tile[1]).getName(), tap((Integer) tile[0]).getComponent().getClassName());
        }

        // Rooms and wineries both open PotkategorijaActivity and differ in their extras: the
        // subcategory id as a string, the localized title and, for rooms, isRec "0".
        Intent rooms = tap(R.id.linearHomeRooms);
        assertEquals(PotkategorijaActivity.class.getName(), rooms.getComponent().getClassName());
        assertEquals("13", rooms.getStringExtra("potkategorija"));
        assertEquals(home.getString(R.string.smjestaj), rooms.getStringExtra("title"));
        assertEquals("0", rooms.getStringExtra("isRec"));

        Intent winery = tap(R.id.linearHomeWinery);
        assertEquals("16", winery.getStringExtra("potkategorija"));
        assertEquals(home.getString(R.string.vinarije), winery.getStringExtra("title"));

        // From home, Info is started with an empty subtype, as opposed to the cycling section's
        // info tile.
        Intent info = tap(R.id.linearHomeInfo);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("", info.getStringExtra("subtype"));
    }

    @Test
    public void aFlagRestartsHomeInItsLanguage() {
        // The English flag saves "2" under langApp and finishes home; follow builds the home it
        // started, whose state is then read in English.
        home.findViewById(R.id.imageViewLangEN).performClick();

        assertEquals("2", SharedPrefUtilsSingleton.getFromSharedPref("langApp", home));
        assertTrue(home.isFinishing());
        PocetnaActivity english = AppHost.follow(home, PocetnaActivity.class);

        // After the restart the default locale, the right-hand logo drawable, the API's language
        // number and location 101's stored title have all switched to English.
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals(R.drawable.home_logo_en, shadowOf(((ImageView) english.findViewById(R.id.ivLogoRight)).getDrawable()).getCreatedFromResId());
        assertEquals(2, ApiSingleton.getInstance().language);
        assertEquals("Eltz Castle", StartTest.titleOf(101));
    }

    /** Home's first tile, the Znamenitosti tile of Atrakcije and the calendar's current month, as shown. */
    private static List<String> labels(PocetnaActivity home) {
        // The tile's label is the first child of its layout; the click that follows leaves the
        // Atrakcije intent queued, which follow consumes before the calendar is opened from the
        // same home.
        String tile = ((TextView) ((ViewGroup) home.findViewById(R.id.linearHomeAttractions)).getChildAt(0)).getText().toString();
        home.findViewById(R.id.linearHomeAttractions).performClick();
        String sights = AppHost.follow(home, AtrakcijeActivity.class).findViewById(R.id.imageViewZnamenitosti).getContentDescription().toString();
        // Tab 2 of the months strip is compared with today's month by both callers.
        String month = EventsTest.tab(EventsTest.openCalendar(home).findViewById(R.id.tlMonthsYears), 2);
        return Arrays.asList(tile, sights, month);
    }

    @Test
    public void theLabelsFollowTheChosenLanguage() {
        // Today is read once, before either restart, so both expected months come from the same
        // instant.
        Calendar today = Calendar.getInstance();
        home.findViewById(R.id.imageViewLangEN).performClick();
        PocetnaActivity english = AppHost.follow(home, PocetnaActivity.class);
        String month = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(today.getTime());
        assertEquals(Arrays.asList("Attractions", "Sights", month), labels(english));

        english.findViewById(R.id.imageViewLangHR).performClick();
        PocetnaActivity croatian = AppHost.follow(english, PocetnaActivity.class);
        // Calendar.MONTH is zero-based, so it indexes EventsTest.MONTHS directly, e.g. March gives
        // index 2.
        month = EventsTest.MONTHS[today.get(Calendar.MONTH)] + " " + today.get(Calendar.YEAR);
        assertEquals(Arrays.asList("Atrakcije", "Znamenitosti", month), labels(croatian));
    }

    @Test
    public void theCurrentFlagKeepsTheScreen() {
        // The app starts in Croatian, so this flag is the current one: the click starts nothing
        // and home keeps running.
        home.findViewById(R.id.imageViewLangHR).performClick();

        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void dataBaseManagerReadsTheTranslationOfEachLanguage() {
        // The second argument is the language number: 1 to 4 give the Croatian, English, Italian
        // and German titles, and 7 returns the Croatian title as well.
        assertEquals("Dvorac Eltz", DataBaseManager.getLocationByIdQ(101, 1).getOneLocation().getTitle());
        assertEquals("Eltz Castle", DataBaseManager.getLocationByIdQ(101, 2).getOneLocation().getTitle());
        assertEquals("Castello Eltz", DataBaseManager.getLocationByIdQ(101, 3).getOneLocation().getTitle());
        assertEquals("Schloss Eltz", DataBaseManager.getLocationByIdQ(101, 4).getOneLocation().getTitle());
        assertEquals("Dvorac Eltz", DataBaseManager.getLocationByIdQ(101, 7).getOneLocation().getTitle());
        // Events fall back to the Croatian text where a translation is empty (Italian here).
        assertEquals("Adventski sajam", DataBaseManager.getEventByIdQ(301, 3).getTitle());
    }
}
