package com.aldarix.app.view.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.recruit.RecruitInfoAct;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.link.UrlRouter;
import stubs.server.StandInServer;

/** A site link from outside starts the app through the splash screen, or, while the app runs, opens on the main screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class LinkActTest {
    StandInServer server;
    String link;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        link = server.baseUrl() + "recruit/detail";
    }

    @After
    public void stop() {
        server.stop();
        UrlRouter.INSTANCE.setLastNavTime(0); // each test's clock starts again
    }

    LinkAct open() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), LinkAct.class);
        LinkAct act = Robolectric.buildActivity(LinkAct.class, view).setup().get();
        ShadowLooper.idleMainLooper();
        return act;
    }

    @Test
    public void linkWhileAppIsNotRunningGoesThroughSplash() {
        LinkAct act = open();
        Intent next = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals("com.aldarix.app.view.splash.SplashAct", next.getComponent().getClassName());
        assertEquals(link, next.getDataString());
        assertEquals(true, act.isFinishing());
    }

    @Test
    public void linkWhileMainScreenRunsOpensThere() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the router ignores a second opening within 1.5 s
        Shadows.shadowOf(main).getNextStartedActivity();
        runsUnder(main);
        open();
        Intent posting = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(RecruitInfoAct.class.getName(), posting.getComponent().getClassName());
        assertTrue(posting.getStringExtra("url"), posting.getStringExtra("url").startsWith(link));
    }

    /** A sampleapp:// link with a posting number, given to LinkAct while the started app shows its main screen, opens that posting. */
    @Test
    public void postingLinkOpensThePostingOnTheStartedApp() throws Exception {
        MainAct main = (MainAct) AppStartRun.startMain(server).last;
        runsUnder(main);
        link = "sampleapp://open?gno=48213";
        open();
        Intent posting = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(RecruitInfoAct.class.getName(), posting.getComponent().getClassName());
        assertTrue(posting.getStringExtra("url"), posting.getStringExtra("url").contains("view/?gno=48213"));
    }

    /** The phone hands LinkAct the sampleapp:// links it reads, and no aldarix:// link, which it would open to nothing. */
    @Test
    public void onlyTheLinkSchemeTheAppReadsOpensIt() {
        assertEquals(LinkAct.class.getName(), linkHandler("sampleapp://open?gno=48213"));
        assertNull(linkHandler("aldarix://open?gno=48213"));
    }

    /** The activity the phone starts for a link tapped in a browser, or null. */
    static String linkHandler(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        return found == null ? null : found.activityInfo.name;
    }

    /** The device's task list: the main screen with LinkAct on top of it. */
    static void runsUnder(MainAct main) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        String pkg = main.getPackageName();
        task.baseActivity = new ComponentName(pkg, MainAct.class.getName());
        task.topActivity = new ComponentName(pkg, LinkAct.class.getName());
        task.numRunning = 2;
        Shadows.shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }
}
