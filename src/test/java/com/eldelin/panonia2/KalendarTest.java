/*
 * Checks the older month calendar, KalendarActivity, and the DogadajActivity event screen it
 * opens, in the phone and tablet layouts. openKalendar starts the app offline, moves Robolectric's
 * clock to the real time, then builds the calendar from an explicit intent. showMonth steps the
 * arrows from today's month to a target month, and rows flattens each event row's texts into one
 * string for comparison. The expected events are the stored December 2026 and January 2027
 * samples, and month names come from EventsTest.MONTHS; today's date decides the side labels, the
 * highlighted month and how many arrow or year clicks are needed.
 */
package com.eldelin.panonia2;

import static com.eldelin.panonia2.EventsTest.MONTHS;
import static com.eldelin.panonia2.EventsTest.actionBarTitle;
import static com.eldelin.panonia2.EventsTest.assertMarker;
import static com.eldelin.panonia2.EventsTest.idle;
import static com.eldelin.panonia2.EventsTest.imageOf;
import static com.eldelin.panonia2.EventsTest.mapOf;
import static com.eldelin.panonia2.EventsTest.monthsFromNow;
import static com.eldelin.panonia2.EventsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eldelin.panonia2.activities.categories.KalendarActivity;
import com.eldelin.panonia2.activities.event.DogadajActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.custom_views.ExtScrollView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The older calendar and its event screen. */
@RunWith(RobolectricTestRunner.class)
public class KalendarTest extends HostedTest {

    @Before
    public void startOffline() {
        // Only the offline state is set here; each test starts the app itself through
        // openKalendar, before the clock is moved.
        AppHost.setOnline(false);
    }

    /**
     * Starts the app, then the older calendar by an explicit intent (nothing in the app starts it).
     * Its "now" comes from android.text.format.Time, which under Robolectric reads a clock that
     * starts in 1970; it is set to the real time first, as a device's is.
     */
    private static KalendarActivity openKalendar() {
        Intent intent = new Intent(AppHost.startApp(), KalendarActivity.class);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        return Robolectric.buildActivity(KalendarActivity.class, intent).setup().get();
    }

    /** Steps the phone calendar with its arrows from today's month to the given one. */
    private static void showMonth(KalendarActivity kalendar, int year, int month) {
        // A positive step count means a later month, and the right arrow is clicked that many
        // times; e.g. going from March 2026 to December 2026 gives 9 clicks.
        int steps = monthsFromNow(year, month);
        for (int i = 0; i < Math.abs(steps); i++) {
            kalendar.findViewById(steps > 0 ? R.id.linearLayoutKalendarArrowRight : R.id.linearLayoutKalendarArrowLeft).performClick();
        }
        // The centre label confirms the arrows landed on the target month, so a wrong step count
        // fails here and not in the row checks.
        assertEquals(MONTHS[month - 1] + " " + year, text(kalendar, R.id.textViewKalendarMonthCenter));
    }

    /**
     * Collects the text of every TextView under the view depth-first, children in index order, so
     * a row's texts come out in layout order.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** The texts of each LayoutKalendar row under parent: "date | place | title". */
    private static List<String> rows(ViewGroup parent) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(parent.getChildAt(i), texts);
            // Joining with " | " gives strings such as "12.12.2026 | Osijek | Zimska biciklijada";
            // a row with more or fewer TextViews shows up as extra or missing parts.
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static List<String> rows(KalendarActivity kalendar) {
        return rows((ViewGroup) kalendar.findViewById(R.id.linearLayoutKalendarEvents));
    }

    @Test
    public void kalendarStepsMonthByMonthAndOpensAnEvent() {
        KalendarActivity kalendar = openKalendar();
        Calendar day = Calendar.getInstance();
        // The side labels are the previous and next months: stepping -1 and then +2 gives both;
        // e.g. in January 2026 they read Prosinac 2025 and Veljača 2026.
        day.add(Calendar.MONTH, -1);
        assertEquals(MONTHS[day.get(Calendar.MONTH)] + " " + day.get(Calendar.YEAR), text(kalendar, R.id.textViewKalendarMonthLeft));
        day.add(Calendar.MONTH, 2);
        assertEquals(MONTHS[day.get(Calendar.MONTH)] + " " + day.get(Calendar.YEAR), text(kalendar, R.id.textViewKalendarMonthRight));

        showMonth(kalendar, 2026, 12);
        // An event lasting several days shows its first and last day joined by " - ".
        assertEquals(Arrays.asList("05.12.2026 - 06.12.2026 | Vukovar | Adventski sajam",
                "12.12.2026 | Osijek | Zimska biciklijada"), rows(kalendar));

        // The side labels step like the arrows, over the turn of the year.
        kalendar.findViewById(R.id.linearLayoutKalendarMonthRight).performClick();
        assertEquals(Arrays.asList("Prosinac 2026", "Siječanj 2027", "Veljača 2027"), Arrays.asList(text(kalendar, R.id.textViewKalendarMonthLeft),
                text(kalendar, R.id.textViewKalendarMonthCenter), text(kalendar, R.id.textViewKalendarMonthRight)));
        assertEquals(Arrays.asList("20.01.2027 | Đakovo | Koncert tamburaša"), rows(kalendar));
        // Clicking the left label steps back one month, just as the left arrow does.
        kalendar.findViewById(R.id.linearLayoutKalendarMonthLeft).performClick();
        assertEquals("Prosinac 2026", text(kalendar, R.id.textViewKalendarMonthCenter));

        ((ViewGroup) kalendar.findViewById(R.id.linearLayoutKalendarEvents)).getChildAt(1).performClick();
        // Child 1 is the second December row, and its event id 302 is passed as eventId.
        Intent event = AppHost.nextStarted(kalendar);
        assertEquals(DogadajActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(302, event.getIntExtra("eventId", 0));
    }

    @Test
    @Config(qualifiers = "large-land")
    public void tabletKalendarShowsAYearOfMonths() {
        KalendarActivity kalendar = openKalendar();
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // The tablet shows the previous, current and next year around the centre.
        assertEquals(Arrays.asList(String.valueOf(year - 1), String.valueOf(year), String.valueOf(year + 1)),
                Arrays.asList(text(kalendar, R.id.textViewKalendarYearLeft), text(kalendar, R.id.textViewKalendarYearCenter),
                        text(kalendar, R.id.textViewKalendarYearRight)));
        int[] monthLabels = {R.id.textViewM1, R.id.textViewM2, R.id.textViewM3, R.id.textViewM4, R.id.textViewM5, R.id.textViewM6,
                R.id.textViewM7, R.id.textViewM8, R.id.textViewM9, R.id.textViewM10, R.id.textViewM11, R.id.textViewM12};
        for (int m = 0; m < 12; m++) {
            TextView label = kalendar.findViewById(monthLabels[m]);
            assertEquals(MONTHS[m], label.getText().toString());
            // Only the current month's label is black; the other labels are white.
            assertEquals(m == now.get(Calendar.MONTH) ? Color.BLACK : Color.WHITE, label.getCurrentTextColor());
        }

        kalendar.findViewById(R.id.textViewM12).performClick();
        // The year arrows keep the month.
        for (int i = year; i != 2026; i += year < 2026 ? 1 : -1) {
            // The loop clicks once per year between now and 2026 towards 2026, e.g. once to the
            // right from 2025, and the chosen December stays black after the change of year.
            kalendar.findViewById(year < 2026 ? R.id.linearLayoutKalendarArrowRightYear : R.id.linearLayoutKalendarArrowLeftYear).performClick();
        }
        assertEquals("2026", text(kalendar, R.id.textViewKalendarYearCenter));
        assertEquals(Color.BLACK, ((TextView) kalendar.findViewById(R.id.textViewM12)).getCurrentTextColor());
        assertEquals(2, rows(kalendar).size());
        // Clicking the right-hand year label moves to 2027; choosing January there turns December
        // white and shows January's single event.
        kalendar.findViewById(R.id.linearLayoutKalendarYearRight).performClick();
        kalendar.findViewById(R.id.textViewM1).performClick();
        assertEquals("2027", text(kalendar, R.id.textViewKalendarYearCenter));
        assertEquals(Color.WHITE, ((TextView) kalendar.findViewById(R.id.textViewM12)).getCurrentTextColor());
        assertEquals(Arrays.asList("20.01.2027 | Đakovo | Koncert tamburaša"), rows(kalendar));

        ((ViewGroup) kalendar.findViewById(R.id.linearLayoutKalendarEvents)).getChildAt(0).performClick();
        DogadajActivity event = AppHost.follow(kalendar, DogadajActivity.class);
        idle();
        // The tablet event screen repeats the event row, the description and a marker at 45.31,
        // 18.41.
        assertEquals(Arrays.asList("20.01.2027 | Đakovo | Koncert tamburaša"), rows((ViewGroup) event.findViewById(R.id.linearLayoutDogadajNaslov)));
        assertEquals("Koncert tamburaša – program.", text(event, R.id.textViewDogadajOpis));
        assertMarker(mapOf((SupportMapFragment) event.getSupportFragmentManager().findFragmentById(R.id.mapDogadaj)), "Koncert tamburaša", 45.31, 18.41);
    }

    @Test
    public void dogadajShowsTheEventAndItsMapGrowsAndShrinks() {
        KalendarActivity kalendar = openKalendar();
        showMonth(kalendar, 2026, 12);
        ((ViewGroup) kalendar.findViewById(R.id.linearLayoutKalendarEvents)).getChildAt(0).performClick();
        DogadajActivity event = AppHost.follow(kalendar, DogadajActivity.class);
        idle();

        assertEquals("Adventski sajam", actionBarTitle(event));
        assertEquals(Arrays.asList("05.12.2026 - 06.12.2026 | Vukovar | Adventski sajam"), rows((ViewGroup) event.findViewById(R.id.linearLayoutDogadajNaslov)));
        assertEquals("Adventski sajam – program.", text(event, R.id.textViewDogadajOpis));
        // The image is checked by containment, since the loaded address may carry more than the
        // images path and file name.
        assertTrue(imageOf(event.findViewById(R.id.imageViewDogadaj)).contains(ApiSingleton.IMAGES_PATH + "sajam.png"));
        GoogleMap map = mapOf((SupportMapFragment) event.getSupportFragmentManager().findFragmentById(R.id.mapDogadaj));
        // The marker is placed at the event's stored position, 45.35, 19.0.
        assertMarker(map, "Adventski sajam", 45.35, 19.0);

        View holder = event.findViewById(R.id.relativeDogadajMapHolder);
        ExtScrollView page = event.findViewById(R.id.scrollViewDogadaj);
        ImageButton scale = event.findViewById(R.id.imageButtonScale);
        // The map holder starts at 200 dp. The scale button grows it to the full content height,
        // stops the page's scrolling and swaps the icon to zatvori; a second click undoes all
        // three. Two seconds of looper time let the resize finish before the heights are read.
        assertEquals(ApiSingleton.getInstance().dpToPx(200), holder.getHeight());
        scale.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(event.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight(), holder.getHeight());
        assertFalse(page.isEnableScrolling());
        assertEquals(R.drawable.zatvori, shadowOf(scale.getDrawable()).getCreatedFromResId());
        scale.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ApiSingleton.getInstance().dpToPx(200), holder.getHeight());
        assertTrue(page.isEnableScrolling());
        assertEquals(R.drawable.otvori, shadowOf(scale.getDrawable()).getCreatedFromResId());
    }
}
