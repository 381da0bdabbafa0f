/*
 * Checks how LoginHistory stores sign-in entries, using the Robolectric application context.
 * Saving an entry replaces any earlier entry with the same gubun and puts the newest first.
 * removeMatching drops the entry whose id and gubun both match. The test saves three entries, then
 * reads the list back before and after one removal.
 */
package app.login;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.loginhistory.LoginHistoryInfo;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved login history (the login screen's re-fill list): newest first, one entry per gubun, delete by id and gubun. */
@RunWith(RobolectricTestRunner.class)
public class LoginHistoryTest {
    /**
     * Derives the name from the id and fixes the other fields, so only id and gubun differ between
     * entries.
     */
    private static LoginHistoryInfo entry(String id, String gubun) {
        return new LoginHistoryInfo(id, "i", "p", gubun, id + " name", "", "", "");
    }

    @Test
    public void sameGubunReplacedNewestFirstAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        LoginHistory.INSTANCE.saveEntry(context, entry("jobseeker1", "M"));
        LoginHistory.INSTANCE.saveEntry(context, entry("acmecorp", "C"));
        LoginHistory.INSTANCE.saveEntry(context, entry("newbie2", "M"));

        // The third save shares gubun M with the first, so it replaces it. Three saves leave two
        // entries: newbie2, then acmecorp.
        ArrayList<LoginHistoryInfo> list = LoginHistory.INSTANCE.loadHistory(context);
        assertEquals(2, list.size());
        assertEquals("newbie2", list.get(0).getId());
        assertEquals("acmecorp", list.get(1).getId());

        LoginHistory.INSTANCE.removeMatching(context, "acmecorp", "C");
        list = LoginHistory.INSTANCE.loadHistory(context);
        assertEquals(1, list.size());
        assertEquals("newbie2", list.get(0).getId());
    }
}
