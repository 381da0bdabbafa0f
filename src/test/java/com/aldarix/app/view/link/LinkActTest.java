package com.aldarix.app.view.link;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.view.main.MainAct;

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

import stubs.server.StandInServer;

/** Job 3: a site link from outside starts the app through the splash screen, or, while the app runs, opens on the main screen. */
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
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(main).getNextStartedActivity();
        // the device's task list: the main screen with LinkAct on top of it
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        String pkg = main.getPackageName();
        task.baseActivity = new ComponentName(pkg, MainAct.class.getName());
        task.topActivity = new ComponentName(pkg, LinkAct.class.getName());
        task.numRunning = 2;
        Shadows.shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        open();
        Intent sub = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("com.aldarix.app.view.sub.SubAct", sub.getComponent().getClassName());
        assertEquals(link, sub.getStringExtra("url"));
    }
}
