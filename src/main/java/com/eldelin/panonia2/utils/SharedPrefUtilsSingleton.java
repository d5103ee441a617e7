/*
 * Stores string settings in two places. Static helpers read and write a preferences file named
 * "opts" through any Context. Instance methods keep the last download time in the preferences of
 * the Activity the instance was built with. getInstance caches the first Activity passed, so later
 * callers read and write that Activity's preferences.
 */
package com.eldelin.panonia2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

import static android.content.Context.MODE_PRIVATE;

public class SharedPrefUtilsSingleton {

    /**
     * Returned by getLastDownloadDate when no date has been saved yet.
     */
    public final static String LAST_DOWNLOAD_DATE_DEFAULT = "never";

    private final static String KEY_DOWNLOAD_TIMES = "downloadTimes";
    private final static String KEY_LAST_DOWNLOAD_DATE = "lastDownloadDate";
    private final static String KEY_IS_DATA_FROM_ASSETS = "isDataFromAssets";

    private static SharedPrefUtilsSingleton instance;

    private Activity activity;

    public SharedPrefUtilsSingleton(Activity activity){
        this.activity = activity;
    }

    public static void saveToSharedPref(String key, String value, Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("opts", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after the call already sees the new value.
        editor.apply();
    }

    public static String getFromSharedPref(String key, Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("opts", MODE_PRIVATE);
        // A key that was never saved reads as "".
        return sharedPreferences.getString(key, "");
    }

    public void saveLastDownloadDate(){
        SharedPreferences sharedPreferences = activity.getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Formats the current time in the default time zone with the pattern yyyy-MM-dd HH:mm:ss;
        // the fixed-width fields make these strings sort as text in time order.
        editor.putString(KEY_LAST_DOWNLOAD_DATE, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        editor.apply();
    }

    public String getLastDownloadDate(){
        SharedPreferences sharedPreferences = activity.getPreferences(MODE_PRIVATE);
        return sharedPreferences.getString(KEY_LAST_DOWNLOAD_DATE, LAST_DOWNLOAD_DATE_DEFAULT);

    }



    /**
     * Only the first Activity passed is stored; later arguments are ignored while the instance
     * exists.
     */
    public static SharedPrefUtilsSingleton getInstance(Activity activity){
        if(instance == null)
            instance = new SharedPrefUtilsSingleton(activity);
        return instance;
    }


    public Activity getActivity() {
        return activity;
    }
}
