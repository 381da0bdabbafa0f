// Stand-in for the Kakao SDK share module (com.kakao.sdk, not served by any reachable registry): sends a text
// template to KakaoTalk as a plain ACTION_SEND intent aimed at the KakaoTalk package.
package com.kakao.sdk.share;

import android.content.Context;
import android.content.Intent;

import com.kakao.sdk.template.model.TextTemplate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareClient {
    public static final String KAKAOTALK_PACKAGE = "com.kakao.talk";
    public static final ShareClient instance = new ShareClient();

    private ShareClient() {}

    public boolean isKakaoTalkSharingAvailable(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(KAKAOTALK_PACKAGE) != null;
    }

    /** Hands the intent that opens KakaoTalk with the template to callback (or the error). */
    public void shareDefault(Context context, TextTemplate template, Function2<Intent, Throwable, Unit> callback) {
        if (!isKakaoTalkSharingAvailable(context)) {
            callback.invoke(null, new IllegalStateException("KakaoTalk not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(KAKAOTALK_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, template.text + "\n" + template.link.mobileWebUrl);
        intent.putExtra("kakaolink_params", template.link.androidExecutionParams);
        callback.invoke(intent, null);
    }
}
