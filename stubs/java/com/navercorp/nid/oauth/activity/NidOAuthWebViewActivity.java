// Stand-in for the Naver login SDK (com.navercorp.nid, not served by any reachable registry): the web login screen (a plain activity here).
package com.navercorp.nid.oauth.activity;

import android.app.Activity;

public class NidOAuthWebViewActivity extends Activity {
}
