/*
 * Calls ApiManager against a server started per test and checks the parsed answers to the app
 * number and login requests. pointAtServer saves the server's base URL under domain, re-reads the
 * config and resets the held API service, so the next call goes to that server. The login helper
 * fills the static LoginStore fields that the login request reads, then blocks on the first
 * answer.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import app.prefs.PreferenceUtil;
import app.link.LoginStore;
import com.aldarix.app.data.AppId;
import com.aldarix.app.data.LoginInfo;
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

    private Context pointAtServer() throws Exception {
        server = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtil.getPreferences(context).edit().putString("domain", server.baseUrl()).commit();
        ServerConfig.init(context);
        // Drops the held service so it is built again from the new domain.
        ApiServiceHolder.INSTANCE.reset();
        return context;
    }

    private LoginInfo login(Context context, String type, String id, String password) {
        LoginStore.loginInfo.setType(type);
        LoginStore.loginInfo.setId_normal(id);
        LoginStore.loginInfo.setPEncryptLogin(false);
        // The password is set from a char array rather than kept as a String.
        LoginStore.inputboxPassword.set(password.toCharArray());
        return ApiManager.INSTANCE.requestLogin(context).blockingFirst();
    }

    @Test
    public void requestAppNoParsesIssuedNumber() throws Exception {
        Context context = pointAtServer();

        AppId first = ApiManager.INSTANCE.requestAppNo(context).blockingFirst();

        assertEquals("1", first.getRc());
        assertFalse(first.getItems().get(0).getTs_no().isEmpty());
        assertEquals(1, server.count("AppNoCreate"));
    }

    /** Login job, API side: the typed id and password go out as the plain pair; the member type picks the tab. */
    @Test
    public void requestLoginSendsTypedCredentialsAndMemberType() throws Exception {
        Context context = pointAtServer();

        LoginInfo ok = login(context, "M", "jobseeker1", "pass1234");
        assertEquals("1", ok.getRc());
        assertFalse(ok.getAadata().isEmpty());
        // After the request the stored password holds only '0' characters (or nothing), so the
        // typed password is overwritten once sent.
        assertEquals("", LoginStore.inputboxPassword.get().replace("0", ""));

        // rc 2 for a wrong password, 3 for a company account sent as type M, and 1 once type C
        // matches the account.
        assertEquals("2", login(context, "M", "jobseeker1", "wrong").getRc());
        assertEquals("3", login(context, "M", "acmecorp", "corp9999").getRc());
        assertEquals("1", login(context, "C", "acmecorp", "corp9999").getRc());
    }
}
