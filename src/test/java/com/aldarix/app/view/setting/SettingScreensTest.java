package com.aldarix.app.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.R;
import com.aldarix.app.service.DeveloperOptionService;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.push.PushAgreeAct;
import com.aldarix.app.view.push.PushAgreeDialogAct;
import com.aldarix.app.view.setting.dialog.PushAdvDialog;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.UserApiClient;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.Profile;
import com.kakao.sdk.user.model.User;
import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.oauth.NidOAuthLogin;
import com.navercorp.nid.profile.data.NidProfileResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.link.LoginStore;
import config.ServerConfig;
import stubs.server.StandInServer;

/** Jobs 11, 33–37: notification toggles, auto-login and logout, marketing consent, social connections, developer overlay. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class SettingScreensTest {
    StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        // Stores TS_No in the default preferences with commit(), which writes synchronously, so
        // the value is in place before any screen is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("TS_No", "100001").commit();
        LoginStore.loginInfo = new com.aldarix.app.data.LoginInfo();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void await(String suffix, int n) throws InterruptedException {
        // Call counts add up over the whole test, so a second call to the same path is awaited
        // with n = 2; awaitCalls returns how many calls it saw, and that must equal n.
        assertEquals(n, AppStartRun.awaitCalls(server, suffix, n));
    }

    void logIn(String id, String password) throws InterruptedException {
        // The search-firm id signs in through the login screen; the other ids use the direct
        // helper.
        if (id.equals("talentfirm")) {
            // as a search-firm member does: the company tab, the search-firm option, then the login button
            LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
            act.binding.includedBinding.companyTabLayout.performClick();
            act.findViewById(R.id.rb_searchpum).performClick();
            act.binding.emailInput.setText(id);
            act.binding.passwordInput.setText(password);
            act.binding.loginButton.performClick();
            // Waits for the one /Login call this button sends; the count is asserted below for
            // both branches.
            AppStartRun.awaitCalls(server, "/Login", 1);
        } else {
            // Only acmecorp is signed in as a company member; every other id goes in as personal.
            AppStartRun.logIn(server, null, id.equals("acmecorp"), id, password);
        }
        // Exactly one login call is allowed, so a path that signs in twice fails here.
        assertEquals(1, server.count("/Login"));
        // Polls up to 50 times at 100 ms (about 5 s), idling the main looper so the login result
        // reaches LoginStore.
        for (int i = 0; i < 50 && !LoginStore.loginInfo.isLogin(); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        assertTrue(LoginStore.loginInfo.isLogin());
    }

    /** Logs in, hands toapp://setting to the main screen's page, taps the settings hub's menu row and opens the screen it asks for. */
    <T extends Activity> T settingsOf(Class<T> screen, String id, String password) throws Exception {
        logIn(id, password);
        // The setting link goes to the main page's own handler, which must start SettingNewAct.
        Intent toSetting = AppStartRun.open(Robolectric.buildActivity(MainAct.class).setup().get(), "toapp://setting");
        assertEquals(SettingNewAct.class.getName(), toSetting.getComponent().getClassName());
        SettingNewAct menu = Robolectric.buildActivity(SettingNewAct.class, toSetting).setup().get();
        // frameSlot13 is the row tapped for every screen these tests open.
        menu.mViewDataBinding.frameSlot13.performClick();
        // The screen is built as the class the caller names, fed the intent the row started.
        return Robolectric.buildActivity(screen, Shadows.shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /** Taps the given button of the dialog shown last. */
    static void answer(int which) {
        // The latest dialog must be an androidx AlertDialog for the cast, and which is one of
        // DialogInterface's BUTTON_ constants.
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(which).performClick();
        // Idles after the click so work the button's handler posts to the main looper runs before
        // the test goes on.
        ShadowLooper.idleMainLooper();
    }

    static SwitchCompat switchOf(SettingNotificationAct act, String name) {
        RecyclerView list = act.mViewDataBinding.listAlarm;
        // A RecyclerView creates no rows until it is measured and laid out; 1080 px wide and up to
        // 4000 px tall gives the rows room, and only rows laid out within that height can be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by their shown name, and that row's own switch is returned.
            if (name.equals(((TextView) row.findViewById(R.id.tv_noti_name)).getText().toString())) return row.findViewById(R.id.sw_noti);
        }
        // Reached when no laid-out row shows the name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void twoNotificationTogglesAreReadBackOnReopening() throws Exception {
        SettingNotificationAct first = Robolectric.buildActivity(SettingNotificationAct.class).setup().get();
        await("/PushList", 1);
        // Each toggle sends one PushSettingOk call, so the second toggle is awaited as the second
        // call.
        switchOf(first, "Recommended jobs").performClick();
        await("/PushSettingOk", 1);
        switchOf(first, "Application results").performClick();
        await("/PushSettingOk", 2);
        first.finish();
        // The reopened screen asks the server again (the second PushList call), so the two
        // switches read back off only if the server kept the changes, while the untouched row
        // stays on.
        SettingNotificationAct again = Robolectric.buildActivity(SettingNotificationAct.class).setup().get();
        await("/PushList", 2);
        assertFalse(switchOf(again, "Recommended jobs").isChecked());
        assertFalse(switchOf(again, "Application results").isChecked());
        assertTrue(switchOf(again, "Deadline of scrapped jobs").isChecked());
    }

    @Test
    public void searchFirmSettingsTurnAutoLoginOffAndLogOut() throws Exception {
        SettingSearchFirmAct act = settingsOf(SettingSearchFirmAct.class, "talentfirm", "firm4321");
        // Turning auto-login off asks for confirmation; the yes answer must send PushLoginSetting
        // with Auto_Login_Stat 0 and clear the local flag.
        act.binding.ivAutoLogin.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        await("/PushLoginSetting", 1);
        assertEquals("0", AppStartRun.param(server, "/PushLoginSetting", "Auto_Login_Stat"));
        assertFalse(LoginStore.loginInfo.getAutoLogin());
        // Logout also asks first; after the Logout call the login state is cleared and the screen
        // finishes.
        act.findViewById(R.id.rl_logout).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        await("/Logout", 1);
        assertFalse(LoginStore.loginInfo.isLogin());
        assertTrue(act.isFinishing());
    }

    /** The search-firm settings show the developer row on the servers the company settings show it on (not the dev server); their close button closes them. */
    @Test
    public void searchFirmSettingsShowTheDeveloperRowOnATestServer() throws Exception {
        // Both static server fields are set to 2 for this test, and the finally block puts them
        // back to 1 even when an assertion fails.
        ServerConfig.serverMode = ServerConfig.serverType = 2;
        try {
            SettingSearchFirmAct act = settingsOf(SettingSearchFirmAct.class, "talentfirm", "firm4321");
            assertEquals(View.VISIBLE, act.binding.rlDeveloper.getVisibility());
            act.findViewById(R.id.btnClose).performClick();
            assertTrue(act.isFinishing());
        } finally {
            ServerConfig.serverMode = ServerConfig.serverType = 1;
        }
    }

    @Test
    public void companySettingsFromTheMenuRowTurnAutoLoginOnAndLogOut() throws Exception {
        // Auto-login is set off before signing in, so the tap turns it on; no dialog is answered
        // on this path, unlike turning it off.
        LoginStore.loginInfo.setAutoLogin(false);
        SettingCompanyAct act = settingsOf(SettingCompanyAct.class, "acmecorp", "corp9999");
        act.findViewById(R.id.iv_autologin).performClick();
        await("/PushLoginSetting", 1);
        // Turning it on sends 1, the opposite of the 0 the search-firm test sends.
        assertEquals("1", AppStartRun.param(server, "/PushLoginSetting", "Auto_Login_Stat"));
        assertTrue(LoginStore.loginInfo.getAutoLogin());
        act.findViewById(R.id.rl_logout).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        await("/Logout", 1);
        assertFalse(LoginStore.loginInfo.isLogin());
    }

    @Test
    public void marketingConsentAgreeAndRefuseAreSavedAndShownWithTheDate() throws Exception {
        logIn("jobseeker1", "pass1234");
        // Expected prefix: an opening parenthesis followed by today's date in the app's
        // simple_date_format pattern with a Korean locale.
        String today = "(" + new SimpleDateFormat(RuntimeEnvironment.getApplication().getString(R.string.simple_date_format), Locale.KOREAN).format(new Date());
        PushAdvDialog agree = Robolectric.buildActivity(PushAdvDialog.class).setup().get();
        agree.findViewById(R.id.btn_alarm_ok).performClick();
        await("/PushSettingOk", 1);
        // The agree button must send Push_Type_Code 5 with Push_Receive_Stat 1.
        assertEquals("5", AppStartRun.param(server, "/PushSettingOk", "Push_Type_Code"));
        assertEquals("1", AppStartRun.param(server, "/PushSettingOk", "Push_Receive_Stat"));
        assertTrue(((TextView) agree.findViewById(R.id.tv_agreedialog_bottom_msg)).getText().toString().startsWith(today));
        PushAdvDialog refuse = Robolectric.buildActivity(PushAdvDialog.class).setup().get();
        refuse.findViewById(R.id.btn_alarm_cancel).performClick();
        await("/PushSettingOk", 2);
        // Reduces to the last PushSettingOk call, so the refusal's own parameters are read; they
        // must carry Push_Receive_Stat 0.
        assertEquals("0", server.calls().stream().filter(c -> c.path.endsWith("/PushSettingOk")).reduce((a, b) -> b).get().params.get("Push_Receive_Stat"));
        assertTrue(((TextView) refuse.findViewById(R.id.tv_refusedialog_bottom_msg)).getText().toString().startsWith(today));
    }

    @Test
    public void pushAgreeScreensSaveTheConsentAndOpenTheResult() throws Exception {
        logIn("jobseeker1", "pass1234");
        PushAgreeAct agree = Robolectric.buildActivity(PushAgreeAct.class).setup().get();
        // The no-agree option must send Push_Receive_Stat 2 and set the same 2 as the screen's
        // result extra.
        agree.mViewDataBinding.tvNoagree.performClick();
        await("/PushSettingOk", 1);
        assertEquals("2", AppStartRun.param(server, "/PushSettingOk", "Push_Receive_Stat"));
        assertEquals("2", Shadows.shadowOf(agree).getResultIntent().getStringExtra("result"));
        PushAgreeDialogAct dialog = Robolectric.buildActivity(PushAgreeDialogAct.class).setup().get();
        dialog.mViewDataBinding.btnSecond.performClick();
        Intent result = Shadows.shadowOf(dialog).getNextStartedActivity();
        assertEquals(PushAdvDialog.class.getName(), result.getComponent().getClassName());
        // getBooleanExtra falls back to true, so this passes only if pushreceive was put as false.
        assertFalse(result.getBooleanExtra("pushreceive", true));
    }

    @Test
    public void kakaoConnectionConnectsAndDisconnects() throws Exception {
        logIn("newbie2", "hello5678");
        // Sets the static token and user UserApiClient holds for this test; the token is cleared
        // at the end.
        UserApiClient.accountToken = new OAuthToken("kakao-token");
        UserApiClient.accountUser = new User(7007L, new Account(new Profile("Joon")));
        SettingSimpleLoginAct act = Robolectric.buildActivity(SettingSimpleLoginAct.class).setup().get();
        // Opening the screen reads the connection state once, and each connect or disconnect adds
        // one more read, hence the counts 2 and 3 below.
        await("/social_connect_info.asp", 1);
        assertFalse(act.binding.switchFourth.isChecked());
        act.binding.switchFourth.performClick();
        await("/Login_EasySNS_Connect.asp", 1);
        await("/social_connect_info.asp", 2);
        assertTrue(act.binding.switchFourth.isChecked());
        act.binding.switchFourth.performClick();
        // The test answers the disconnect question with the dialog's negative button and then
        // expects the disconnect call.
        answer(DialogInterface.BUTTON_NEGATIVE);
        await("/Login_EasySNS_DissConnect.asp", 1);
        await("/social_connect_info.asp", 3);
        assertFalse(act.binding.switchFourth.isChecked());
        UserApiClient.accountToken = null;
    }

    @Test
    public void kakaoAccountHeldByAnotherMemberShowsTheConnectError() throws Exception {
        logIn("newbie2", "hello5678");
        UserApiClient.accountToken = new OAuthToken("kakao-token");
        // A different user id from the connecting test; the server's connect answer for it must
        // make the screen show the connect error.
        UserApiClient.accountUser = new User(1001L, new Account(new Profile("Minji")));
        SettingSimpleLoginAct act = Robolectric.buildActivity(SettingSimpleLoginAct.class).setup().get();
        await("/social_connect_info.asp", 1);
        act.binding.switchFourth.performClick();
        await("/Login_EasySNS_Connect.asp", 1);
        // The error dialog comes after the server answer, so the test polls up to 50 times at 100
        // ms for any dialog to appear.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        // Cleared before the assertions, so a failure below does not leave the token set for later
        // tests.
        UserApiClient.accountToken = null;
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error != null && error.isShowing());
        assertEquals(act.getString(R.string.simple_login_id_connect_error_msg), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void naverConnectionFromAPageConnectsNaverOnly() throws Exception {
        logIn("newbie2", "hello5678");
        NaverIdLoginSDK.accountAccessToken = "naver-token";
        // The Naver token and profile are set statically and cleared once the calls are done,
        // before the assertions.
        NidOAuthLogin.accountProfile = new NidProfileResponse.NidProfile("naver-3003", "Joon", "joon@example.com");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The screen is reached through the main page's social_connect link rather than being
        // built directly.
        SettingSimpleLoginAct act = Robolectric.buildActivity(SettingSimpleLoginAct.class, AppStartRun.open(main, "toapp://social_connect")).setup().get();
        await("/social_connect_info.asp", 1);
        act.findViewById(R.id.switchNaverConnect).performClick();
        await("/Login_EasySNS_Connect.asp", 1);
        await("/social_connect_info.asp", 2);
        NaverIdLoginSDK.accountAccessToken = null;
        NidOAuthLogin.accountProfile = null;
        // SNS_TYPE must be NV, and the Google switch must stay off, so only the one service was
        // connected.
        assertEquals("NV", AppStartRun.param(server, "/Login_EasySNS_Connect.asp", "SNS_TYPE"));
        assertTrue(((SwitchCompat) act.findViewById(R.id.switchNaverConnect)).isChecked());
        assertFalse(((SwitchCompat) act.findViewById(R.id.switchGoogleConnect)).isChecked());
    }

    @Test
    public void developerOverlayRefusedInSettingsIsNotAskedAgain() throws Exception {
        ServerConfig.serverMode = ServerConfig.serverType = 2;
        // Overlay permission is reported as not granted, so the developer tap must ask for it.
        ShadowSettings.setCanDrawOverlays(false);
        try {
            SettingCompanyAct act = settingsOf(SettingCompanyAct.class, "acmecorp", "corp9999");
            act.findViewById(R.id.iv_developer).performClick();
            Intent ask = Shadows.shadowOf(act).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
            // Feeds back a cancelled result; the screen must then start nothing further, neither
            // another request nor anything else.
            Shadows.shadowOf(act).receiveResult(ask, Activity.RESULT_CANCELED, null);
            assertNull(Shadows.shadowOf(act).getNextStartedActivity());
        } finally {
            ServerConfig.serverMode = ServerConfig.serverType = 1;
        }
    }

    @Test
    public void developerOverlayTurnedOnInSettingsShowsALoadedUrl() throws Exception {
        ServerConfig.serverMode = ServerConfig.serverType = 2; // staging: the developer row shows
        ShadowSettings.setCanDrawOverlays(true);
        SettingCompanyAct act = settingsOf(SettingCompanyAct.class, "acmecorp", "corp9999");
        act.findViewById(R.id.iv_developer).performClick();
        // With permission granted, the tap starts the overlay service; Robolectric only records
        // that start, so the service is built here from the started intent.
        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        DeveloperOptionService overlay = Robolectric.buildService(DeveloperOptionService.class, start).create().get();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        WebView page = AppStartRun.firstWebView(main.getWindow().getDecorView());
        // A page start is fed directly to the main page's WebViewClient; the overlay's text must
        // then contain the started URL.
        Shadows.shadowOf(page).getWebViewClient().onPageStarted(page, server.baseUrl() + "Recruit/View?no=48213", null);
        ShadowLooper.idleMainLooper();
        assertTrue(overlay.getTextView().getText().toString().contains("Recruit/View?no=48213"));
        // Restores both server fields to 1 for later tests.
        ServerConfig.serverMode = ServerConfig.serverType = 1;
    }
}
