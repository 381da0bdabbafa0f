/*
 * Handles two jobs. On an app-id response with result code "1", it saves the first item's TS
 * number to preferences and then sends a device-token request on the io scheduler. As a
 * synchronization critical section, it records each entry of a map as dropped log events in the
 * SQLite event store.
 */
package app.worker;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.functions.Consumer;

import com.aldarix.app.data.AppId;
import com.aldarix.app.data.AppIdGson;
import com.aldarix.app.fcm.FcmMessagingService;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.remote.ApiManager;

import app.prefs.PreferenceUtil;

import io.reactivex.schedulers.Schedulers;

import app.callbacks2.AppDataCallbacks;
import app.callbacks2.AppEventCallbacks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two roles through untyped fields. accept() reads them as service and token, and call()
 * reads them as event store and a map of dropped events.
 */
public final class TokenSaveCallback implements SynchronizationGuard.CriticalSection, Consumer {
   public final Object service;
   public final Object token;

   @Override
   public final void accept(Object o) {
      Context service = (FcmMessagingService) this.service;
      String token = (String) this.token;
      AppId appId = (AppId) o;
      Intrinsics.checkNotNullParameter(service, "this$0");
      Intrinsics.checkNotNullParameter(token, "$token");
      // Other result codes do nothing, and the token request is sent only after the TS number has
      // been stored.
      if (Intrinsics.areEqual(appId.getRc(), "1")) {
         Context applicationContext = service.getApplicationContext();
         Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
         // Only the first item is read; an empty item list throws here, and accept has no catch of
         // its own.
         String tsNo = ((AppIdGson) appId.getItems().get(0)).getTs_no();
         SharedPreferences.Editor editor = PreferenceUtil.getPreferences(applicationContext).edit();
         // A null TS number is stored as the empty string.
         editor.putString("TS_No", tsNo != null ? tsNo : "");
         editor.apply();
         ApiManager apiManager = ApiManager.INSTANCE;
         Context appContext = service.getApplicationContext();
         Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
         // The request is subscribed on Schedulers.io(), and its results go to the two shared
         // handler constants.
         apiManager.requestDeviceToken(appContext, token).subscribeOn(Schedulers.io()).subscribe(AppEventCallbacks.DEVICE_TOKEN_ERROR, AppDataCallbacks.DEVICE_TOKEN_LOG);
      }
   }

   public TokenSaveCallback(Object service, Object token) {
      this.service = service;
      this.token = token;
   }

   @Override
   public final Object execute() {
      SQLiteEventStore store = (SQLiteEventStore) this.service;
      Map droppedEvents = (Map) this.token;
      Objects.requireNonNull(store);

      // Each entry maps a log source name to a count; {"a" -> 3} records 3 dropped events for "a"
      // with reason INVALID_PAYLOD, and a value that is not an Integer fails the cast.
      for (Map.Entry entry : (Set<Map.Entry>) droppedEvents.entrySet()) {
         store.recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
      }

      return null;
   }
}
