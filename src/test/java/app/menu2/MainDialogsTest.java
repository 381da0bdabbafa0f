/*
 * Runs the main screen under Robolectric against a local server and checks its menus and dialogs.
 * It covers the member's name in my menu, each floating menu entry opening its page, and a long
 * hold on the floating icon opening a Compose test screen. It also covers the forced-update
 * prompt, the maintenance notice after a failed start, the review request and the start event
 * banner. Setup borrows a RightMenuTest instance for its server, app pointing and sign-in, so that
 * helper's server field is the one used here. Several tests pass a start answer through
 * AppHelper.handleLoginResult and then build a second MainAct, whose creation starts whatever the
 * answer called for.
 */
package app.menu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;
import androidx.preference.PreferenceManager;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.R;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.main.dialog.PMDialog;
import com.aldarix.app.view.main.dialog.UpdateDialog;
import com.aldarix.app.view.setting.TestActivity;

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
import app.databinding.ItemBaseBinding2;
import app.launch.StartErrorHandler;
import app.net.errors.ErrorHelper;
import app.remote.ApiManager;
import helper.AppHelper;
import config.ServerConfig;
import stubs.server.StandInServer;

/** Jobs 12, 39–44: my menu, the floating menu (and its hidden test screen), and the update, notice and review dialogs of the main screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class MainDialogsTest {
    StandInServer server;
    // Used as a helper, not run as a test: its pointAtServer, await and openMainSignedIn are
    // called directly.
    RightMenuTest drawer = new RightMenuTest();

    @Before
    public void pointAtServer() throws Exception {
        // Starts the server, points the app at it and resets the login record; the server is then
        // taken from the helper so both refer to the same one.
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
        // Waits for the home data request so its answer is applied before the name is read.
        drawer.await("/GG_HomeData");
        assertEquals("Kim Minji님", main.alarmView.mViewDataBinding.textThird.getText().toString());
    }

    @Test
    public void floatingMenuItemsOpenTheirPages() throws Exception {
        // No sign-in is done here; the floating menu is opened as a guest.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        int[] items = {R.id.btnCorpAnalyze, R.id.btnIntroduction, R.id.btnInterview, R.id.btnTalk, R.id.btnTv, R.id.btnTest};
        String[] paths = {"start/companyreport/", "start/passassay/", "start/interview/", "textuser/qna/index", "start/onair/", "MICT/MICT.asp"};
        // each row's title names the page it opens
        String[] titles = {"기업 리포트", "합격 자소서", "면접 후기", "취업 Q&A", "채용 설명회", "인적성 검사"};
        for (int i = 0; i < items.length; i++) {
            // For each entry the menu is opened afresh and the dialog fragment is found again by
            // its tag.
            main.findViewById(R.id.fl_floating_question).performClick();
            ShadowLooper.idleMainLooper();
            FloatingMenuDialog menu = (FloatingMenuDialog) main.getSupportFragmentManager().findFragmentByTag("FloatingMenuDialogFragment");
            // Each entry is a ViewGroup whose second child is its title text.
            assertEquals(titles[i], ((TextView) ((ViewGroup) menu.getDialog().findViewById(items[i])).getChildAt(1)).getText().toString());
            menu.getDialog().findViewById(items[i]).performClick();
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            // An entry either starts an activity carrying a url extra or loads the page into the
            // main screen's first WebView; the test accepts either path.
            String url = next != null ? next.getStringExtra("url") : AppStartRun.firstWebView(main.getWindow().getDecorView()).getUrl();
            // Only the part before ? is compared, so added query parameters don't matter: base +
            // start/onair/?x=1 compares as base + start/onair/.
            assertEquals(server.baseUrl() + paths[i], url.split("\\?")[0]);
        }
    }

    @Test
    public void holdingTheFloatingMenuIconOpensTheTestScreen() throws Exception {
        // The static server mode is saved and put back right after the menu is built, because
        // later tests in the same run would otherwise see mode 2.
        int mode = ServerConfig.serverMode;
        ServerConfig.serverMode = 2; // staging: the hidden trigger is set
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.fl_floating_question).performClick();
        ShadowLooper.idleMainLooper();
        ServerConfig.serverMode = mode;
        FloatingMenuDialog menu = (FloatingMenuDialog) main.getSupportFragmentManager().findFragmentByTag("FloatingMenuDialogFragment");
        View icon = ((ItemBaseBinding2) menu.get_binding()).iconView;
        // Sends one ACTION_DOWN, then 500 ACTION_MOVE events at the same point with event times 1
        // to 500 ms, so the icon sees a press held for 500 ms without moving.
        for (int i = 0; i <= 500; i++) icon.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, 10, 0));
        Intent test = Shadows.shadowOf(main).getNextStartedActivity();
        // Builds the started screen from that intent and checks that its content root is a Compose
        // view.
        TestActivity screen = Robolectric.buildActivity(TestActivity.class, test).setup().get();
        assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0) instanceof ComposeView);
    }

    @Test
    public void forcedReleaseOnTheServerShowsTheUpdateDialogWithExit() throws Exception {
        server.release("3.9.0", true, "Please update to keep using the app.");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // The first MainAct only serves as the context for handling the start answer. The second,
        // built afterwards, is the one that starts the update dialog.
        AppHelper.handleLoginResult(main, 0, ApiManager.INSTANCE.requestAppStart(main, "").blockingFirst());
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        Intent ask = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateDialog.class.getName(), ask.getComponent().getClassName());
        UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class, ask).setup().get();
        assertEquals("Please update to keep using the app.", dialog.binding.messageText.getText().toString());
        assertEquals(main.getString(R.string.update_popup_exit_btn), dialog.binding.cancelButton.getText().toString());
        // For a forced release the close icon is invisible, leaving only update and exit.
        assertEquals(View.INVISIBLE, dialog.binding.closeIcon.getVisibility());
    }

    /** A forced release: the prompt's ok button has its label and opens the release's download link; its exit closes the app. */
    @Test
    public void forcedUpdatePromptOkOpensTheDownloadAndExitClosesTheApp() throws Exception {
        server.release("3.9.0", true, "Please update to keep using the app.");
        // run.last is used as the main screen and run.next as the intent for the update prompt.
        AppStartRun.Run run = AppStartRun.startMain(server);
        MainAct main = (MainAct) run.last;
        assertEquals(UpdateDialog.class.getName(), run.next.getComponent().getClassName());
        UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class, run.next).setup().get();
        assertEquals(main.getString(R.string.update_popup_ok_btn), dialog.binding.okButton.getText().toString());
        dialog.binding.okButton.performClick();
        // The dialog and main screen are separate Robolectric activities, so the dialog's result
        // code and intent are passed to main by hand. Main then starts the view for the download
        // link.
        Shadows.shadowOf(main).receiveResult(run.next, Shadows.shadowOf(dialog).getResultCode(), Shadows.shadowOf(dialog).getResultIntent());
        assertEquals("https://m.stand-in.local/App/Download", Shadows.shadowOf(main).getNextStartedActivity().getDataString());

        // A new dialog is built from the same intent to test the exit path.
        dialog = Robolectric.buildActivity(UpdateDialog.class, run.next).setup().get();
        dialog.binding.cancelButton.performClick();
        Shadows.shadowOf(main).receiveResult(run.next, Shadows.shadowOf(dialog).getResultCode(), Shadows.shadowOf(dialog).getResultIntent());
        // Exit's result makes the main screen finish.
        assertTrue(main.isFinishing());
    }

    /** The header's my-menu button opens the my menu; toapp://userinfo from a page puts the new name and photo there. */
    @Test
    public void myMenuOpensFromTheHeaderAndShowsTheNewNameAndPhoto() throws Exception {
        // Signs in before the main screen is built, so my menu opens for a member.
        AppStartRun.logIn(server, null, false, "jobseeker1", "pass1234");
        MainAct main = (MainAct) AppStartRun.startMain(server).last;
        main.findViewById(R.id.rl_mymenu).performClick();
        ShadowLooper.idleMainLooper();
        // The header button opens the drawer on mainLayout.
        assertTrue(main.mViewDataBinding.drawerLayout.isDrawerOpen(main.mViewDataBinding.mainLayout));
        String photo = "https://img.stand-in.local/photo/new.png";
        // The link goes through the current page's WebView. The name is URL-encoded (%20 for a
        // space), and the photo URL is passed as is and stored in the deadline view model.
        AppStartRun.open(main, main.currentFragment().getWebView(), "toapp://userinfo?m_name=Park%20Minji&m_photo=" + photo);
        assertEquals("Park Minji님", main.alarmView.mViewDataBinding.textThird.getText().toString());
        assertEquals(photo, main.getDeadlineViewModel().photo.get());
    }

    @Test
    public void failedStartWithAPendingNoticeShowsThePmDialog() throws Exception {
        // The server reports a pending maintenance notice, with a time text that the dialog must
        // show.
        server.maintenance("1", "Back at 6 am");
        MainAct main = drawer.openMainSignedIn();
        // Reset before the failure because this static flag can carry over from an earlier test.
        ErrorHelper.pmDialogShown = false;
        // Feeds a timeout to the start error handler with empty callbacks. The handler then
        // queries app_pm_chk, which is awaited below, and starts PMDialog.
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
        // Closed five months ago, inside the six-month wait, so the request must show no dialog.
        prefs.edit().putString("close_review_popup_date", LocalDate.now().minusMonths(5).toString()).commit();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        WebView page = AppStartRun.firstWebView(main.getWindow().getDecorView());
        String ask = "toapp://requestappreview?msg=Enjoying%20the%20app%3F";
        // Calls the page's WebViewClient directly with the toapp link, as if the page had
        // navigated to it.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ask);
        assertNull(ShadowDialog.getLatestDialog());

        // Seven months ago is past six months, so the dialog opens with the decoded msg parameter
        // as its message.
        prefs.edit().putString("close_review_popup_date", LocalDate.now().minusMonths(7).toString()).commit();
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ask);
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enjoying the app?", ((android.widget.TextView) review.findViewById(android.R.id.message)).getText().toString());
        // The negative button saves today as the new close date, which starts the wait again.
        review.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LocalDate.now().toString(), prefs.getString("close_review_popup_date", ""));
    }

    @Test
    public void startBannerShowsOnMainItsClickIsReportedAndOpenedAndDontShowKeepsItAway() throws Exception {
        // The banner's idx, 701, comes from the server's start answer.
        EventBannerDialog banner = bannerAfterAStart();
        assertEquals("701", banner.getBannerLink().getIdx());
        android.widget.ImageView image = banner.getDialog().findViewById(R.id.iv_event);
        // Waits until the app has requested the banner image from the server.
        drawer.await("/img/bnnr/701.png");
        for (int i = 0; i < 40 && image.getDrawable() == null; i++) { // Picasso hands decoded images on in 200 ms batches
            ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The image click reports the banner idx to EventBnnrClickProc and opens the event page.
        banner.getDialog().findViewById(R.id.iv_event).performClick();
        drawer.await("/EventBnnrClickProc");
        assertEquals("701", AppStartRun.param(server, "/EventBnnrClickProc", "idx"));
        // The helper built the main screen locally, so the current one is read through the static
        // instance.
        MainAct main = MainAct.instance;
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        String url = next != null ? next.getStringExtra("url") : AppStartRun.firstWebView(main.getWindow().getDecorView()).getUrl();
        assertEquals("https://m.stand-in.local/Event/701", url);

        // Don't-show is tapped on a new banner; the next start then adds no banner fragment, so
        // the helper returns null.
        bannerAfterAStart().getDialog().findViewById(R.id.tv_never).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(bannerAfterAStart());
    }

    /** A start answer reaches the app, then the main screen opens: its event banner, or null. */
    EventBannerDialog bannerAfterAStart() {
        // This MainAct is built but not set up and only serves as a context; the second one is
        // fully set up and the looper is run so its banner fragment is added.
        AppHelper.handleLoginResult(Robolectric.buildActivity(MainAct.class).get(), 0,
                ApiManager.INSTANCE.requestAppStart(RuntimeEnvironment.getApplication(), "").blockingFirst());
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (EventBannerDialog) main.getSupportFragmentManager().findFragmentByTag("EventBannerDialog");
    }
}
