package com.aldarix.app.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.R;
import com.facebook.FacebookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.link.LoginStore;
import stubs.server.StandInServer;

/** Jobs 15, 16: the login screen signs a member in with the id and password typed into it; its Facebook button opens the SDK's login. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class LoginActTest {
    StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        LoginStore.loginInfo = new com.aldarix.app.data.LoginInfo();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Types the id and password, taps the login button and waits for the server's answer. */
    void logIn(String id, String password) throws InterruptedException {
        AppStartRun.logIn(server, null, false, id, password);
        assertEquals(1, server.count("/Login"));
    }

    @Test
    public void rightPasswordSignsIn() throws Exception {
        logIn("jobseeker1", "pass1234");
        assertTrue(LoginStore.loginInfo.isLogin());
    }

    @Test
    public void wrongPasswordLeavesTheMemberSignedOut() throws Exception {
        logIn("jobseeker1", "wrong");
        assertFalse(LoginStore.loginInfo.isLogin());
    }

    @Test
    public void facebookButtonStartsTheFacebookLoginScreen() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        act.findViewById(R.id.flFacebookLogin).performClick();
        assertEquals(FacebookActivity.class.getName(), Shadows.shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
