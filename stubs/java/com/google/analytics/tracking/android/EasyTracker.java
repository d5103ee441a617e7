// Stand-in for Google Analytics v3's EasyTracker: there is no analytics service here, so tracking does nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/** Activity tracking that records and sends nothing. */
public final class EasyTracker {

    private static final EasyTracker INSTANCE = new EasyTracker();

    private EasyTracker() {
    }

    /** Returns the shared tracker. */
    public static EasyTracker getInstance(Context context) {
        return INSTANCE;
    }

    /** Does nothing. */
    public void activityStart(Activity activity) {
    }

    /** Does nothing. */
    public void activityStop(Activity activity) {
    }
}
