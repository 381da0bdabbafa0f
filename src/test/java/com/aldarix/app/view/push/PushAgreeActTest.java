package com.aldarix.app.view.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import app.remote.ApiServiceHolder;
import config.ServerConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StandInServer;

/** Job 36: agreeing to marketing push sends PushSettingOk with the choice and hands "1" back to the asking screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushAgreeActTest {
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void agreeSavesConsentAndReturnsResult() throws Exception {
        assumeTrue("databinding mapper not in the build yet", mapperLoadable());
        server = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("domain", server.baseUrl()).putString("TS_No", "77").commit();
        ServerConfig.INSTANCE.init(context);
        ApiServiceHolder.INSTANCE.reset();

        PushAgreeAct act = Robolectric.buildActivity(PushAgreeAct.class).setup().get();
        act.mViewDataBinding.btAgree.performClick();
        for (int i = 0; i < 100 && !act.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, server.count("PushSettingOk"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(act).getResultCode());
        assertEquals("1", Shadows.shadowOf(act).getResultIntent().getStringExtra("result"));
    }

    private static boolean mapperLoadable() {
        try {
            return Class.forName("androidx.databinding.DataBinderMapperImpl") != null;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
