/*
 * Reacts to the server reply after a push setting changes on SettingNotificationAct. Only a result
 * code of "1" does anything: the list is refreshed, an AppsFlyer push_on or push_off event is
 * logged when fromUser is true and the user is logged out or of type "M", PushAdvDialog opens when
 * fromUser or advRequested is true, and last an analytics event is sent labelled by login type.
 * Any other code, including null, ends silently.
 */
package app.login.handler;

import android.content.Intent;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.aldarix.app.R;
import com.aldarix.app.view.setting.SettingNotificationAct;
import com.aldarix.app.view.setting.dialog.PushAdvDialog;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import app.base.BaseAct;
import app.link.LoginStore;
import push.PushResult;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationResultConsumer implements Consumer {
    public final SettingNotificationAct activity;
    /**
     * fromUser gates both the AppsFlyer event and the dialog; advRequested can open the dialog by
     * itself.
     */
    public final boolean fromUser;
    public final boolean pushOn;
    public final String pushName;
    public final String pushCode;
    public final boolean advRequested;

    @Override
    public final void accept(Object obj) {
        SettingNotificationAct settingNotificationAct = activity;
        boolean z = fromUser;
        boolean z2 = pushOn;
        String str = pushName;
        String str2 = pushCode;
        boolean z3 = advRequested;
        PushResult pushResult = (PushResult) obj;
        Intrinsics.checkNotNullParameter(settingNotificationAct, "this$0");
        Intrinsics.checkNotNullParameter(str, "$name");
        Intrinsics.checkNotNullParameter(str2, "$code");
        if (Intrinsics.areEqual(pushResult.getResultCode(), "1")) {
            try {
                settingNotificationAct.updateList(pushResult);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed refresh finishes the activity, but the events and dialog below still
                // run against it.
                settingNotificationAct.finish();
            }
            if (z) {
                LoginStore loginStore = LoginStore.instance;
                // Equivalent to logged out or type "M"; logged-in types "C" and "S" get no
                // AppsFlyer event.
                if (!LoginStore.loginInfo.isLogin() || (LoginStore.loginInfo.isLogin() && Intrinsics.areEqual(LoginStore.loginInfo.getType(), "M"))) {
                    String str3 = z2 ? "push_on" : "push_off";
                    HashMap<String, Object> hashMap = new HashMap<>();
                    Bundle bundle = new Bundle();
                    hashMap.put("pushName", str);
                    hashMap.put("pushCode", str2);
                    bundle.putString("pushName", str);
                    bundle.putString("pushCode", str2);
                    AppsFlyerLib.getInstance().logEvent(settingNotificationAct, str3, hashMap);
                }
            }
            // Example: fromUser false and advRequested true opens the dialog with no AppsFlyer
            // event; both false skips straight to analytics.
            if (z || z3) {
                try {
                    Intent intent = new Intent(settingNotificationAct, PushAdvDialog.class);
                    intent.setFlags(335544320);
                    intent.putExtra("default", false);
                    // pushreceive carries the new on/off state, while default is fixed to false.
                    intent.putExtra("pushreceive", z2);
                    settingNotificationAct.startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
            BaseAct baseAct = BaseAct.currentAct;
            String str4 = null;
            // A null BaseAct.currentAct throws after the list, AppsFlyer and dialog steps have
            // already run, and the exception is not caught here.
            if (baseAct != null) {
                String str5 = z2 ? "ON_" : "OFF_";
                String string = settingNotificationAct.getString(R.string.ga_app_set_notif_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ga_app_set_notif_title)");
                String string2 = settingNotificationAct.getString(R.string.ga_app_set_notify_url);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.ga_app_set_notify_url)");
                LoginStore loginStore2 = LoginStore.instance;
                if (!LoginStore.loginInfo.isLogin()) {
                    str4 = "비로그인";
                } else if (Intrinsics.areEqual(LoginStore.loginInfo.getType(), "C")) {
                    str4 = "일반기업";
                } else if (Intrinsics.areEqual(LoginStore.loginInfo.getType(), "S")) {
                    str4 = "서치펌";
                } else {
                    str4 = "개인회원";
                }
                // The action joins the state prefix and pushName, e.g. pushOn true with pushName
                // "event" gives "ON_event"; the label is one of four strings for logged out, type
                // "C", type "S" or anything else.
                analyticsTracker.sendEvent(baseAct, "알림설정_MO", str4, Intrinsics.stringPlus(str5, str), string, string2);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }

    public NotificationResultConsumer(SettingNotificationAct settingNotificationAct, boolean z, boolean z2, String str, String str2, boolean z3) {
        this.activity = settingNotificationAct;
        this.fromUser = z;
        this.pushOn = z2;
        this.pushName = str;
        this.pushCode = str2;
        this.advRequested = z3;
    }
}
