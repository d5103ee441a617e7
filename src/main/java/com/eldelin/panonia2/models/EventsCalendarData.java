package com.eldelin.panonia2.models;

/**
 * The month (1 to 12) and year whose events are listed.
 */
public class EventsCalendarData {
    private int month;
    private int year;

    public EventsCalendarData(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
