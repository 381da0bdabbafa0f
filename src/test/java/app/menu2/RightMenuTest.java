/*
 * Signs in or stays a guest, opens the main screen or a sub screen, and reads the right menu's
 * visible texts. The tests check which categories the server gives for who is signed in and what a
 * tapped row opens. Setup starts a server, points the app at it and resets the shared static login
 * record. InterestMenuTest and MainDialogsTest also use the helpers here, setting or borrowing the
 * server field. The menu is read through texts, which keeps only texts whose whole path is
 * visible, so rows under a hidden tab are left out. The sign-in tests then go through the login
 * screen and check that the menu is rebuilt, and rebuilt again after a sign-out.
 */
package app.menu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.R;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.sub.SubAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.link.LoginStore;
import stubs.server.StandInServer;

/** The main screen's right menu lists the server's categories for the member and opens what is tapped. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class RightMenuTest {
    StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        // A fresh login record, so a member signed in by an earlier test does not carry over.
        LoginStore.loginInfo = new com.aldarix.app.data.LoginInfo();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Waits for one call whose path ends with the suffix.
    void await(String suffix) throws InterruptedException {
        AppStartRun.awaitCalls(server, suffix, 1);
    }

    // Signs in before the main screen is built, then waits for the category list and the member's
    // recent categories, so the menu is filled when main is returned.
    MainAct openMainSignedIn() throws InterruptedException {
        AppStartRun.logIn(server, null, false, "jobseeker1", "pass1234");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        await("/GG_Category_Menu");
        await("/GG_Category_Menu_Recent");
        return main;
    }

    // Walks the tree depth-first and adds each TextView with the given id to out, in tree order. A
    // view that is not VISIBLE is skipped together with its whole subtree. Returns out, so callers
    // can pass a new list inline.
    static List<TextView> texts(View v, int id, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return out; // hidden, or in a hidden tab of the menu
        if (v.getId() == id && v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }

    static List<String> names(List<TextView> views) {
        List<String> out = new ArrayList<>();
        for (TextView t : views) out.add(t.getText().toString());
        return out;
    }

    @Test
    public void memberSeesOwnCategoriesAndOpensOne() throws Exception {
        MainAct main = openMainSignedIn();
        RightMenuView menu = main.fragmentContainer;
        // the personal member's categories; the company-only one ("Post a job") stays out
        List<TextView> top = texts(menu.mViewDataBinding.masterLayout, R.id.tv_name, new ArrayList<>());
        assertEquals(List.of("IT / Internet", "Design", "Resume / Applications"), names(top));

        ((View) top.get(1).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // The child rows are searched from the whole menu view, not only masterLayout.
        List<TextView> rows = texts(menu, R.id.tv_item, new ArrayList<>());
        assertEquals(List.of("UI / UX"), names(rows));

        ((View) rows.get(0).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // The row starts SubAct with its page URL and the category name as title.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("com.aldarix.app.view.sub.SubAct", next.getComponent().getClassName());
        assertEquals("https://m.stand-in.local/Recruit/Design/UX", next.getStringExtra("url"));
        assertEquals("Design", next.getStringExtra("title"));
    }

    /** A guest sees the categories open to everyone; after signing in on the first main screen, the member's too. */
    @Test
    public void signingInOnTheFirstMainScreenFillsTheRightMenu() throws Exception {
        app.base.BaseAct.setBaseUrl(""); // no category picked yet, as on a first start (statics outlive a test here)
        MainAct main = (MainAct) AppStartRun.startMain(server).last;
        main.findViewById(R.id.rl_rmenu).performClick();
        ShadowLooper.idleMainLooper();
        // A guest gets only the two categories open to everyone.
        assertEquals(List.of("IT / Internet", "Design"), names(texts(main.fragmentContainer.mViewDataBinding.masterLayout, R.id.tv_name, new ArrayList<>())));
        List<String> rows = names(texts(main.fragmentContainer, R.id.tv_item, new ArrayList<>()));
        assertEquals(rows.toString(), "Mobile apps", rows.get(0)); // the first category is selected, its rows listed
        Intent login = AppStartRun.open(main, main.currentFragment().getWebView(), "toapp://login");
        AppStartRun.logIn(server, login, false, "jobseeker1", "pass1234");
        main.findViewById(R.id.rl_rmenu).performClick();
        ShadowLooper.idleMainLooper();
        List<String> top = names(texts(main.fragmentContainer.mViewDataBinding.masterLayout, R.id.tv_name, new ArrayList<>()));
        assertTrue(top.toString(), top.contains("Resume / Applications"));
    }

    /** A guest signs in from a sub screen's page; that sub screen's right menu is rebuilt for the member, and for a guest again after a sign-out there. */
    @Test
    public void signingInFromASubPageRebuildsItsRightMenu() throws Exception {
        MainAct main = (MainAct) AppStartRun.startMain(server).last;
        // A gosub link opens a sub screen on the resume page; the returned intent is used to build
        // it.
        Intent open = AppStartRun.open(main, main.currentFragment().getWebView(), "toapp://gosub?uitype=15&url=" + server.baseUrl() + "mypage/resume&title=Resume");
        SubAct sub = Robolectric.buildActivity(SubAct.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        sub.findViewById(R.id.rl_srmenu).performClick();
        ShadowLooper.idleMainLooper();
        // On a sub screen the menu's categories are read from clSplit.
        assertEquals(List.of("IT / Internet", "Design"), names(texts(sub.mViewDataBinding.clSplit, R.id.tv_name, new ArrayList<>())));

        Intent login = AppStartRun.open(sub, "toapp://login");
        LoginAct act = AppStartRun.logIn(server, login, false, "jobseeker1", "pass1234");
        // The login screen's result is handed to the sub screen by hand; on receiving it the sub
        // screen rebuilds its menu for the member.
        Shadows.shadowOf(sub).receiveResult(login, Shadows.shadowOf(act).getResultCode(), Shadows.shadowOf(act).getResultIntent());
        ShadowLooper.idleMainLooper();
        List<String> top = names(texts(sub.mViewDataBinding.clSplit, R.id.tv_name, new ArrayList<>()));
        assertEquals(List.of("IT / Internet", "Design", "Resume / Applications"), top);

        // Signing out on the sub screen brings back the guest list.
        AppStartRun.open(sub, "toapp://logout");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("IT / Internet", "Design"), names(texts(sub.mViewDataBinding.clSplit, R.id.tv_name, new ArrayList<>())));
    }
}
