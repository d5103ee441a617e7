package com.eldelin.panonia2;

import com.facebook.soloader.SoLoader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: the host's part before each test. Fresco's native loader is put in
 * test mode before the application starts, and each test begins as a new process (see AppHost).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTest {

    @BeforeClass
    public static void host() {
        SoLoader.setInTestMode();
    }

    @Before
    public void newProcess() {
        AppHost.newProcess();
    }
}
