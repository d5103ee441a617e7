/*
 * Runs the events calendar on a phone layout, offline, and holds the helpers EventsTabletTest also
 * uses. On a phone each tab of the strip names one month, and the middle tab is the month being
 * shown. The helpers read the shown rows as "date | place | title", step the calendar from today's
 * month to a target one arrow tap at a time, and wait for a map fragment's map. idle drains the
 * main looper after each tap so the list has been redrawn before it is read. The tests cover
 * stepping across a year, the cycling-only filter, and an event's details with its map growing to
 * the full content height and shrinking back.
 */
package com.eldelin.panonia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eldelin.panonia2.activities.categories.EventsCalendarActivity;
import com.eldelin.panonia2.activities.event.EventsCalendarSingleActivity;
import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.custom_views.ExtScrollView;
import com.eldelin.panonia2.models.OneEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The events calendar and an event, on a phone. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends HostedTest {

    /**
     * Month names in calendar order, with index 0 for January, matched against tab and label text.
     */
    static final String[] MONTHS = {"Siječanj", "Veljača", "Ožujak", "Travanj", "Svibanj", "Lipanj",
            "Srpanj", "Kolovoz", "Rujan", "Listopad", "Studeni", "Prosinac"};

    @Before
    public void startOffline() {
        AppHost.setOnline(false);
    }

    static void idle() {
        // Runs every task queued on the main looper, so work posted by clicks and list updates
        // finishes before the next read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Months from today's month (real clock) to the given one. */
    static int monthsFromNow(int year, int month) {
        Calendar now = Calendar.getInstance();
        // Counts months as year * 12 plus the zero-based month. For example, from month index 10
        // of year Y to month 1 of Y + 1 gives (Y + 1) * 12 + 0 - (Y * 12 + 10) = 2.
        return year * 12 + month - 1 - (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH));
    }

    /** Taps tab i of the calendar's tab strip, as a user does. */
    static void tapTab(TabLayout tabs, int i) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        // Drains the main looper so the tap's effect on tabs and list is visible to the caller.
        idle();
    }

    static String tab(TabLayout tabs, int i) {
        // String.valueOf turns a null tab text into the word null instead of throwing.
        return String.valueOf(tabs.getTabAt(i).getText());
    }

    static String text(View root, int id) {
        // Trimmed, so padding in the shown text does not affect comparisons.
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The rows the events list shows: "date | place | title". */
    static List<String> rows(AppCompatActivity calendar) {
        // Idles first, so the rows reflect the last tap.
        idle();
        // The list fragment's root view carries the fragment's id.
        RecyclerView list = calendar.findViewById(R.id.fragmentListEvents);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row is joined as date, place, title, separated by " | ", matching the expected
            // strings in both event tests.
            rows.add(text(row, R.id.tvEventDate) + " | " + text(row, R.id.tvEventLocation) + " | " + text(row, R.id.tvEventName));
        }
        return rows;
    }

    /** Opens the calendar from home's Calendar tile. */
    static EventsCalendarActivity openCalendar(PocetnaActivity home) {
        home.findViewById(R.id.linearHomeCalendar).performClick();
        return AppHost.follow(home, EventsCalendarActivity.class);
    }

    /** Steps a phone calendar with its arrow tabs from today's month to the given one. */
    static void showMonth(EventsCalendarActivity calendar, int year, int month) {
        TabLayout tabs = calendar.findViewById(R.id.tlMonthsYears);
        int steps = monthsFromNow(year, month);
        // For example, 2 steps means two taps on tab 4, and -3 means three taps on tab 0.
        for (int i = 0; i < Math.abs(steps); i++) tapTab(tabs, steps > 0 ? 4 : 0);
        // Fails here if the stepping did not end on the target month.
        assertEquals(MONTHS[month - 1] + " " + year, tab(tabs, 2));
    }

    static String actionBarTitle(AppCompatActivity activity) {
        // The title is read from the action bar's custom view, not from its standard title.
        return text(activity.getSupportActionBar().getCustomView(), R.id.textViewActionBarTitle);
    }

    /** The map of a SupportMapFragment, once it is ready. */
    static GoogleMap mapOf(SupportMapFragment fragment) {
        GoogleMap[] map = new GoogleMap[1];
        // getMapAsync hands the map to the callback. The idle that follows lets the callback run;
        // if it has not run, this returns null.
        fragment.getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    static void assertMarker(GoogleMap map, String title, double lat, double lng) {
        // Only the first marker is checked, so the marker in question must be the map's first.
        Marker marker = map.getMarkers().get(0);
        assertEquals(title, marker.getTitle());
        assertEquals(lat, marker.getPosition().latitude, 1e-9);
        assertEquals(lng, marker.getPosition().longitude, 1e-9);
        assertEquals(R.drawable.pin_zeleni, marker.getIcon().getResourceId());
        // The camera zoom must be exactly 11, because the tolerance is zero.
        assertEquals(11f, map.getCameraPosition().zoom, 0f);
    }

    /** The image a SimpleDraweeView was given, as its controller tells it. */
    static String imageOf(SimpleDraweeView view) {
        // Compares against the controller's string form, in which the tests look for the image
        // URL.
        return String.valueOf(view.getController());
    }

    @Test
    public void calendarShowsTheMonthsEventsAndOpensOne() {
        EventsCalendarActivity calendar = openCalendar(AppHost.startApp());
        TabLayout tabs = calendar.findViewById(R.id.tlMonthsYears);
        Calendar day = Calendar.getInstance();
        // The expected labels of the three middle tabs are built from a Calendar moved one month
        // at a time, so the year rolls over correctly at either end of the year.
        day.add(Calendar.MONTH, -1);
        assertEquals(MONTHS[day.get(Calendar.MONTH)] + " " + day.get(Calendar.YEAR), tab(tabs, 1));
        day.add(Calendar.MONTH, 1);
        assertEquals(MONTHS[day.get(Calendar.MONTH)] + " " + day.get(Calendar.YEAR), tab(tabs, 2));
        day.add(Calendar.MONTH, 1);
        assertEquals(MONTHS[day.get(Calendar.MONTH)] + " " + day.get(Calendar.YEAR), tab(tabs, 3));

        showMonth(calendar, 2026, 12);
        assertEquals(Arrays.asList(
                "05.12.2026 10:00 - 06.12.2026 18:00 | Vukovar | Adventski sajam",
                "12.12.2026 09:00 - 12.12.2026 14:00 | Osijek | Zimska biciklijada"), rows(calendar));

        // Tabs 3 and 4 step a month on, tabs 0 and 1 a month back; the labels roll over the year.
        tapTab(tabs, 3);
        // One step on from December shows December, January and February, with the year rolling
        // over in the labels.
        assertEquals(Arrays.asList("Prosinac 2026", "Siječanj 2027", "Veljača 2027"), Arrays.asList(tab(tabs, 1), tab(tabs, 2), tab(tabs, 3)));
        // The January list has a single event.
        assertEquals(Arrays.asList("20.01.2027 19:00 - 20.01.2027 22:00 | Đakovo | Koncert tamburaša"), rows(calendar));
        tapTab(tabs, 0);
        assertEquals("Prosinac 2026", tab(tabs, 2));
        tapTab(tabs, 4);
        assertEquals("Siječanj 2027", tab(tabs, 2));
        tapTab(tabs, 1);
        assertEquals(Arrays.asList("Studeni 2026", "Prosinac 2026", "Siječanj 2027"), Arrays.asList(tab(tabs, 1), tab(tabs, 2), tab(tabs, 3)));
        // Back on December, which lists its two events again.
        assertEquals(2, rows(calendar).size());

        RecyclerView list = calendar.findViewById(R.id.fragmentListEvents);
        // The second row opens. Its intent carries the event as a serializable extra whose id is
        // checked.
        list.getChildAt(1).performClick();
        Intent event = AppHost.nextStarted(calendar);
        assertEquals(EventsCalendarSingleActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(302, ((OneEvent) event.getSerializableExtra("event")).getEventId());
    }

    @Test
    public void cyclingSectionListsOnlyCyclingEvents() {
        PocetnaActivity home = AppHost.startApp();
        // As the cycling section's events tile starts it.
        Intent intent = new Intent(home, EventsCalendarActivity.class).putExtra("cikloOnly", true);
        // Built directly from the intent, without going through the section's tile.
        EventsCalendarActivity calendar = Robolectric.buildActivity(EventsCalendarActivity.class, intent).setup().get();

        showMonth(calendar, 2026, 12);

        // Of that month's two events, only the cycling one remains.
        assertEquals(Arrays.asList("12.12.2026 09:00 - 12.12.2026 14:00 | Osijek | Zimska biciklijada"), rows(calendar));
    }

    @Test
    public void eventShowsItsDetailsAndItsMapGrowsAndShrinks() {
        EventsCalendarActivity calendar = openCalendar(AppHost.startApp());
        showMonth(calendar, 2026, 12);
        ((RecyclerView) calendar.findViewById(R.id.fragmentListEvents)).getChildAt(0).performClick();
        EventsCalendarSingleActivity event = AppHost.follow(calendar, EventsCalendarSingleActivity.class);
        idle();

        assertEquals("Adventski sajam", actionBarTitle(event));
        assertEquals("Adventski sajam", text(event, R.id.tvEventSingleName));
        assertEquals("05.12.2026 10:00 - 06.12.2026 18:00", text(event, R.id.tvEventSingleDate));
        assertEquals("Vukovar", text(event, R.id.tvEventSingleLocation));
        assertEquals("Adventski sajam – program.", text(event, R.id.tvEventSingleContent));
        assertTrue(imageOf(event.findViewById(R.id.sdvEventSinglePicture)).contains(ApiSingleton.IMAGES_PATH + "sajam.png"));
        // On a phone the map fragment sits in the activity's own fragment manager.
        GoogleMap map = mapOf((SupportMapFragment) event.getSupportFragmentManager().findFragmentById(R.id.fragmentEventSingleMap));
        assertMarker(map, "Adventski sajam", 45.35, 19.0);
        // The small map starts with scroll gestures off, so a drag scrolls the page instead.
        assertFalse(map.getUiSettings().isScrollGesturesEnabled());

        View container = event.findViewById(R.id.clFragmentEventSingleMapContainer);
        ExtScrollView page = event.findViewById(R.id.svEventSingle);
        int small = container.getHeight();
        // The collapsed container is 200 dp, converted with the app's own dpToPx, so this holds at
        // any screen density.
        assertEquals(ApiSingleton.getInstance().dpToPx(200), small);
        event.findViewById(R.id.ibMapScale).performClick();
        // Moves the main looper's clock on two seconds, which runs the work the tap scheduled for
        // later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Expanded, the container is as tall as the window's content view, map scrolling turns on,
        // page scrolling turns off, and the button shows the close image.
        assertEquals(event.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight(), container.getHeight());
        assertTrue(map.getUiSettings().isScrollGesturesEnabled());
        assertFalse(page.isEnableScrolling());
        assertEquals(R.drawable.zatvori, shadowOf(((ImageButton) event.findViewById(R.id.ibMapScale)).getDrawable()).getCreatedFromResId());

        event.findViewById(R.id.ibMapScale).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Collapsing restores the earlier height and swaps scrolling back: the map's off and the
        // page's on.
        assertEquals(small, container.getHeight());
        assertFalse(map.getUiSettings().isScrollGesturesEnabled());
        assertTrue(page.isEnableScrolling());
        assertEquals(R.drawable.otvori, shadowOf(((ImageButton) event.findViewById(R.id.ibMapScale)).getDrawable()).getCreatedFromResId());
    }
}
