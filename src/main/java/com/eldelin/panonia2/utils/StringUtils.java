package com.eldelin.panonia2.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers: the server date, calendar tab labels, and video ids.
 */
public class StringUtils {

    private static final Pattern DATE_PATTERN =
            Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");
    private static final Pattern YOUTUBE_ID_PATTERN =
            Pattern.compile("(?:[?&]v=|youtu\\.be/|embed/)([\\w-]+)");

    /**
     * Returns the first "yyyy-MM-dd HH:mm:ss" date in text, or "" when there is none.
     */
    public static String extractDate(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = DATE_PATTERN.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Shifts a calendar tab label by monthOffset.
     * <ul>
     * <li>A bare year ("2024") is shifted by monthOffset years and returned as "yyyy".</li>
     * <li>Otherwise date is "M-yyyy" when isNumeric is true, or "MonthName yyyy" (a name from
     * months) when it is false. It is shifted by monthOffset months and returned as "M-yyyy", for
     * example "12-2023" for "January 2024" and -1; only the year is returned when yearOnly is
     * true.</li>
     * </ul>
     */
    public static String getNewDate(String date, int monthOffset, boolean yearOnly,
                                    boolean isNumeric, String[] months) {
        String text = date.trim();
        if (text.matches("\\d+")) {
            return String.valueOf(Integer.parseInt(text) + monthOffset);
        }
        int month;
        int year;
        if (isNumeric) {
            String[] parts = text.split("-");
            month = Integer.parseInt(parts[0].trim());
            year = Integer.parseInt(parts[1].trim());
        } else {
            int space = text.lastIndexOf(' ');
            month = getMonthNumber(text.substring(0, space), months);
            year = Integer.parseInt(text.substring(space + 1).trim());
        }
        int total = year * 12 + (month - 1) + monthOffset;
        int newYear = Math.floorDiv(total, 12);
        int newMonth = Math.floorMod(total, 12) + 1;
        if (yearOnly) {
            return String.valueOf(newYear);
        }
        return newMonth + "-" + newYear;
    }

    /**
     * Month name for an "M-yyyy" text, e.g. "3-2024" gives months[2].
     */
    public static String getMonth(String monthYear, String[] months) {
        return getMonthName(Integer.parseInt(monthYear.split("-")[0].trim()), months);
    }

    /**
     * Year part of an "M-yyyy" text, e.g. "3-2024" gives "2024".
     */
    public static String getYear(String monthYear) {
        return monthYear.split("-")[1].trim();
    }

    /**
     * Name of month 1 to 12 from months (January first).
     */
    public static String getMonthName(int month, String[] months) {
        return months[month - 1];
    }

    /**
     * Number 1 to 12 of a month name from months, ignoring case and surrounding spaces; 0 when the
     * name is not there.
     */
    public static int getMonthNumber(String monthName, String[] months) {
        for (int i = 0; i < months.length; i++) {
            if (months[i].trim().equalsIgnoreCase(monthName.trim())) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Upper-cases the first character; null and "" are returned unchanged.
     */
    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * YouTube video id from a URL (or a text holding one) of the forms watch?v=ID, youtu.be/ID or
     * embed/ID; "" when none is found.
     */
    public static String getVideoId(String url) {
        if (url == null) {
            return "";
        }
        Matcher matcher = YOUTUBE_ID_PATTERN.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }
}
