/*
 * Reports the current month as 1 to 12 in the device's default time zone; Calendar.MONTH counts
 * from 0, hence the +1.
 */
package com.eldelin.panonia2.utils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtils {
        public static int getCurrentMonthNumber(){
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            return calendar.get(Calendar.MONTH)+1;
        }
}
