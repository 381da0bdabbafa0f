package com.aldarix.app.view.sub;

import static com.aldarix.app.AppStartRun.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.recruit.PopupAct;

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

import stubs.server.StandInServer;

/** Jobs 5 and 21: a main-screen page opens the sub screen / a popup through the router, and a page of it closes it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class SubActTest {
    StandInServer server;
    Activity main;

    @Before
    public void openMainScreen() throws Exception {
        // A fresh server per test, so no recorded call carries over; stopServer closes it.
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        // MainAct is used only as the screen that handles the gosub links.
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Started from the launcher, so the start answer's menu links are known: closing with no url opens none of them. */
    @Test
    public void subScreenShowsItsPageAndClosesFromIt() throws Exception {
        // Only this test runs the launcher start first; the other gosub tests open SubAct without
        // it.
        AppStartRun.start(AppStartRun.launcherIntent(), server, 200);
        String url = server.baseUrl() + "recruit/detail";
        // The url goes into the query unencoded; the textView2 assert below shows that
        // "&title=Detail" is still read as its own parameter.
        Intent intent = open(main, "toapp://gosub?uitype=15&url=" + url + "&title=Detail");
        SubAct sub = Robolectric.buildActivity(SubAct.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // wvBanner is the WebView that SubAct loads the url into; getLastLoadedUrl must match the
        // exact string.
        assertEquals(url, Shadows.shadowOf(sub.mViewDataBinding.wvBanner).getLastLoadedUrl());
        assertEquals("Detail", sub.mViewDataBinding.textView2.getText().toString());

        // open gives null here because closesub with closelevel=self starts no activity and only
        // finishes sub.
        assertNull(open(sub, "toapp://closesub?closelevel=self"));
        assertTrue(sub.isFinishing());
    }

    @Test
    public void popupOpenedFromTheRightSlidesOutToTheRight() {
        String url = server.baseUrl() + "member/join";
        // anim=right picks the transition that is checked when the popup closes.
        Intent intent = open(main, "toapp://gosub?uitype=4&anim=right&url=" + url);
        assertEquals(PopupAct.class.getName(), intent.getComponent().getClassName());
        PopupAct popup = Robolectric.buildActivity(PopupAct.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(url, Shadows.shadowOf(AppStartRun.firstWebView(popup.getWindow().getDecorView())).getLastLoadedUrl());
        assertFalse(popup.isFinishing());

        open(popup, "toapp://closesub?closelevel=self");
        assertTrue(popup.isFinishing());
        // The exit transition is read from the shadow's pending transition: a popup that came in
        // from the right leaves with slide_out_right.
        assertEquals(android.R.anim.slide_out_right, Shadows.shadowOf(popup).getPendingTransitionExitAnimationResourceId());
    }

    /** The sub header's title opens the drop (GNB) menu through clickedViewId, and the menu icon closes it again. */
    @Test
    public void headerTitleTogglesTheDropMenu() {
        Intent intent = open(main, "toapp://gosub?uitype=15&url=" + server.baseUrl() + "recruit/detail&title=Detail");
        SubAct sub = Robolectric.buildActivity(SubAct.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // textView2 is the header title set from title=Detail; a click on it shows listView and
        // marks imageView2 selected.
        sub.mViewDataBinding.textView2.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, sub.mViewDataBinding.listView.getVisibility());
        assertTrue(sub.mViewDataBinding.imageView2.isSelected());
        // The second toggle goes through rl_menu_open and must hide the list again with GONE.
        sub.findViewById(com.aldarix.app.R.id.rl_menu_open).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.GONE, sub.mViewDataBinding.listView.getVisibility());
    }

    /** The sub header's home view closes the sub screen (MenuClickHandler -> closeAndFinish). */
    @Test
    public void headerHomeClosesTheSubScreen() {
        Intent intent = open(main, "toapp://gosub?uitype=15&url=" + server.baseUrl() + "recruit/detail&title=Detail");
        SubAct sub = Robolectric.buildActivity(SubAct.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(sub.isFinishing());
        sub.findViewById(com.aldarix.app.R.id.iv_lefthome).performClick();
        ShadowLooper.idleMainLooper();
        // isFinishing turns true once finish() is called; the activity is not destroyed unless the
        // test drives its lifecycle.
        assertTrue(sub.isFinishing());
    }
}
