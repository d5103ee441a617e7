package com.eldelin.panonia2.models.listeners;

/**
 * Told which month label was tapped, by its text (an entry of Months_array).
 */
public interface EventsCalendarMonthsListener {
    void onMonthChanged(String monthName);
}
