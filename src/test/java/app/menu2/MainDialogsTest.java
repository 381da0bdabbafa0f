package app.menu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.R;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.main.dialog.PMDialog;
import com.aldarix.app.view.main.dialog.UpdateDialog;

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

import java.time.LocalDate;

import androidx.appcompat.app.AlertDialog;

import app.animation.FloatingMenuDialog;
import app.ui.click3.EventBannerDialog;
import app.base.BaseAct;
import app.launch.StartErrorHandler;
import app.net.errors.ErrorHelper;
import app.remote.ApiManager;
import helper.AppHelper;
import stubs.server.StandInServer;

/** Jobs 39–44: my menu, the floating menu, and the update, notice and review dialogs of the main screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class MainDialogsTest {
    StandInServer server;
    RightMenuTest drawer = new RightMenuTest();

    @Before
    public void pointAtServer() throws Exception {
        drawer.pointAtServer();
        server = drawer.server;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("TS_No", "100001").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myMenuShowsTheSignedInMembersName() throws Exception {
        MainAct main = drawer.openMainSignedIn();
        drawer.await("/GG_HomeData");
        assertEquals("Kim Minji님", main.alarmView.mViewDataBinding.textThird.getText().toString());
    }

    @Test
    public void floatingMenuItemsOpenTheirPages() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        int[] items = {R.id.btnCorpAnalyze, R.id.btnIntroduction, R.id.btnInterview, R.id.btnTalk, R.id.btnTv, R.id.btnTest};
        String[] paths = {"start/companyreport/", "start/passassay/", "start/interview/", "textuser/qna/index", "start/onair/", "MICT/MICT.asp"};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(R.id.fl_floating_question).performClick();
            ShadowLooper.idleMainLooper();
            FloatingMenuDialog menu = (FloatingMenuDialog) main.getSupportFragmentManager().findFragmentByTag("FloatingMenuDialogFragment");
            menu.getDialog().findViewById(items[i]).performClick();
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            String url = next != null ? next.getStringExtra("url") : AppStartRun.firstWebView(main.getWindow().getDecorView()).getUrl();
            assertEquals(server.baseUrl() + paths[i], url.split("\\?")[0]);
        }
    }

    @Test
    public void forcedReleaseOnTheServerShowsTheUpdateDialogWithExit() throws Exception {
        server.release("3.9.0", true, "Please update to keep using the app.");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        AppHelper.handleLoginResult(main, 0, ApiManager.INSTANCE.requestAppStart(main, "").blockingFirst());
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        Intent ask = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateDialog.class.getName(), ask.getComponent().getClassName());
        UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class, ask).setup().get();
        assertEquals("Please update to keep using the app.", dialog.binding.messageText.getText().toString());
        assertEquals(main.getString(R.string.update_popup_exit_btn), dialog.binding.cancelButton.getText().toString());
        assertEquals(View.INVISIBLE, dialog.binding.closeIcon.getVisibility());
    }

    @Test
    public void failedStartWithAPendingNoticeShowsThePmDialog() throws Exception {
        server.maintenance("1", "Back at 6 am");
        MainAct main = drawer.openMainSignedIn();
        ErrorHelper.pmDialogShown = false;
        new StartErrorHandler(main, new BaseAct.IntegerCallback() {
            public void onSuccess(Integer i) {}
            public void onFailure(Integer i) {}
        }, 1).accept(new java.net.SocketTimeoutException("timeout"));
        drawer.await("/app_pm_chk");
        Intent notice = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PMDialog.class.getName(), notice.getComponent().getClassName());
        PMDialog dialog = Robolectric.buildActivity(PMDialog.class, notice).setup().get();
        assertEquals("Back at 6 am", dialog.binding.tvTime.getText().toString());
    }

    @Test
    public void reviewRequestShowsOnceSixMonthsAfterItWasClosed() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("close_review_popup_date", LocalDate.now().minusMonths(5).toString()).commit();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        WebView page = AppStartRun.firstWebView(main.getWindow().getDecorView());
        String ask = "toapp://requestappreview?msg=Enjoying%20the%20app%3F";
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ask);
        assertNull(ShadowDialog.getLatestDialog());

        prefs.edit().putString("close_review_popup_date", LocalDate.now().minusMonths(7).toString()).commit();
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ask);
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enjoying the app?", ((android.widget.TextView) review.findViewById(android.R.id.message)).getText().toString());
        review.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LocalDate.now().toString(), prefs.getString("close_review_popup_date", ""));
    }

    @Test
    public void startBannerShowsOnMainItsClickIsReportedAndOpenedAndDontShowKeepsItAway() throws Exception {
        EventBannerDialog banner = bannerAfterAStart();
        assertEquals("701", banner.getBannerLink().getIdx());
        banner.getDialog().findViewById(R.id.iv_event).performClick();
        drawer.await("/EventBnnrClickProc");
        assertEquals("701", AppStartRun.param(server, "/EventBnnrClickProc", "idx"));
        MainAct main = MainAct.instance;
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        String url = next != null ? next.getStringExtra("url") : AppStartRun.firstWebView(main.getWindow().getDecorView()).getUrl();
        assertEquals("https://m.stand-in.local/Event/701", url);

        bannerAfterAStart().getDialog().findViewById(R.id.tv_never).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(bannerAfterAStart());
    }

    /** A start answer reaches the app, then the main screen opens: its event banner, or null. */
    EventBannerDialog bannerAfterAStart() {
        AppHelper.handleLoginResult(Robolectric.buildActivity(MainAct.class).get(), 0,
                ApiManager.INSTANCE.requestAppStart(RuntimeEnvironment.getApplication(), "").blockingFirst());
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (EventBannerDialog) main.getSupportFragmentManager().findFragmentByTag("EventBannerDialog");
    }
}
