package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.data.AutoCompleteWordData;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.search.SearchNewAct;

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

import stubs.server.StandInServer;

/** The search screen the router opens asks the server to complete what is typed and lists its words. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class SearchTest {
    // Replaced before every test, so each test's call log holds only its own requests.
    StandInServer server;

    // Must run before any activity is built, because pointAppAt writes the server's base URL into
    // the "domain" setting and re-inits the server config and services that the screens use.
    @Before
    public void pointAtServer() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
    }

    // Runs even when an assertion fails, so the next test can start its own server.
    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits for a request to the endpoint carrying the given value and lets the app handle its answer. */
    void waitForCall(String suffix, String param, String value) throws InterruptedException {
        boolean seen = false;
        for (int i = 0; i < 100 && !seen; i++) {
            Thread.sleep(50);
            // value.equals treats a call without the parameter (null) as no match, and |= keeps
            // seen true once any call has matched.
            for (StandInServer.Call c : server.calls()) seen |= c.path.endsWith(suffix) && value.equals(c.params.get(param));
        }
        assertTrue(suffix + " " + param + "=" + value, seen);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void typedWordsAreCompletedByTheServer() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // In PAUSED looper mode, posted work runs only when the looper is idled, so each step that
        // posts work is followed by an idle.
        ShadowLooper.idleMainLooper();
        WebView page = AppStartRun.firstWebView(main.getWindow().getDecorView());
        String url = server.baseUrl() + "search?keyword=nurse";
        // True means the app's WebView client took the link instead of loading it. The url
        // parameter is the server's search page for "nurse".
        assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "toapp://gosub?uitype=0&keyword=nurse&url=" + url));
        ShadowLooper.idleMainLooper();
        // Pops the intent the router started, and it is handed unchanged to the search activity
        // below.
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();

        SearchNewAct act = Robolectric.buildActivity(SearchNewAct.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        SearchResultFragment results = (SearchResultFragment) act.getSupportFragmentManager().findFragmentByTag("SearchResultFragment");
        // The keyword and url carried in the intent's link must reach the result fragment's input
        // and page.
        assertEquals("nurse", results.binding.searchEdit.getText().toString());
        assertEquals(url, Shadows.shadowOf(results.binding.webView).getLastLoadedUrl());

        results.binding.searchEdit.requestFocus();
        results.binding.searchEdit.setText("and");
        // This lets the debounce timer pass in real time. The idle below runs its callback, which
        // sends the request.
        Thread.sleep(400); // the input is debounced for 300 ms
        ShadowLooper.idleMainLooper();
        waitForCall("/AutoCmplitWordsV2", "keyword", "and");

        List<String> words = new ArrayList<>();
        for (AutoCompleteWordData w : results.getAdapter().items) words.add(w.getKeyword());
        // Compared in order and item by item, the entry with an empty keyword included.
        assertEquals(List.of("Andes Logistics", "", "android", "android developer"), words);
        // Once typing has produced suggestions, the list replaces the web page.
        assertEquals(View.VISIBLE, results.binding.resultList.getVisibility());
        assertEquals(View.GONE, results.binding.webView.getVisibility());
    }

    /** The home of the search screen (main toolbar, no extras) asks for words related to the recent keywords and lists them. */
    @Test
    public void homeRecommendsWordsRelatedToRecentKeywords() throws Exception {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        // History is written and refreshed before the activity is built, so the home reads
        // "android" as the recent keyword.
        app.prefs.PreferenceUtil.getPreferences(ctx).edit().putString("keyword_history", "android").commit();
        app.search.history.SearchHistory.refresh(ctx);

        // Built without an intent, so the activity opens on its home fragment, not on results.
        SearchNewAct act = Robolectric.buildActivity(SearchNewAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The recent keywords travel in srch_keywords, so this matches only a request made for the
        // seeded history.
        waitForCall("/RecmWords", "srch_keywords", "android");
        SearchFragment home = (SearchFragment) act.getSupportFragmentManager().findFragmentByTag("SearchHomeFragment");
        List<String> words = new ArrayList<>();
        for (com.aldarix.app.data.RecommendWord w : ((app.search.adapter.RecommendWordAdapter) home.binding.fourthList.getAdapter()).items) words.add(w.getKeyword());
        assertEquals(List.of("kotlin", "android developer", "java"), words);
        assertEquals(View.VISIBLE, home.binding.fourthList.getVisibility());
    }
}
