/*
 * Checks deleting a saved login from the history settings screen, and the message that an empty id
 * brings up. The delete test saves two logins: newbie2 by password and jobseeker1 through Kakao.
 * It then taps the newbie2 row, answers yes in the confirm dialog, and checks both the screen and
 * the saved preference string. The empty-id test fills in only the password and checks that no
 * /Login call is made.
 */
package com.aldarix.app.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import app.base.ConfirmDialogFragment;
import app.databinding.DialogConfirmBinding;
import app.link.LoginStore;
import app.prefs.PreferenceUtil;
import stubs.server.StandInServer;

/** Jobs 15, 17: deleting a saved login (reached from the login screen) after confirming it; an empty id is not sent. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class LoginHistoryDeleteTest {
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

    @Test
    public void confirmedDeleteDropsTheEntryFromScreenAndPreference() throws Exception {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        // Two entries, so the test can see one removed while the other stays.
        AppStartRun.logIn(server, null, false, "newbie2", "hello5678");
        LogoutAndHistoryTest.kakaoLogIn(server);
        LoginHistorySettingActivity history = LogoutAndHistoryTest.openHistorySettings();
        View decor = history.getWindow().getDecorView();
        ((View) LogoutAndHistoryTest.find(decor, TextView.class, "newbie2").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog is found by its fragment tag, which exists only after the idle above.
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) history.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        DialogConfirmBinding confirm = (DialogConfirmBinding) dialog.binding();
        assertEquals(history.getString(R.string.alert_delete_login_history), confirm.titleText.getText().toString());
        // tvYes is the confirm button, and the deletion follows it.
        confirm.getRoot().findViewById(R.id.tvYes).performClick();
        ShadowLooper.idleMainLooper();
        // find returns null once no TextView holds the deleted id.
        assertNull(LogoutAndHistoryTest.find(decor, TextView.class, "newbie2"));
        assertTrue(LogoutAndHistoryTest.find(decor, TextView.class, "jobseeker1").isShown());
        // The history is kept as one string under login_history_list; the deleted id must be gone
        // from it and the other id still in it.
        String saved = PreferenceUtil.getPreferences(ctx).getString("login_history_list", "");
        assertFalse(saved, saved.contains("newbie2"));
        assertTrue(saved, saved.contains("jobseeker1"));
    }

    @Test
    public void emptyIdShowsTheMessageAndSendsNothing() throws Exception {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        act.binding.passwordInput.setText("pass1234");
        act.binding.loginButton.performClick();
        // A short real wait before the paused looper runs what the click posted.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // The title line shows the insert-id message.
        assertEquals(act.getString(R.string.login_text_insert_id), act.binding.titleText.getText().toString());
        assertTrue(act.binding.titleText.isShown());
        // No login call reaches the server.
        assertEquals(0, server.count("/Login"));
    }
}
