/*
 * Drives the main screen's right menu after a signed-in start and checks the interest star on a
 * category row. One tap records the category through the Recent_Ok endpoint and a second tap
 * removes it through Recent_Del. With eight categories recorded, the star starts the clear dialog
 * instead of adding a ninth. Each test starts a fresh server in setup and points the app at it.
 * The helpers reuse RightMenuTest's sign-in, open a top category by position and find a visible
 * star by its row's name. Server state is read back through the interest request, so the asserts
 * check what the server holds and not only what the view shows.
 */
package app.menu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.R;
import com.aldarix.app.data.RightMenuChildItem;
import com.aldarix.app.data.RightMenuInterest;
import com.aldarix.app.view.main.MainAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiManager;
import stubs.server.StandInServer;

/** The right menu's interest star records a category on the server, removes it, and stops at eight. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class InterestMenuTest {
    StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        // Resets the shared static login record so a member from an earlier test does not carry
        // over.
        app.link.LoginStore.loginInfo = new com.aldarix.app.data.LoginInfo();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("TS_No", "100001").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Blocks until the server has seen n calls whose path ends with the suffix. n is a running
    // total since setup, which is why the eight-star loop waits for n + 1.
    void await(String suffix, int n) throws InterruptedException {
        AppStartRun.awaitCalls(server, suffix, n);
    }

    // Hands this test's server to a RightMenuTest instance, so its sign-in and the menu requests
    // reach the server started here.
    MainAct openMainSignedIn() throws InterruptedException {
        RightMenuTest signIn = new RightMenuTest();
        signIn.server = server;
        return signIn.openMainSignedIn();
    }

    /** The right menu opened on its category at top (0 IT / Internet, 1 Design). */
    static RightMenuView openOn(MainAct main, int top) {
        RightMenuView menu = main.fragmentContainer;
        ((View) RightMenuTest.texts(menu.mViewDataBinding.masterLayout, R.id.tv_name, new ArrayList<>()).get(top).getParent()).performClick();
        // In paused looper mode the click's posted work runs only once the main looper is idled;
        // without this the child rows would not be shown yet.
        ShadowLooper.idleMainLooper();
        return menu;
    }

    /** The right menu opened on Design; the star of its "UI / UX" row. */
    ImageView uiUxStar(MainAct main) {
        return star(openOn(main, 1), "UI / UX");
    }

    // Searches depth-first from v for the first visible iv_interest view whose tag is a
    // RightMenuChildItem named row. Returns null when nothing matches, which the first test's
    // assertNotNull catches. A view that is not a ViewGroup ends the loop at once.
    static ImageView star(View v, String row) {
        if (v.getId() == R.id.iv_interest && v.getTag() instanceof RightMenuChildItem
                && row.equals(((RightMenuChildItem) v.getTag()).getName()) && v.getVisibility() == View.VISIBLE) return (ImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView s = star(((ViewGroup) v).getChildAt(i), row);
            if (s != null) return s;
        }
        return null;
    }

    // Asks the server directly for the member's interests and blocks on the first answer, keeping
    // the names in the server's order.
    List<String> serverInterests() {
        List<String> out = new ArrayList<>();
        for (RightMenuInterest i : ApiManager.INSTANCE.requestRightMenuInterest(RuntimeEnvironment.getApplication()).blockingFirst().getItems()) out.add(i.getName());
        return out;
    }

    @Test
    public void starAddsTheCategoryOnTheServerAndSecondTapRemovesIt() throws Exception {
        MainAct main = openMainSignedIn();
        ImageView star = uiUxStar(main);
        assertNotNull(star);
        star.performClick();
        await("/GG_Category_Menu_Recent_Ok", 1);
        // The star sends the row's idx, which is 21 for UI / UX on this server.
        assertEquals("21", AppStartRun.param(server, "_Recent_Ok", "idx"));
        assertEquals(List.of("UI / UX"), serverInterests());

        // The star is looked up again from the menu root rather than reusing the view found before
        // the first tap.
        star(main.fragmentContainer, "UI / UX").performClick();
        await("/GG_Category_Menu_Recent_Del", 1);
        assertEquals("D", AppStartRun.param(server, "_Recent_Del", "TS_Type"));
        assertEquals(List.of(), serverInterests());
    }

    @Test
    public void withEightInterestsTheStarOpensTheClearDialogInsteadOfAdding() throws Exception {
        MainAct main = openMainSignedIn();
        RightMenuView it = openOn(main, 0);
        // Eight IT / Internet rows are starred in turn, each add awaited before the next, to reach
        // the limit.
        String[] rows = {"Mobile apps", "Web development", "Backend", "Data / AI", "Cloud / DevOps", "Security", "QA / Testing", "Game development"};
        for (int n = 0; n < rows.length; n++) {
            star(it, rows[n]).performClick();
            await("/GG_Category_Menu_Recent_Ok", n + 1);
        }
        // A ninth star, on a Design row, must start the clear dialog instead of sending a request.
        uiUxStar(main).performClick();
        ShadowLooper.idleMainLooper();
        Intent clear = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("com.aldarix.app.view.main.dialog.InterestMenuDialog", clear.getComponent().getClassName());
        assertNotNull("the dialog is declared in the manifest", main.getPackageManager().resolveActivity(clear, 0));
        // Gives any stray request time to arrive, so the count of eight shows that no ninth add
        // was sent.
        Thread.sleep(300);
        assertEquals(8, server.count("/GG_Category_Menu_Recent_Ok"));
        assertEquals(8, serverInterests().size());
    }
}
