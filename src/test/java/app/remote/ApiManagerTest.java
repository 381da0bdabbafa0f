package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import app.prefs.PreferenceUtil;
import com.aldarix.app.data.AppId;
import config.ServerConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInServer;

/** An app number request goes to the server of the "domain" setting and its answer is parsed into AppId. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void requestAppNoParsesIssuedNumber() throws Exception {
        server = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtil.getPreferences(context).edit().putString("domain", server.baseUrl()).commit();
        ServerConfig.init(context);
        ApiServiceHolder.INSTANCE.reset();

        AppId first = ApiManager.INSTANCE.requestAppNo(context).blockingFirst();

        assertEquals("1", first.getRc());
        assertFalse(first.getItems().get(0).getTs_no().isEmpty());
        assertEquals(1, server.count("AppNoCreate"));
    }
}
