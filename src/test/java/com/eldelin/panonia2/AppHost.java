package com.eldelin.panonia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.activities.splash.SplashScreen;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.models.DataProvider;
import com.eldelin.panonia2.utils.RealmUtilsSingleton;
import com.eldelin.panonia2.utils.SharedPrefUtilsSingleton;
import com.eldelin.panonia2.utils.SubscriptionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The host's part in tests: a fresh process for each test (the app's singletons live in static
 * fields, which one JVM keeps between tests), the device's network state, and following the
 * activities the app starts.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Clears the app's static singletons, as a new process would start with. */
    public static void newProcess() {
        clear(ApiSingleton.class, "instance");
        clear(RealmUtilsSingleton.class, "ourInstance");
        clear(SharedPrefUtilsSingleton.class, "instance");
        clear(DataProvider.class, "ourInstance");
        clear(SubscriptionManager.class, "compositeSubscription");
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets whether the device has a network connection. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Runs the main looper, and waits for the app's background threads, until the condition holds.
     */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity starts another one, and returns the intent it started. */
    public static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Follows the next activity the given one starts, which must be of the expected class. */
    public static <T extends Activity> T follow(Activity activity, Class<T> expected) {
        Intent intent = nextStarted(activity);
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Starts the app from its launcher activity and follows it to the home screen. */
    public static PocetnaActivity startApp() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        return follow(splash, PocetnaActivity.class);
    }
}
