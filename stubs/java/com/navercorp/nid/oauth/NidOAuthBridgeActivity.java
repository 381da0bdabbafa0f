// Stand-in for the Naver login SDK (com.navercorp.nid, not served by any reachable registry): the screen that runs the interactive login.
// The account is what a test sets (an access token); with none set the login is cancelled.
// Finishes at once with RESULT_OK and "access_token", or RESULT_CANCELED.
package com.navercorp.nid.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NidOAuthBridgeActivity extends Activity {
    public static String accountAccessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (accountAccessToken != null) {
            setResult(RESULT_OK, new Intent().putExtra("access_token", accountAccessToken));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
