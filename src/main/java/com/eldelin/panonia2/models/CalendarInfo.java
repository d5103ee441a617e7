package com.eldelin.panonia2.models;

/**
 * Labels of the events calendar tabs: the current, last and next year and month as strings.
 * Months are names on a phone and numbers on a tablet.
 */
public class CalendarInfo {
    private String currentYear;
    private String lastYear;
    private String nextYear;
    private String currentMonth;
    private String lastMonth;
    private String nextMonth;

    public CalendarInfo(String currentYear, String lastYear, String nextYear,
                        String currentMonth, String lastMonth, String nextMonth) {
        this.currentYear = currentYear;
        this.lastYear = lastYear;
        this.nextYear = nextYear;
        this.currentMonth = currentMonth;
        this.lastMonth = lastMonth;
        this.nextMonth = nextMonth;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    public String getLastYear() {
        return lastYear;
    }

    public String getNextYear() {
        return nextYear;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public String getNextMonth() {
        return nextMonth;
    }
}
