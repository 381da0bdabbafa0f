// Stand-in for the Kakao SDK (com.kakao.sdk, not served by any reachable registry): SDK init with the native app key.
package com.kakao.sdk.common;

import android.content.Context;

public final class KakaoSdk {
    public static String appKey;
    public static Context applicationContext;

    private KakaoSdk() {}

    public static void init(Context context, String appKey) {
        KakaoSdk.applicationContext = context.getApplicationContext();
        KakaoSdk.appKey = appKey;
    }
}
