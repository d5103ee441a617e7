/*
 * Runs the events calendar and an event on a large landscape screen, offline, using the helpers in
 * EventsTest. On this layout the middle tab of the strip shows a year, tabs 1 and 3 show the years
 * before and after, and tabs 0 and 4 step one year back or on. Twelve month labels pick the month:
 * the chosen label turns black and the others white. One test first rewrites an event's dates in
 * the app's database file so today's month has an event, then checks that the chosen month
 * survives opening an event and returning, and survives changes of year. The other test checks
 * that an event shows its content and its map in separate fragment panes.
 */
package com.eldelin.panonia2;

import static com.eldelin.panonia2.EventsTest.MONTHS;
import static com.eldelin.panonia2.EventsTest.actionBarTitle;
import static com.eldelin.panonia2.EventsTest.assertMarker;
import static com.eldelin.panonia2.EventsTest.idle;
import static com.eldelin.panonia2.EventsTest.imageOf;
import static com.eldelin.panonia2.EventsTest.mapOf;
import static com.eldelin.panonia2.EventsTest.rows;
import static com.eldelin.panonia2.EventsTest.tab;
import static com.eldelin.panonia2.EventsTest.tapTab;
import static com.eldelin.panonia2.EventsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldelin.panonia2.activities.categories.EventsCalendarActivity;
import com.eldelin.panonia2.activities.event.EventsCalendarSingleActivity;
import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The events calendar and an event, on a tablet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large-land")
public class EventsTabletTest extends HostedTest {

    /**
     * Month label ids in calendar order, so index month - 1 is that month's label.
     */
    private static final int[] MONTH_LABELS = {R.id.tvMonthsJanuary, R.id.tvMonthsFebruary, R.id.tvMonthsMarch,
            R.id.tvMonthsApril, R.id.tvMonthsMay, R.id.tvMonthsJune, R.id.tvMonthsJuly, R.id.tvMonthsAugust,
            R.id.tvMonthsSeptember, R.id.tvMonthsOctober, R.id.tvMonthsNovember, R.id.tvMonthsDecember};

    private PocetnaActivity home;

    @Before
    public void startOffline() {
        // Offline before the app starts, so the calendar lists what the app's database file holds,
        // which is the file moveEvent edits.
        AppHost.setOnline(false);
        home = AppHost.startApp();
    }

    private ActivityController<EventsCalendarActivity> openCalendar() {
        home.findViewById(R.id.linearHomeCalendar).performClick();
        // The controller is returned rather than the activity, so a test can drive pause, stop and
        // restart itself.
        return Robolectric.buildActivity(EventsCalendarActivity.class, AppHost.nextStarted(home)).setup();
    }

    /** Steps the year tabs (arrows) from this year to the given one, then taps the month's label. */
    private static void showMonth(EventsCalendarActivity calendar, int year, int month) {
        TabLayout tabs = calendar.findViewById(R.id.tlMonthsYears);
        // Counts whole years from this year. Positive steps tap tab 4 and negative steps tap tab
        // 0; for example, one year back gives -1 and one tap on tab 0.
        int steps = year - Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < Math.abs(steps); i++) tapTab(tabs, steps > 0 ? 4 : 0);
        // Fails here if the stepping did not end on the target year.
        assertEquals(String.valueOf(year), tab(tabs, 2));
        calendar.findViewById(MONTH_LABELS[month - 1]).performClick();
        // Runs the work the label tap queued on the main looper, so the list has been refilled.
        idle();
    }

    private static List<Integer> labelColours(EventsCalendarActivity calendar) {
        List<Integer> colours = new ArrayList<>();
        // Reads the text colour each label has now, in month order, for comparison with onlyBlack.
        for (int id : MONTH_LABELS) colours.add(((TextView) calendar.findViewById(id)).getCurrentTextColor());
        return colours;
    }

    private static List<Integer> onlyBlack(int month) {
        List<Integer> colours = new ArrayList<>();
        // For example, month 3 gives white, white, black, then nine whites.
        for (int m = 1; m <= 12; m++) colours.add(m == month ? Color.BLACK : Color.WHITE);
        return colours;
    }

    /** Moves an event's dates in the app's database (the stand-in Realm's JSON file). */
    private static void moveEvent(int id, String starts, String ends) throws Exception {
        // The file is edited directly, so the change is seen only by screens that read the
        // database after this call.
        File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "panonia_realm.realm");
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(db.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement event : root.getAsJsonArray("EventsResponse")) {
            // Every event with this id gets the new dates. An unknown id changes nothing, but the
            // file is still rewritten.
            if (event.getAsJsonObject().get("id").getAsInt() != id) continue;
            JsonObject meta = event.getAsJsonObject().getAsJsonObject("meta");
            // The dates use the day.month.year hours:minutes form the calendar rows show.
            meta.addProperty("event_start", starts);
            meta.addProperty("event_end", ends);
        }
        Files.write(db.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void yearTabsAndMonthStripChooseTheMonthAndAReturnKeepsIt() throws Exception {
        // An event in today's month, so that the month the calendar opens on has one.
        Calendar now = Calendar.getInstance();
        // Day 15 of the current month in that form; month index 3 gives 15.04 followed by the
        // year.
        String today = String.format("15.%02d.%d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
        moveEvent(305, today + " 08:00", today + " 20:00");

        ActivityController<EventsCalendarActivity> controller = openCalendar();
        EventsCalendarActivity calendar = controller.get();
        TabLayout tabs = calendar.findViewById(R.id.tlMonthsYears);
        int year = now.get(Calendar.YEAR);
        assertEquals(String.valueOf(year - 1), tab(tabs, 1));
        assertEquals(String.valueOf(year), tab(tabs, 2));
        assertEquals(String.valueOf(year + 1), tab(tabs, 3));
        // The current month's label shows its name and is the black one.
        assertEquals(MONTHS[now.get(Calendar.MONTH)], ((TextView) calendar.findViewById(MONTH_LABELS[now.get(Calendar.MONTH)])).getText().toString());
        assertEquals(Color.BLACK, ((TextView) calendar.findViewById(MONTH_LABELS[now.get(Calendar.MONTH)])).getCurrentTextColor());
        List<String> shown = rows(calendar);
        assertTrue(shown.contains(today + " 08:00 - " + today + " 20:00 | Kopački rit | Ciklo maraton"));

        // Open the event and come back: the same month is listed again.
        RecyclerView list = calendar.findViewById(R.id.fragmentListEvents);
        list.getChildAt(shown.indexOf(today + " 08:00 - " + today + " 20:00 | Kopački rit | Ciklo maraton")).performClick();
        // Pausing before following matches the device's order. The stop, restart, start and resume
        // below then run the calendar's return path.
        controller.pause();
        AppHost.follow(calendar, EventsCalendarSingleActivity.class);
        controller.stop().restart().start().resume();
        // The same rows as before the event was opened, in the same order.
        assertEquals(shown, rows(calendar));

        showMonth(calendar, 2027, 1);
        assertEquals(onlyBlack(1), labelColours(calendar));
        assertTrue(rows(calendar).contains("20.01.2027 19:00 - 20.01.2027 22:00 | Đakovo | Koncert tamburaša"));
        // The chosen month stays while the year changes, by label tab and by arrow tab.
        tapTab(tabs, 1);
        assertEquals("2026", tab(tabs, 2));
        // None of the listed rows mention the later year any more.
        assertFalse(rows(calendar).toString().contains("2027"));
        // Tab 3, the label of the year after, returns to the later year with January still chosen.
        tapTab(tabs, 3);
        assertEquals("2027", tab(tabs, 2));
        assertTrue(rows(calendar).contains("20.01.2027 19:00 - 20.01.2027 22:00 | Đakovo | Koncert tamburaša"));
        tapTab(tabs, 0);
        // One arrow back and one arrow on end on the same year and month.
        tapTab(tabs, 4);
        assertTrue(rows(calendar).contains("20.01.2027 19:00 - 20.01.2027 22:00 | Đakovo | Koncert tamburaša"));

        // No idle is needed here, because labelColours reads the colours directly and rows idles
        // before it reads the list.
        calendar.findViewById(R.id.tvMonthsMarch).performClick();
        assertEquals(onlyBlack(3), labelColours(calendar));
        assertTrue(rows(calendar).contains("14.03.2027 09:00 - 14.03.2027 16:00 | Ilok | Proljetna vožnja vinskom cestom"));
        // A return after a chosen month keeps that month too.
        controller.pause().stop().restart().start().resume();
        assertTrue(rows(calendar).contains("14.03.2027 09:00 - 14.03.2027 16:00 | Ilok | Proljetna vožnja vinskom cestom"));
    }

    @Test
    public void tabletEventShowsContentAndMapPanes() {
        EventsCalendarActivity calendar = openCalendar().get();
        showMonth(calendar, 2026, 12);
        ((RecyclerView) calendar.findViewById(R.id.fragmentListEvents)).getChildAt(0).performClick();
        EventsCalendarSingleActivity event = AppHost.follow(calendar, EventsCalendarSingleActivity.class);
        idle();

        assertEquals("Adventski sajam", actionBarTitle(event));
        // On this layout the content and the map are separate fragments, found by id in the
        // activity's fragment manager.
        View content = event.getSupportFragmentManager().findFragmentById(R.id.fragmentEventsCalendarSingleContent).getView();
        assertEquals("Adventski sajam", text(content, R.id.tvEventSingleName));
        assertEquals("05.12.2026 10:00 - 06.12.2026 18:00", text(content, R.id.tvEventSingleDate));
        assertEquals("Vukovar", text(content, R.id.tvEventSingleLocation));
        assertEquals("Adventski sajam – program.", text(content, R.id.tvEventSingleContent));
        assertTrue(imageOf(content.findViewById(R.id.sdvEventSinglePicture)).contains(ApiSingleton.IMAGES_PATH + "sajam.png"));
        Fragment mapPane = event.getSupportFragmentManager().findFragmentById(R.id.fragmentEventCalendarSingleMap);
        // The map fragment is a child of the map pane here, while on a phone the activity's own
        // manager holds it.
        assertMarker(mapOf((SupportMapFragment) mapPane.getChildFragmentManager().findFragmentById(R.id.fragmentEventSingleMap)),
                "Adventski sajam", 45.35, 19.0);
    }
}
