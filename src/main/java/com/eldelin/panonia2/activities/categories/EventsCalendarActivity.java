/*
 * Shows a calendar strip in a TabLayout and reloads an events-list fragment whenever a tab is
 * picked. onCreate reads the cikloOnly extra and builds a CalendarInfo holding last, current and
 * next periods: years on tablets, month plus year on phones. It then finds the fragments, labels
 * tabs 1–3 and selects tab 2, which runs handleTabSelection for the first load. handleTabSelection
 * rewrites the labels through StringUtils and hands a Bundle of month and year, under the KEY_
 * constants, to loadEvents. On tablets a months fragment calls onMonthChanged, and the chosen
 * month and year are kept in fields so later tab changes and resumes reuse them.
 */
package com.eldelin.panonia2.activities.categories;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.fragments.events.EventsCalendarListEventsFragment;
import com.eldelin.panonia2.fragments.events.EventsCalendarMonthsFragment;
import com.eldelin.panonia2.models.CalendarInfo;
import com.eldelin.panonia2.models.listeners.EventsCalendarMonthsListener;
import com.eldelin.panonia2.utils.ScreenUtils;
import com.eldelin.panonia2.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class EventsCalendarActivity extends AppCompatActivity implements EventsCalendarMonthsListener {
  /**
   * Found by id in setupLayout for both layouts; every events load, whether from tabs, resumes or
   * month picks, goes through its loadEvents.
   */
  private EventsCalendarListEventsFragment fragmentListEvents;

  /**
   * 1-based month number (1–12), filled only by the tablet branch of setDates; on phones it stays
   * 0 because that branch assigns a same-named local String instead.
   */
  private int currentMonth;
  /**
   * Month name last reported by onMonthChanged; null until the first pick, and while null the
   * tablet tab handlers fall back to the current month.
   */
  private String selectedMonth;
  /**
   * Number of that month as returned by StringUtils.getMonthNumber; 0 until onMonthChanged runs,
   * and read only by loadCurrentEvents on later resumes.
   */
  private int lastSelectedMonthNumber;
  /**
   * Year shown in the middle tab on tablets: seeded from the calendar in setDates and updated
   * whenever tablet tabs 0–3 load events.
   */
  private int lastSelectedYear;

  @BindView(R.id.tlMonthsYears)
  TabLayout tlMonthsYears;

  private CalendarInfo calendarInfo;
  /**
   * Month names from the Months_array resource, passed to every StringUtils call that converts
   * between month names and numbers.
   */
  private String[] months;
  /**
   * Bundle keys under which month and year numbers are handed to the list fragment's loadEvents.
   */
  public static final String KEY_MONTH_CURRENT = "currentMonth";
  public static final String KEY_SELECTED_MONTH = "selectedMonth";
  public static final String KEY_YEAR_CURRENT = "currentYear";
  /**
   * Copied from handleTabSelection's argument, so it stays false until the first tab callback;
   * loadCurrentEvents and onMonthChanged read this field rather than asking ScreenUtils.
   */
  private boolean isTablet;
  /**
   * Taken from the boolean extra cikloOnly; Bundle.getBoolean yields false when the key is absent,
   * and the value is forwarded unchanged to every loadEvents call.
   */
  private boolean areCikloItemsOnly = false;
  /**
   * Counts resumes seen while isTablet is true; loadCurrentEvents uses it to tell the first resume
   * after creation from later ones.
   */
  private long timesOnResumeCalled = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_events_calendar);
    ButterKnife.bind(this);

    Bundle params = getIntent().getExtras();
    if (params != null) {
      areCikloItemsOnly = params.getBoolean("cikloOnly");
    }

    // This local shadows the isTablet field; the field is set later, when selecting tab 2 in
    // setupToolbar triggers handleTabSelection.
    boolean isTablet = ScreenUtils.isTablet(this);

    // setDates must run before setupToolbar, because the tab labels are built from calendarInfo
    // and later conversions need months.
    setDates(isTablet);


    // Tablets are fixed to landscape with the months fragment wired up; phones are fixed to
    // portrait and use only the list fragment.
    if (ScreenUtils.isTablet(this)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      setupLayout(true);
      setupToolbar(true);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      setupLayout(false);
      setupToolbar(false);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // onCreate has already loaded events through the tab-2 selection, so on tablets the first
    // resume issues a second load for today's month.
    loadCurrentEvents();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Start and stop are reported to EasyTracker in matching pairs from onStart and onStop.
    EasyTracker easyTracker = EasyTracker.getInstance(this);
    easyTracker.activityStart(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EasyTracker.getInstance(this).activityStop(this);
  }

  /**
   * On tablets each period is a year and months are plain digit strings; on phones each period is
   * a month plus a year, produced by StringUtils from today's MM-yyyy string.
   */
  private void setDates(boolean isTablet) {
    months = getResources().getStringArray(R.array.Months_array);
    if (isTablet) {
      Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
      lastSelectedYear = calendar.get(Calendar.YEAR);
      String currentYear = String.valueOf(calendar.get(Calendar.YEAR));
      String lastYear = String.valueOf(calendar.get(Calendar.YEAR) - 1);
      String nextYear = String.valueOf(calendar.get(Calendar.YEAR) + 1);
      // Calendar.MONTH is zero-based, so adding 1 gives 1–12; in January, for example, MONTH is 0
      // and currentMonth becomes 1.
      currentMonth = calendar.get(Calendar.MONTH) + 1;
      String currentMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
      // Stepping back one month and then forward two lands on the month after the current one.
      // From January, -1 gives December (12) and +2 gives February (2). The year strings are read
      // before these steps, so they stay the plain current, last and next years.
      calendar.add(Calendar.MONTH, -1);
      String lastMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
      calendar.add(Calendar.MONTH, 2);
      String nextMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
      calendarInfo = new CalendarInfo(currentYear, lastYear, nextYear, currentMonth, lastMonth, nextMonth);
    } else {
      // Today is formatted as a two-digit month, a dash and a four-digit year, the form
      // StringUtils.getNewDate receives here.
      SimpleDateFormat formatter = new SimpleDateFormat("MM-yyyy");
      Date date = new Date();
      String currentDate = formatter.format(date);
      // Offsets 0, -1 and 1 supply the current, last and next entries of CalendarInfo, in that
      // order.
      String currentMonthYear = StringUtils.getNewDate(currentDate, 0, isTablet, true, months);
      String lastMonthYear = StringUtils.getNewDate(currentDate, -1, isTablet, true, months);
      String nextMonthYear = StringUtils.getNewDate(currentDate, 1, isTablet, true, months);
      // Each neighbour is split back into its month part, converted with the months array, and its
      // year part for CalendarInfo.
      String lastMonth = StringUtils.getMonth(lastMonthYear, months);
      String lastYear = StringUtils.getYear(lastMonthYear);
      String currentMonth = StringUtils.getMonth(currentMonthYear, months);
      String currentYear = StringUtils.getYear(currentMonthYear);
      String nextMonth = StringUtils.getMonth(nextMonthYear, months);
      String nextYear = StringUtils.getYear(nextMonthYear);
      calendarInfo = new CalendarInfo(currentYear, lastYear, nextYear, currentMonth, lastMonth, nextMonth);
    }
  }

  /**
   * Labels tabs 1–3, attaches the listener, then selects tab 2; that selection fires the listener,
   * which performs the first events load and sets the isTablet field.
   */
  private void setupToolbar(final boolean isTablet) {
    setupYearsAndMonths(calendarInfo, isTablet);
    tlMonthsYears.setSelectedTabIndicatorHeight(0);
    // A fresh selection and a reselection both go through handleTabSelection; only the reselected
    // flag differs, and it controls whether changeYearsAndMonths selects tab 2 again.
    tlMonthsYears.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        handleTabSelection(tab, isTablet, false);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        // not used
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        handleTabSelection(tab, isTablet, true);
      }
    });
    // The layout's TabLayout must hold at least tabs 0–3; getTabAt returns null for a missing
    // index, so the labelling or this select would throw.
    TabLayout.Tab tab = tlMonthsYears.getTabAt(2);
    tab.select();
  }

  /**
   * When reselected is false, selecting tab 2 fires the listener again for position 2, as a
   * selection or as a reselection if tab 2 is already chosen. That nested handling loads events
   * before the caller's own loadEvents runs. A reselection passes true, so the chain stops after
   * one nested pass.
   */
  private void changeYearsAndMonths(String lastMonthYear, String currentMonthYear, String nextMonthYear, boolean reselected) {
    tlMonthsYears.getTabAt(1).setText(lastMonthYear);
    tlMonthsYears.getTabAt(2).setText(currentMonthYear);
    if (!reselected) {
      TabLayout.Tab tab = tlMonthsYears.getTabAt(2);
      tab.select();
    }
    tlMonthsYears.getTabAt(3).setText(nextMonthYear);
  }

  /**
   * The tablet layout holds both fragments and registers this activity for month picks; the phone
   * layout uses only the list fragment, so onMonthChanged is never wired there.
   */
  private void setupLayout(boolean isTablet) {
    if (isTablet) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      fragmentListEvents = (EventsCalendarListEventsFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentListEvents);
      EventsCalendarMonthsFragment fragmentMonths = (EventsCalendarMonthsFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMonths);
      fragmentMonths.setEventsCalendarMonthsListener(this);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      fragmentListEvents = (EventsCalendarListEventsFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentListEvents);
    }
  }

  /**
   * Tablet labels are bare year numbers, which handleTabSelection later parses with
   * Integer.parseInt; phone labels are a month and a year joined by a space.
   */
  private void setupYearsAndMonths(CalendarInfo calendarInfo, boolean isTablet) {
    if (isTablet) {
      tlMonthsYears.getTabAt(1).setText(String.valueOf(calendarInfo.getLastYear()));
      tlMonthsYears.getTabAt(2).setText(String.valueOf(calendarInfo.getCurrentYear()));
      tlMonthsYears.getTabAt(3).setText(String.valueOf(calendarInfo.getNextYear()));
    } else {
      tlMonthsYears.getTabAt(1).setText(calendarInfo.getLastMonth() + " " + calendarInfo.getLastYear());
      tlMonthsYears.getTabAt(2).setText(calendarInfo.getCurrentMonth() + " " + calendarInfo.getCurrentYear());
      tlMonthsYears.getTabAt(3).setText(calendarInfo.getNextMonth() + " " + calendarInfo.getNextYear());
    }
  }

  /**
   * Tabs 1, 2 and 3 carry the last, current and next period labels. Tabs 0 and 1 pass all three
   * labels through getNewDate with offset -1, tab 2 with offset 0, and tabs 3 and 4 with offset 1.
   * Positions outside 0–4 do nothing.
   */
  private void handleTabSelection(TabLayout.Tab tab, boolean isTablet, boolean reselected) {
    // Stored in the field so later resumes and month picks know which layout is in use.
    this.isTablet = isTablet;
    int tabSelected = tab.getPosition();
    Bundle arguments = new Bundle();
    switch (tabSelected) {
      case 0: {
        if (isTablet) {
          String lastText = tlMonthsYears.getTabAt(1).getText().toString();
          String currentText = tlMonthsYears.getTabAt(2).getText().toString();
          String nextText = tlMonthsYears.getTabAt(3).getText().toString();
          String newLastText = StringUtils.getNewDate(lastText, -1, false, false, months);
          String newCurrentText = StringUtils.getNewDate(currentText, -1, false, false, months);
          String newNextText = StringUtils.getNewDate(nextText, -1, false, false, months);
          // The new middle label must parse as an integer year; it becomes both the bundle's year
          // and lastSelectedYear for later month picks and resumes.
          arguments.putInt(KEY_YEAR_CURRENT, Integer.parseInt(newCurrentText));
          lastSelectedYear = Integer.parseInt(newCurrentText);
          if (selectedMonth != null) {
            arguments.putInt(KEY_SELECTED_MONTH, StringUtils.getMonthNumber(selectedMonth, months));
          } else {
            // With no month picked yet, the month comes from calendarInfo, which on tablets holds
            // it as a digit string, so parseInt succeeds. Tab 0 sends it under KEY_SELECTED_MONTH,
            // while tablet tabs 1–3 use KEY_MONTH_CURRENT.
            arguments.putInt(KEY_SELECTED_MONTH, Integer.parseInt(calendarInfo.getCurrentMonth()));
          }
          changeYearsAndMonths(newLastText, newCurrentText, newNextText, reselected);
          fragmentListEvents.loadEvents(arguments, isTablet, areCikloItemsOnly);
        } else {
          String lastText = tlMonthsYears.getTabAt(1).getText().toString();
          String currentText = tlMonthsYears.getTabAt(2).getText().toString();
          String nextText = tlMonthsYears.getTabAt(3).getText().toString();

          String newLastText = StringUtils.getNewDate(lastText, -1, false, false, months);
          String newCurrentText = StringUtils.getNewDate(currentText, -1, false, false, months);
          String newNextText = StringUtils.getNewDate(nextText, -1, false, false, months);

          // On phones getNewDate's result is split on a dash into month number and year, then
          // rebuilt as month name plus year to match the label form. A result without a dash fails
          // at index 1, and a non-numeric month throws NumberFormatException.
          String[] newLast = newLastText.split("\\-");
          String newLastMonthNumber = newLast[0];
          String newLastMonthYear = newLast[1];
          String newLastMonthName = StringUtils.getMonthName(Integer.parseInt(newLastMonthNumber), months);

          String[] newCurrent = newCurrentText.split("\\-");
          String newCurrentMonthNumber = newCurrent[0];
          String newCurrentMonthYear = newCurrent[1];
          String newCurrentMonthName = StringUtils.getMonthName(Integer.parseInt(newCurrentMonthNumber), months);

          String[] newNext = newNextText.split("\\-");
          String newNextMonthNumber = newNext[0];
          String newNextMonthYear = newNext[1];
          String newNextMonthName = StringUtils.getMonthName(Integer.parseInt(newNextMonthNumber), months);

          String newCorrectLastText = newLastMonthName + " " + newLastMonthYear;
          String newCorrectCurrentText = newCurrentMonthName + " " + newCurrentMonthYear;
          String newCorrectNextText = newNextMonthName + " " + newNextMonthYear;
          // The list is loaded for the new middle month and year; phone branches never touch
          // lastSelectedYear or selectedMonth.
          arguments.putInt(KEY_MONTH_CURRENT, (Integer.parseInt(newCurrentMonthNumber)));
          arguments.putInt(KEY_YEAR_CURRENT, Integer.parseInt(newCurrentMonthYear));
          changeYearsAndMonths(newCorrectLastText, newCorrectCurrentText, newCorrectNextText, reselected);
          fragmentListEvents.loadEvents(arguments, isTablet, areCikloItemsOnly);
        }
        break;
      }
      // Tab 1 uses the same offset -1 as tab 0, so tapping the previous label relabels all three
      // tabs just as tab 0 does.
      case 1: {
        if (isTablet) {
          String lastText = tlMonthsYears.getTabAt(1).getText().toString();
          String currentText = tlMonthsYears.getTabAt(2).getText().toString();
          String nextText = tlMonthsYears.getTabAt(3).getText().toString();
          String newLastText = StringUtils.getNewDate(lastText, -1, false, false, months);
          String newCurrentText = StringUtils.getNewDate(currentText, -1, false, false, months);
          String newNextText = StringUtils.getNewDate(nextText, -1, false, false, months);
          // The relabel happens before the bundle is filled, so the nested tab-2 handling fired
          // from changeYearsAndMonths loads events before this call does.
          changeYearsAndMonths(newLastText, newCurrentText, newNextText, reselected);
          if (selectedMonth != null) {
            arguments.putInt(KEY_MONTH_CURRENT, StringUtils.getMonthNumber(selectedMonth, months));
          } else {
            arguments.putInt(KEY_MONTH_CURRENT, currentMonth);
          }
          arguments.putInt(KEY_YEAR_CURRENT, Integer.parseInt(newCurrentText));
          lastSelectedYear = Integer.parseInt(newCurrentText);
          fragmentListEvents.loadEvents(arguments, isTablet, areCikloItemsOnly);
        } else {
          String lastText = tlMonthsYears.getTabAt(1).getText().toString();
          String currentText = tlMonthsYears.getTabAt(2).getText().toString();
          String nextText = tlMonthsYears.getTabAt(3).getText().toString();

          String newLastText = StringUtils.getNewDate(lastText, -1, false, false, months);
          String newCurrentText = StringUtils.getNewDate(currentText, -1, false, false, months);
          String newNextText = StringUtils.getNewDate(nextText, -1, false, false, months);

          String[] newLast = newLastText.split("\\-");
          String newLastMonthNumber = newLast[0];
          String newLastMonthYear = newLast[1];
          String newLastMonthName = StringUtils.getMonthName(Integer.parseInt(newLastMonthNumber), months);

          String[] newCurrent = newCurrentText.split("\\-");
          String newCurrentMonthNumber = newCurrent[0];
          String newCurrentMonthYear = newCurrent[1];
          String newCurrentMonthName = StringUtils.getMonthName(Integer.parseInt(newCurrentMonthNumber), months);

          String[] newNext = newNextText.split("\\-");
          String newNextMonthNumber = newNext[0];
          String newNextMonthYear = newNext[1];
          String newNextMonthName = StringUtils.getMonthName(Integer.parseInt(newNextMonthNumber), months);

          String newCorrectLastText = newLastMonthName + " " + newLastMonthYear;
          String newCorrectCurrentText = newCurrentMonthName + " " + newCurrentMonthYear;
          String newCorrectNextText = newNextMonthName + " " + newNextMonthYear;
          changeYearsAndMonths(newCorrectLastText, newCorrectCurrentText, newCorrectNextText, reselected);
          arguments.putInt(KEY_MONTH_CURRENT, Integer.parseInt(newCurrentMonthNumber));
          arguments.putInt(KEY_YEAR_CURRENT, Integer.parseInt(newCurrentMonthYear));
          fragmentListEvents.loadEvents(arguments, isTablet, areCikloItemsOnly);
        }
        break;
      }
      case 2: {
        if (isTablet) {
          String lastText = tlMonthsYears.getTabAt(1).getText().toString();
          String currentText = tlMonthsYears.getTabAt(2).getText().toString();
          String nextText = tlMonthsYears.getTabAt(3).getText().toString();
          // With offset 0 and reselected false, the select in changeYearsAndMonths lands on the
          // already chosen tab 2 and comes back as a reselection, which runs this branch once
          // more.
          String newLastText = StringUtils.getNewDate(lastText, 0, false, false, months);
          String newCurrentText = StringUtils.getNewDate(currentText, 0, false, false, months);
          String newNextText = StringUtils.getNewDate(nextText, 0, false, false, months);
          changeYearsAndMonths(newLastText, newCurrentText, newNextText, reselected);
          if (selectedMonth != null) {
            arguments.putInt(KEY_MONTH_CURRENT, StringUtils.getMonthNumber(selectedMonth, months));
          } else {
            arguments.putInt(KEY_MONTH_CURRENT, currentMonth);
          }
          arguments.putInt(KEY_YEAR_CURRENT, Integer.parseInt(newCurrentText));
          lastSelectedYear = Integer.parseInt(newCurrentText);
          fragmentListEvents.loadEvents(arguments, isTablet, areCikloItemsOnly);
        } else {
          // On phones tab 2 reads only its own label and loads that month; the labels stay as they
          // are.
          String currentText = tlMonthsYears.getTabAt(2).getText().toString();
          String newCurrentText = StringUtils.getNewDate(currentText, 0, false, false, months);
          String[] newCurrent = newCurrentText.split("\\-");
          String newCurrentMonthNumber = newCurrent[0];
          String newCurrentMonthYear = newCurrent[1];
          arguments.putInt(KEY_MONTH_CURRENT, Integer.parseInt(newCurrentMonthNumber));
          arguments.putInt(KEY_YEAR_CURRENT, Integer.parseInt(newCurrentMonthYear));
          fragmentListEvents.loadEvents(arguments, isTablet, areCikloItemsOnly);
        }
        break;
      }
      // Tab 3 mirrors tab 1 with offset 1 instead of -1.
      case 3: {
        if (isTablet) {
          String lastText = tlMonthsYears.getTabAt(1).getText().toString();
          String currentText = tlMonthsYears.getTabAt(2).getText().toString();
          String nextText = tlMonthsYears.getTabAt(3).getText().toString();
          String newLastText = StringUtils.getNewDate(lastText, 1, false, false, months);
          String newCurrentText = StringUtils.getNewDate(currentText, 1, false, false, months);
          String newNextText = StringUtils.getNewDate(nextText, 1, false, false, months);
          changeYearsAndMonths(newLastText, newCurrentText, newNextText, reselected);
          if (selectedMonth != null) {
            arguments.putInt(KEY_MONTH_CURRENT, StringUtils.getMonthNumber(selectedMonth, months));
          } else {
            arguments.putInt(KEY_MONTH_CURRENT, currentMonth);
          }
          arguments.putInt(KEY_YEAR_CURRENT, Integer.parseInt(newCurrentText));
          lastSelectedYear = Integer.parseInt(newCurrentText);
          fragmentListEvents.loadEvents(arguments, isTablet, areCikloItemsOnly);
        } else {
          String lastText = tlMonthsYears.getTabAt(1).getText().toString();
          String currentText = tlMonthsYears.getTabAt(2).getText().toString();
          String nextText = tlMonthsYears.getTabAt(3).getText().toString();

          String newLastText = StringUtils.getNewDate(lastText, 1, false, false, months);
          String newCurrentText = StringUtils.getNewDate(currentText, 1, false, false, months);
          String newNextText = StringUtils.getNewDate(nextText, 1, false, false, months);

          String[] newLast = newLastText.split("\\-");
          String newLastMonthNumber = newLast[0];
          String newLastMonthYear = newLast[1];
          String newLastMonthName = StringUtils.getMonthName(Integer.parseInt(newLastMonthNumber), months);

          String[] newCurrent = newCurrentText.split("\\-");
          String newCurrentMonthNumber = newCurrent[0];
          String newCurrentMonthYear = newCurrent[1];
          String newCurrentMonthName = StringUtils.getMonthName(Integer.parseInt(newCurrentMonthNumber), months);

          String[] newNext = newNextText.split("\\-");
          String newNextMonthNumber = newNext[0];
          String newNextMonthYear = newNext[1];
          String newNextMonthName = StringUtils.getMonthName(Integer.parseInt(newNextMonthNumber), months);

          String newCorrectLastText = newLastMonthName + " " + newLastMonthYear;
          String newCorrectCurrentText = newCurrentMonthName + " " + newCurrentMonthYear;
          String newCorrectNextText = newNextMonthName + " " + newNextMonthYear;
          changeYearsAndMonths(newCorrectLastText, newCorrectCurrentText, newCorrectNextText, reselected);
          arguments.putInt(KEY_MONTH_CURRENT, Integer.parseInt(newCurrentMonthNumber));
          arguments.putInt(KEY_YEAR_CURRENT, Integer.parseInt(newCurrentMonthYear));
          fragmentListEvents.loadEvents(arguments, isTablet, areCikloItemsOnly);
        }
        break;
      }
      case 4: {
        // On tablets tab 4 only relabels the years. It neither fills the bundle, loads events nor
        // changes lastSelectedYear, so the only load is the one from the tab-2 selection that
        // changeYearsAndMonths triggers.
        if (isTablet) {
          String lastText = tlMonthsYears.getTabAt(1).getText().toString();
          String currentText = tlMonthsYears.getTabAt(2).getText().toString();
          String nextText = tlMonthsYears.getTabAt(3).getText().toString();
          String newLastText = StringUtils.getNewDate(lastText, 1, false, false, months);
          String newCurrentText = StringUtils.getNewDate(currentText, 1, false, false, months);
          String newNextText = StringUtils.getNewDate(nextText, 1, false, false, months);
          changeYearsAndMonths(newLastText, newCurrentText, newNextText, reselected);
        } else {
          String lastText = tlMonthsYears.getTabAt(1).getText().toString();
          String currentText = tlMonthsYears.getTabAt(2).getText().toString();
          String nextText = tlMonthsYears.getTabAt(3).getText().toString();

          // On phones tab 4 does the same as tab 3.
          String newLastText = StringUtils.getNewDate(lastText, 1, false, false, months);
          String newCurrentText = StringUtils.getNewDate(currentText, 1, false, false, months);
          String newNextText = StringUtils.getNewDate(nextText, 1, false, false, months);

          String[] newLast = newLastText.split("\\-");
          String newLastMonthNumber = newLast[0];
          String newLastMonthYear = newLast[1];
          String newLastMonthName = StringUtils.getMonthName(Integer.parseInt(newLastMonthNumber), months);

          String[] newCurrent = newCurrentText.split("\\-");
          String newCurrentMonthNumber = newCurrent[0];
          String newCurrentMonthYear = newCurrent[1];
          String newCurrentMonthName = StringUtils.getMonthName(Integer.parseInt(newCurrentMonthNumber), months);

          String[] newNext = newNextText.split("\\-");
          String newNextMonthNumber = newNext[0];
          String newNextMonthYear = newNext[1];
          String newNextMonthName = StringUtils.getMonthName(Integer.parseInt(newNextMonthNumber), months);

          String newCorrectLastText = newLastMonthName + " " + newLastMonthYear;
          String newCorrectCurrentText = newCurrentMonthName + " " + newCurrentMonthYear;
          String newCorrectNextText = newNextMonthName + " " + newNextMonthYear;
          changeYearsAndMonths(newCorrectLastText, newCorrectCurrentText, newCorrectNextText, reselected);
          arguments.putInt(KEY_MONTH_CURRENT, Integer.parseInt(newCurrentMonthNumber));
          arguments.putInt(KEY_YEAR_CURRENT, Integer.parseInt(newCurrentMonthYear));
          fragmentListEvents.loadEvents(arguments, isTablet, areCikloItemsOnly);
        }
        break;
      }
    }

  }

  /**
   * Runs only when the isTablet field is true. The first counted resume loads today's month. Later
   * resumes reload the month last passed to onMonthChanged, or today's month if none was passed.
   */
  private void loadCurrentEvents() {
    if (isTablet) {
      timesOnResumeCalled++;
      if (timesOnResumeCalled >= 2) {
        Bundle arguments = new Bundle();
        // lastSelectedMonthNumber is 0 until onMonthChanged has run, so a later resume before any
        // pick sends 0 here, with currentMonth beside it under KEY_MONTH_CURRENT.
        arguments.putInt(KEY_SELECTED_MONTH, lastSelectedMonthNumber);
        arguments.putInt(KEY_MONTH_CURRENT, currentMonth);
        arguments.putInt(KEY_YEAR_CURRENT, lastSelectedYear);
        fragmentListEvents.loadEvents(arguments, isTablet, areCikloItemsOnly);
      } else {
        Bundle arguments = new Bundle();
        // The first resume sends today's month under KEY_SELECTED_MONTH together with
        // lastSelectedYear, which the tab-2 handling in onCreate has just set from the middle
        // label.
        arguments.putInt(KEY_SELECTED_MONTH, currentMonth);
        arguments.putInt(KEY_YEAR_CURRENT, lastSelectedYear);
        fragmentListEvents.loadEvents(arguments, isTablet, areCikloItemsOnly);
      }
    }
  }

  /**
   * Called by the months fragment, which is registered only on tablets. The name is kept for later
   * tab changes and its number for later resumes; the year is the last one a tablet tab loaded.
   */
  @Override
  public void onMonthChanged(String selectedMonthName) {
    selectedMonth = selectedMonthName;
    int monthSelected = StringUtils.getMonthNumber(selectedMonthName, months);
    lastSelectedMonthNumber = monthSelected;
    Bundle arguments = new Bundle();
    arguments.putInt(KEY_SELECTED_MONTH, monthSelected);
    arguments.putInt(KEY_YEAR_CURRENT, lastSelectedYear);
    fragmentListEvents.loadEvents(arguments, isTablet, areCikloItemsOnly);
  }
}
