/*
 * Checks both search screens against a local server, with keyword_history preset to java.
 * SearchNewAct works through a home fragment and a result fragment; SearchAct has its own edit
 * field and WebView. Each test types or picks a word, waits for the endpoint the screen calls and
 * reads the URL last loaded into the WebView. It then calls the page callbacks by hand and reads
 * the saved history. History is one comma-joined string with the newest word first, as in
 * android,java.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.AppStartRun;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.search.SearchAct;
import com.aldarix.app.view.search.SearchNewAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.prefs.PreferenceUtil;
import stubs.server.StandInServer;

/** Jobs 13-14: both search screens start from the saved recent keywords, search what is picked and remember it; saved conditions can be deleted. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class SearchScreensTest {
    StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        PreferenceUtil.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("keyword_history", "java").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits for the n-th request to the endpoint and lets the app handle its answer. */
    void await(String suffix, int n) throws InterruptedException {
        // Fails, with the suffix as its message, if fewer than n calls have arrived.
        assertTrue(suffix, AppStartRun.awaitCalls(server, suffix, n) >= n);
    }

    /** The list's row at the position, scrolled to and laid out as on a 1080x1920 screen. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Robolectric lays nothing out by itself. Without this measure and layout, no view holders
        // are bound and findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String history() {
        return PreferenceUtil.getPreferences(RuntimeEnvironment.getApplication()).getString("keyword_history", "");
    }

    @Test
    public void newScreenRefusesEmptyKeywordAndSearchesAndRemembersPickedWord() throws Exception {
        SearchNewAct act = Robolectric.buildActivity(SearchNewAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        SearchFragment home = (SearchFragment) act.getSupportFragmentManager().findFragmentByTag("SearchHomeFragment");
        // The home's third list starts from the saved history.
        assertEquals(List.of("java"), ((app.search.adapter.KeywordListAdapter) home.binding.thirdList.getAdapter()).keywords);

        // Tapping the search box switches to the result fragment.
        home.binding.frameLayout.performClick();
        ShadowLooper.idleMainLooper();
        SearchResultFragment results = (SearchResultFragment) act.getSupportFragmentManager().findFragmentByTag("SearchResultFragment");
        WebView web = results.binding.webView;
        // With an empty field the voice icon shows a refusal dialog and loads nothing into the
        // WebView.
        results.binding.voiceIcon.performClick();
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("검색어를 입력해주세요", ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, Shadows.shadowOf(web).getLastLoadedUrl());

        results.binding.searchEdit.setText("and");
        Thread.sleep(400); // the input is debounced for 300 ms
        await("/AutoCmplitWordsV2", 1);
        row(results.binding.resultList, 2).itemView.performClick(); // "android", a keyword row
        ShadowLooper.idleMainLooper();
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // The picked keyword goes into keyword, with an empty featureCode.
        assertEquals(server.baseUrl() + "SM/?keyword=android&featureCode=", url);

        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        ShadowLooper.idleMainLooper();
        // The picked word is put in front of the preset one: android,java.
        assertEquals("android,java", history());
    }

    @Test
    public void memberDeletesSavedCondition() throws Exception {
        // An app number is saved before sign-in, so the member's saved conditions can be fetched
        // from SrchCndts.
        PreferenceUtil.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("TS_No", "7001").commit();
        AppStartRun.logIn(server, null, false, "jobseeker1", "pass1234");
        assertTrue(server.count("/Login") >= 1);

        SearchNewAct act = Robolectric.buildActivity(SearchNewAct.class).setup().get();
        await("/SrchCndts", 1);
        SearchFragment home = (SearchFragment) act.getSupportFragmentManager().findFragmentByTag("SearchHomeFragment");
        // The server gives this member two saved conditions.
        assertEquals(2, home.getConditionAdapter().items.size());
        ((app.search.adapter.ConditionAdapter.ConditionViewHolder) row(home.binding.secondList, 0)).binding.deleteButton.performClick();
        // After DelSrchCndt the list is fetched again, the second SrchCndts call, and only kotlin
        // is left.
        await("/SrchCndts", 2);
        assertEquals(1, server.count("/DelSrchCndt"));
        assertEquals(1, home.getConditionAdapter().items.size());
        assertEquals("kotlin", home.getConditionAdapter().items.get(0).getKeyword());
    }

    @Test
    public void legacyScreenSearchesTypedWordAndRemembersIt() throws Exception {
        SearchAct act = Robolectric.buildActivity(SearchAct.class).setup().get();
        // The legacy screen requests its best keywords; its recent list shows the saved history.
        await("/TotalSearch_Best_Keyword.asp", 1);
        assertEquals(List.of("java"), act.getRecentAdapter().getCurrentList());

        act.binding.etSearch.setText("android");
        // The IME search action submits the typed word; the screen then calls dstracker.asp, which
        // is awaited before the URL is read.
        act.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("/dstracker.asp", 1);
        WebView web = act.binding.webview;
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // Checked with startsWith, since more parameters follow the keyword.
        assertTrue(url, url.startsWith(server.baseUrl() + "SM/?TS_Search=android"));

        // On this screen onPageStarted alone is enough for the word to be saved.
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        assertEquals("android,java", history());
    }

    @Test
    public void legacyScreenKeepsTheWordAsTypedAndDropsItsSpinnerOnceThePageHasLoaded() throws Exception {
        SearchAct act = Robolectric.buildActivity(SearchAct.class).setup().get();
        // A word containing + must stay in the field exactly as typed.
        act.binding.etSearch.setText("c++");
        act.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("/dstracker.asp", 1);
        WebView web = act.binding.webview;
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        assertEquals("c++", act.binding.etSearch.getText().toString());
        // The spinner is visible once the page starts and gone after onPageFinished.
        assertEquals(View.VISIBLE, act.binding.layoutProgress.getVisibility());
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, act.binding.layoutProgress.getVisibility());
    }

    @Test
    public void newScreenStillShowsItsHomeWhenRecreated() throws Exception {
        // The search screen is opened from the main screen's search button, so it is built from
        // the intent that main actually starts.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(com.aldarix.app.R.id.rl_search).performClick();
        ShadowLooper.idleMainLooper();
        ActivityController<SearchNewAct> search = Robolectric.buildActivity(SearchNewAct.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        // After recreation the home fragment must be found again by its tag and still sit directly
        // in the container.
        search.recreate();
        ShadowLooper.idleMainLooper();
        Fragment home = search.get().getSupportFragmentManager().findFragmentByTag("SearchHomeFragment");
        assertTrue(home != null && home.isAdded());
        assertEquals(search.get().findViewById(com.aldarix.app.R.id.container), home.getView().getParent());
    }
}
