// Stand-in for the Naver login SDK (com.navercorp.nid, not served by any reachable registry): the "get the Naver app" banner view.
package com.navercorp.nid.oauth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DownloadBanner extends FrameLayout {
    public DownloadBanner(Context context) { super(context); }

    public DownloadBanner(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Closes the banner (its close button's action). */
    public void a() { setVisibility(View.GONE); }
}
