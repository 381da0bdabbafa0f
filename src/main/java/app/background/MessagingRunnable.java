/*
 * Runnable for two jobs picked by kind. The default branch runs only when Google Play services
 * report success (0); it serializes a ViewProductEvent with the stored advertising id and the item
 * id. It then sends that JSON through ActivityRunnable kind 3 on a new thread. Kind 2 wraps a
 * Bundle in a Message with what 2004 and posts it to the activity's handler half a second later.
 */
package app.background;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;

import app.ripple.ActivityRunnable;

import app.base.BaseAct;

import app.web.JsBridge;

import app.analytics.event.ViewProductEvent;

import app.prefs.PreferenceUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind picks the branch. Kind 2 is explicit, and any other kind sends the view-product
 * event with first as the bridge and second as the item id.
 */
public final class MessagingRunnable implements Runnable {

    // Selects which callback run() performs.
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {

        switch (this.kind) {
            default: {
                JsBridge jsBridge = (JsBridge)this.first;
                String string2 = (String)this.second;
                Intrinsics.checkNotNullParameter(jsBridge, "this$0");
                Intrinsics.checkNotNullParameter(string2, "$id");
                // Any exception inside this try, from the lookup, serialization or thread start,
                // is swallowed, so the event is simply not sent.
                try {
                    Context context = jsBridge.activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "act.applicationContext");
                    // Without Play services the event is dropped and nothing retries it.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                        String advertisingId = PreferenceUtil.getPreferences(context).getString("Advertising_id", "");
                        String json = new Gson().toJson(new ViewProductEvent(advertisingId != null ? advertisingId : "", string2));
                        // A null toJson result would throw here, and the catch below absorbs it,
                        // so no thread starts.
                        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(GuinTracki\u2026VERTISING_ID, \"\"), item))");
                        new Thread(new ActivityRunnable(json, 3)).start();
                    }
                }
                catch (Exception exception) {}
                return;
            }
            case 2 : {
                Bundle bundle = (Bundle)this.first;
                BaseAct baseAct = (BaseAct)this.second;
                BaseAct.ActivityHolder activityHolder = BaseAct.holder;
                Intrinsics.checkNotNullParameter(bundle, "$bundle");
                Intrinsics.checkNotNullParameter(baseAct, "$act");
                // Message.obtain takes a message from the shared pool; obj carries the bundle to
                // whatever handles what 2004.
                Message message = Message.obtain();
                message.obj = bundle;
                message.what = 2004;
                // The delay is 500 milliseconds, so the bundle reaches the handler after run() has
                // returned.
                baseAct.handler.sendMessageDelayed(message, 500L);
                return;
            }
        }

    }

    public MessagingRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

}
