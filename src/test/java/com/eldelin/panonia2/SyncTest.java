/*
 * Checks how the app's start syncs with a CmsServer running on a copy of its data folder. A newer
 * server date makes the app download and store the server's data, an unchanged date keeps what is
 * stored, and a failed download leaves the bundled data. The server's date comes from changed.txt
 * through api/areyouok. lastDownloadDate reads the splash-screen preference of that name, giving
 * "never" when none was stored.
 */
package com.eldelin.panonia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.eldelin.panonia2.realm.DataBaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import cmsstub.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends HostedTest {

    private CmsServer cms;

    @Before
    public void startCms() throws Exception {
        cms = CmsServer.startOnCopy();
    }

    @After
    public void stopCms() {
        cms.stop();
    }

    private String lastDownloadDate() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("activities.splash.SplashScreen", 0).getString("lastDownloadDate", "never");
    }

    private void restartApp() {
        AppHost.newProcess();
        AppHost.startApp();
    }

    @Test
    public void newerServerDataIsDownloadedOnStart() {
        AppHost.startApp();

        // Only the server's data holds the viewpoint.
        assertEquals("Vidikovac Dunav", StartTest.titleOf(116));
        assertEquals("Danube Viewpoint", DataBaseManager.getLocationByIdQ(116, 2).getOneLocation().getTitle());
        // The server's ratings give location 101 an average that rounds to 4.
        assertEquals(4, Math.round(DataBaseManager.getRatingForIdQ(101)));
        assertNotEquals("never", lastDownloadDate());
    }

    @Test
    public void storedDataIsKeptUntilTheServerReportsANewerDate() throws Exception {
        AppHost.startApp();
        File locations = new File(cms.getRoot(), "api_v2/locations.json");
        String withViewpoint = new String(Files.readAllBytes(locations.toPath()), "UTF-8");
        // The server's locations change but changed.txt does not, so the restarted app keeps the
        // stored title.
        Files.write(locations.toPath(), withViewpoint.replace("Vidikovac Dunav", "Stari vidikovac").getBytes("UTF-8"));

        restartApp();
        assertEquals("Vidikovac Dunav", StartTest.titleOf(116));

        // A date one minute after now, in the format CmsServer writes to changed.txt, is later
        // than the last download, so the next start downloads again.
        String later = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 60000));
        Files.write(new File(cms.getRoot(), "changed.txt").toPath(), later.getBytes("UTF-8"));
        restartApp();
        assertEquals("Stari vidikovac", StartTest.titleOf(116));
    }

    @Test
    public void aFailedDownloadFallsBackToTheBundledData() {
        // CmsServer answers 404 for a path whose file is missing, so the events download fails.
        new File(cms.getRoot(), "api_v2/events.json").delete();

        AppHost.startApp();

        assertEquals("Dvorac Eltz", StartTest.titleOf(101));
        assertNull(StartTest.titleOf(116));
        assertEquals("never", lastDownloadDate());
    }
}
