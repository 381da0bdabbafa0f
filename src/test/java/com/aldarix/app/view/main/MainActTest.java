package com.aldarix.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.data.LoginInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.announce.ui.AnnounceAdapter;
import app.config.UrlConfig;
import app.databinding.ItemBaseBinding;
import app.link.LoginStore;
import app.splitbar.SplitBarView;
import stubs.server.StandInServer;

/** The main screen opens on the saved tab ("current_main_tab", the preference the tabs read), with that tab's page loaded. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class MainActTest {
    @Test
    public void opensOnTheSavedTabWithItsPageLoaded() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStartRun.pointAppAt(server);
            // commit writes synchronously, unlike apply, so tab 3 is already stored when the
            // activity is built on the next line.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("current_main_tab", 3).commit();
            MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
            // Runs the work the activity posted during setup, such as the pager's page load,
            // before anything is checked.
            ShadowLooper.idleMainLooper();
            assertEquals(3, main.mViewDataBinding.includedBinding.viewPager.getCurrentItem());
            String shown = Shadows.shadowOf(main.currentFragment().getWebView()).getLastLoadedUrl();
            // shown is the failure message so a wrong URL is printed; the null check comes first
            // because startsWith on null would throw instead of failing.
            assertTrue(shown, shown != null && shown.startsWith(server.baseUrl() + "calendar/"));
            // Tab 0's page must have loaded nothing, so opening on tab 3 does not also load the
            // first tab.
            assertNull(Shadows.shadowOf(main.fragmentAdapter.getFragment(0).getWebView()).getLastLoadedUrl());
            // No looper idle comes between this and the check, so the test expects the tab
            // preference to be written within setCurrentItem's own call chain.
            main.mViewDataBinding.includedBinding.viewPager.setCurrentItem(5);
            // The default -1 keeps "never written" apart from any real tab index; here it must
            // read 5.
            assertEquals(5, PreferenceManager.getDefaultSharedPreferences(main).getInt("current_main_tab", -1));
        } finally {
            server.stop();
        }
    }

    /** The split bar marks the page it shows: home (its first tab) on the main screen, no other tab. */
    @Test
    public void splitBarMarksTheShownTab() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStartRun.pointAppAt(server);
            // No tab is saved in this test, so the main screen opens on its default, where the
            // first split-bar item is expected to be marked.
            MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
            ShadowLooper.idleMainLooper();
            assertTrue(main.mViewDataBinding.contentBinding.ivFirst.isSelected());
            assertFalse(main.mViewDataBinding.contentBinding.ivSecond.isSelected());
            assertFalse(main.mViewDataBinding.contentBinding.tvSixth.isSelected());
        } finally {
            server.stop();
        }
    }

    /** Header taps reach MainAct through clickedViewId: search opens SearchNewAct, the menu opens the right drawer. */
    @Test
    public void headerSearchAndMenuDoTheirJobs() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStartRun.pointAppAt(server);
            MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
            ShadowLooper.idleMainLooper();
            // Each click is followed by an idle so work the click handler posts has run before the
            // check.
            main.findViewById(com.aldarix.app.R.id.rl_search).performClick();
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity pops the latest started intent, and only its target class
            // name is compared.
            assertEquals(com.aldarix.app.view.search.SearchNewAct.class.getName(),
                    Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            main.findViewById(com.aldarix.app.R.id.rl_rmenu).performClick();
            ShadowLooper.idleMainLooper();
            // The right drawer counts as open when the drawer layout reports bottomLayout open.
            assertTrue(main.mViewDataBinding.drawerLayout.isDrawerOpen(main.mViewDataBinding.bottomLayout));
        } finally {
            server.stop();
        }
    }

    /** A tapped split-bar item (here "recruit info") opens its page in the split view. */
    @Test
    public void splitBarItemTapOpensItsPage() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStartRun.pointAppAt(server);
            // LoginStore.loginInfo is static, so it is replaced to keep login state left by
            // another test out of this one.
            LoginStore.loginInfo = new LoginInfo();
            // startMain's result carries the last activity it reached in last; the cast expects
            // that to be the main screen.
            MainAct main = (MainAct) AppStartRun.startMain(server).last;
            main.findViewById(com.aldarix.app.R.id.rl_recruitInfo).performClick();
            ShadowLooper.idleMainLooper();
            SplitBarView page = main.getSplitBarViewModel().getSplitBar();
            assertEquals(View.VISIBLE, page.getVisibility());
            // The split view's web view must have loaded exactly the recruit-info URL from
            // UrlConfig, not a derived one.
            assertEquals(UrlConfig.getRecruitInfoUrl(), Shadows.shadowOf(page.getWebView()).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }

    /** A member whose scraps close soon starts the app: the deadline sheet shows the postings btmsht sent. */
    @Test
    public void deadlineSheetListsTheScrapsClosingSoon() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStartRun.pointAppAt(server);
            LoginStore.loginInfo = new LoginInfo();
            AppStartRun.logIn(server, null, false, "jobseeker1", "pass1234");
            MainAct main = (MainAct) AppStartRun.startMain(server).last;
            // COLLAPSED rather than HIDDEN means the sheet is on screen but not expanded.
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, main.persistentBottomSheet.getState());
            RecyclerView list = main.mViewDataBinding.headerBinding.rvDeadline;
            AnnounceAdapter rows = (AnnounceAdapter) list.getAdapter();
            // Two rows in server order: the second row's title is checked in the adapter's data,
            // the first row's in its bound view's tvSixth text.
            assertEquals(2, rows.getItemCount());
            assertEquals("Product designer", rows.announceList.get(1).getTitle());
            assertEquals("Android engineer (Kotlin)", ((ItemBaseBinding) DataBindingUtil.getBinding(list.getChildAt(0))).tvSixth.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** A tab page opened with its own parameter comes back with it, once and well joined to the tab's query, on the next start. */
    @Test
    public void tabReopensWithTheQueryItWasOpenedWith() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStartRun.pointAppAt(server);
            LoginStore.loginInfo = new LoginInfo();
            MainAct main = (MainAct) AppStartRun.startMain(server).last;
            // Uri.encode turns the % of a%26b into %25, so after the url parameter is decoded once
            // the target still holds a%26b, one area value containing an ampersand.
            AppStartRun.open(main, main.currentFragment().getWebView(), "toapp://gomain?url=" + Uri.encode("https://m.stand-in.local/gib/?area=a%26b"));
            // The gib/ target lands on tab 2.
            assertEquals(2, main.mViewDataBinding.includedBinding.viewPager.getCurrentItem());
            // A second MainAct in the same test shares the application's stored state, so it
            // reopens on what the first one saved.
            MainAct again = Robolectric.buildActivity(MainAct.class).setup().get();
            ShadowLooper.idleMainLooper();
            String shown = Shadows.shadowOf(again.currentFragment().getWebView()).getLastLoadedUrl();
            // TS_XML=5 is the tab's own query, which must stay beside the page's parameter.
            assertEquals(shown, "5", Uri.parse(shown).getQueryParameter("TS_XML"));
            // getQueryParameters returns every area value; exactly one "a&b" shows the parameter
            // was neither repeated nor split at its ampersand.
            assertEquals(shown, List.of("a&b"), Uri.parse(shown).getQueryParameters("area"));
        } finally {
            server.stop();
        }
    }
}
