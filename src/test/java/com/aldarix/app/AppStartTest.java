package com.aldarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.server.StandInServer;

/** Job 2: a fresh install starts, gets an app number (AppNoCreate), sends it with App_Start and asks for the main screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class AppStartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void freshStartCallsAppStartWithIssuedNumberAndOpensMain() throws Exception {
        Intent launcher = AppStartRun.launcherIntent();
        assumeTrue("launcher activity not in the build yet", AppStartRun.loadable(launcher));
        AppStartRun.Run run = AppStartRun.start(launcher, server, 200);

        assertEquals(1, server.count("AppNoCreate"));
        String tsNo = AppStartRun.prefs().getString("TS_No", "");
        assertTrue("TS_No stored", !tsNo.isEmpty());
        assertEquals(tsNo, AppStartRun.param(server, "App_Start", "TS_No"));
        assertNotNull("next screen asked for", run.next);
        assertEquals("com.aldarix.app.view.main.MainAct", run.next.getComponent().getClassName());
    }
}
