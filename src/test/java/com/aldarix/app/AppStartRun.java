package com.aldarix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubs.server.StandInServer;

/**
 * The start command (README): Robolectric creates the manifest's Application, the stand-in server runs,
 * the launcher activity starts, the main looper runs until the app settles, started activities are
 * followed, and each screen reached is printed. `mvn -B test -Dtest=AppStartRun`
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class AppStartRun {
    /** One launch: the activity reached last and the intent it asked for next (null when none). */
    public static final class Run {
        public Activity last;
        public Intent next;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** The "domain" setting holds the whole base URL; the app was created before this, so its server config reads it again and the Retrofit services are rebuilt. */
    public static void pointAppAt(StandInServer server) throws Exception {
        prefs().edit().putString("domain", server.baseUrl()).commit();
        runInitProviders();
        Class<?> config = Class.forName("config.ServerConfig");
        Object instance = config.getField("INSTANCE").get(null);
        config.getMethod("init", android.content.Context.class).invoke(instance, app());
        try {
            Class<?> holder = Class.forName("app.remote.ApiServiceHolder");
            holder.getMethod("reset").invoke(holder.getField("INSTANCE").get(null));
        } catch (ClassNotFoundException notInBuildYet) {
            // the Retrofit services come with the app's remote classes
        }
    }

    /**
     * A phone runs the init providers of the manifest (Firebase, Facebook) before Application.onCreate; Robolectric
     * creates none, so they are created here and the Application's onCreate runs once more after them.
     */
    static void runInitProviders() throws Exception {
        android.content.pm.ProviderInfo[] providers = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        for (android.content.pm.ProviderInfo p : providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class), p.authority);
        }
        app().onCreate();
    }

    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) return null;
        return main.setClassName(app(), found.get(0).activityInfo.name);
    }

    static boolean loadable(Intent intent) {
        try {
            return intent != null && Class.forName(intent.getComponent().getClassName()) != null;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** A parameter of the first request whose path ends in suffix. */
    public static String param(StandInServer server, String suffix, String name) {
        for (StandInServer.Call c : server.calls()) {
            if (c.path.endsWith(suffix)) return c.params.get(name);
        }
        return null;
    }

    /**
     * Runs the main looper (the server answers and the splash wait run on other threads, in real time) until no
     * request has come for 3 s, at most rounds times 50 ms.
     */
    static void settle(StandInServer server, int rounds) throws InterruptedException {
        int quiet = 0;
        int seen = -1;
        for (int i = 0; i < rounds && quiet < 60; i++) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            int now = server.calls().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
    }

    /** Starts intent's activity, taps the first-run button when it shows, settles, and returns where it led. */
    @SuppressWarnings("unchecked")
    public static Run start(Intent intent, StandInServer server, int rounds) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Run run = new Run();
        run.last = controller.get();
        settle(server, rounds);
        View ok = firstButton(run.last.getWindow().getDecorView());
        if (ok != null && ok.getVisibility() == View.VISIBLE) {
            ((View) ok.getParent()).performClick();
            ok.performClick();
            settle(server, rounds);
        }
        run.next = Shadows.shadowOf(run.last).getNextStartedActivity();
        return run;
    }

    /** Launcher -> splash (its notice's OK tapped) -> the main screen it asks for, as a user starts the app. */
    public static Run startMain(StandInServer server) throws Exception {
        return start(start(launcherIntent(), server, 200).next, server, 200);
    }

    /** Hands url to the WebView client of act's page, as a tapped link does, and returns the screen it asked for. */
    public static Intent open(Activity act, String url) {
        return open(act, firstWebView(act.getWindow().getDecorView()), url);
    }

    /** The same for the given page of act (a main-screen tab). */
    public static Intent open(Activity act, WebView page, String url) {
        org.junit.Assert.assertTrue(url, Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url));
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(act).getNextStartedActivity();
    }

    /**
     * Runs the main looper until the server has had n requests whose path ends in suffix (at most 10 s; the server
     * answers on other threads), lets their answers land, and returns how many it has had.
     */
    public static int awaitCalls(StandInServer server, String suffix, int n) throws InterruptedException {
        for (int i = 0; i < 200 && server.count(suffix) < n; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        return server.count(suffix);
    }

    /** Signs in on a new LoginAct (on its company tab when asked) as a member types it, and waits for the server's answer. */
    public static com.aldarix.app.view.login.LoginAct logIn(StandInServer server, Intent intent, boolean companyTab, String id,
            String password) throws InterruptedException {
        int before = server.count("/Login");
        com.aldarix.app.view.login.LoginAct act = Robolectric.buildActivity(com.aldarix.app.view.login.LoginAct.class, intent).setup().get();
        if (companyTab) act.binding.includedBinding.companyTabLayout.performClick();
        act.binding.emailInput.setText(id);
        act.binding.passwordInput.setText(password);
        act.binding.loginButton.performClick();
        awaitCalls(server, "/Login", before + 1);
        return act;
    }

    /** The first WebView in v's tree (depth first), or null. */
    public static WebView firstWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = firstWebView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    static View firstButton(View v) {
        if (v instanceof android.widget.Button) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View b = firstButton(g.getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    static void describe(Activity a) {
        StringBuilder text = new StringBuilder();
        StringBuilder urls = new StringBuilder();
        collect(a.getWindow().getDecorView(), text, urls);
        System.out.println("SCREEN " + a.getClass().getName() + " | text: " + text.toString().trim() + " | webview: " + urls);
    }

    static void collect(View v, StringBuilder text, StringBuilder urls) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof WebView) urls.append(((WebView) v).getUrl()).append(' ');
        else if (v instanceof TextView && ((TextView) v).getText().length() > 0) text.append(((TextView) v).getText()).append(" / ");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), text, urls);
        }
    }

    @Test
    public void run() throws Exception {
        if (System.getProperty("log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        StandInServer server = StandInServer.start();
        try {
            pointAppAt(server);
            System.out.println("APP " + app().getClass().getName() + " server " + server.baseUrl());
            Intent intent = launcherIntent();
            if (!loadable(intent)) {
                System.out.println("launcher activity not in the build: " + intent);
                return;
            }
            for (int hop = 0; hop < 5 && intent != null; hop++) {
                Run run = start(intent, server, 200);
                describe(run.last);
                intent = run.next;
                if (intent != null) System.out.println("  -> asks for " + intent.getComponent());
            }
            System.out.println("SERVER CALLS " + server.calls());
        } finally {
            server.stop();
        }
    }
}
