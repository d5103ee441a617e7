/*
 * Checks the two ways the app starts on bundled data: offline, and online with nothing answering
 * at the CMS address. Both reach the home screen with the bundled locations loaded. titleOf
 * searches the loaded locations by id and gives null when the id is absent; SyncTest also uses it
 * to tell server data from bundled data.
 */
package com.eldelin.panonia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.models.LocationsAndRoutesData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends HostedTest {

    static String titleOf(int locationId) {
        for (LocationsAndRoutesData data : ApiSingleton.getInstance().locationsData) {
            if (data.getOneLocation().getLocationId() == locationId) return data.getOneLocation().getTitle();
        }
        return null;
    }

    @Test
    public void offlineStartCopiesTheBundledDataAndOpensHome() {
        AppHost.setOnline(false);

        PocetnaActivity home = AppHost.startApp();

        // The offline start leaves the Realm database file in the app's files folder.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "panonia_realm.realm").isFile());
        assertEquals("Dvorac Eltz", titleOf(101));
        assertEquals(3, ApiSingleton.getInstance().locationRoutesData.size());
        // The Croatian logo, matching the Croatian default rows seen in RoutesListTest.
        assertEquals(R.drawable.home_logo_hr, shadowOf(((ImageView) home.findViewById(R.id.ivLogoRight)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unreachableServerFallsBackToTheBundledData() {
        // Online, but nothing answers at the CMS address: the freshness check fails with an
        // IOException.
        PocetnaActivity home = AppHost.startApp();

        assertTrue(ApiSingleton.getInstance().isOnline());
        assertEquals("Dvorac Eltz", titleOf(101));
        assertTrue(home.findViewById(R.id.linearHomeMap).isShown());
    }
}
