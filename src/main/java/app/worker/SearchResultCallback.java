/*
 * Handles two asynchronous results. A search response is cached by query and used to refresh the
 * related-keyword list and set its visibility. A client-id task's result is stored in
 * AnalyticsTracker, saved to preferences and passed to an optional callback. Failures in the
 * search path are logged, not rethrown.
 */
package app.worker;

import android.view.View;
import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.AnalyticsTracker;

import app.databinding.SearchBaseBinding;

import app.link.AppState;

import app.log.Logger2;

import helper.AppHelper;

import io.reactivex.functions.Consumer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import com.google.gson.Gson;
import com.aldarix.app.data.AutoKeywordInfo;
import com.aldarix.app.data.KeywordData;
import com.aldarix.app.data.SearchList;
import com.aldarix.app.view.search.SearchAct;

import java.util.HashMap;

import app.prefs.PreferenceUtil;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two roles through untyped fields. accept() reads them as activity and query,
 * onComplete() as context and client-id callback.
 */
public final class SearchResultCallback implements Consumer, OnCompleteListener {
   public final Object activity;
   public final Object query;

   @Override
   public final void accept(Object o) {
      SearchAct activity = (SearchAct) this.activity;
      String query = (String) this.query;
      SearchList searchList = (SearchList) o;
      SearchAct.Companion companion = SearchAct.Companion;
      Intrinsics.checkNotNullParameter(activity, "this$0");

      try {
         // Only result code "1" is handled; any other code leaves the cache and the list
         // untouched.
         if (Intrinsics.areEqual(searchList.getRc(), "1")) {
            HashMap recentCache = activity.getRecentCache();
            Intrinsics.checkNotNullExpressionValue(query, "s");
            String json = new Gson().toJson(searchList);
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(searchList)");
            // The raw query string is the cache key, so repeating a query overwrites its earlier
            // JSON.
            recentCache.put(query, json);
            AppHelper.INSTANCE.handleLoginResult(activity, 6, searchList);
            AppState.StateStore store = AppState.store;
            KeywordData keywordData = AppState.INSTANCE.getKeywordData();
            Unit added;
            // When there is no keyword data, the adapter is still refreshed with an entry whose
            // name and url are empty, so replaceItems runs exactly once.
            if (keywordData == null) {
               added = null;
            } else {
               activity.getRelatedAdapter().replaceItems(AppState.INSTANCE.getAutoKeywords(), new AutoKeywordInfo(1, keywordData.getName(), keywordData.getUrl()));
               added = Unit.INSTANCE;
            }

            if (added == null) {
               activity.getRelatedAdapter().replaceItems(AppState.INSTANCE.getAutoKeywords(), new AutoKeywordInfo(1, "", ""));
            }

            // If not searching and auto-keywords exist, the list is shown. Otherwise it is shown
            // only when the current keyword has a non-blank name, and hidden when the name is
            // blank or there is no keyword data. For example, while searching, a name of "abc"
            // shows it and "  " hides it.
            if (!activity.isSearching() && !AppState.INSTANCE.getAutoKeywords().isEmpty()) {
               SearchBaseBinding binding = activity.binding;
               // An unset binding raises Kotlin's uninitialized-property exception, which the
               // catch below logs.
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                  throw null;
               }
               binding.rvAutoSearch.setVisibility(View.VISIBLE);
            } else {
               KeywordData currentKeyword = AppState.INSTANCE.getKeywordData();
               Unit shown;
               if (currentKeyword == null) {
                  shown = null;
               } else {
                  if (StringsKt.isBlank(currentKeyword.getName())) {
                     SearchBaseBinding binding = activity.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                     }
                     binding.rvAutoSearch.setVisibility(View.GONE);
                  } else {
                     SearchBaseBinding binding = activity.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                     }
                     binding.rvAutoSearch.setVisibility(View.VISIBLE);
                  }
                  shown = Unit.INSTANCE;
               }

               if (shown == null) {
                  SearchBaseBinding binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                     throw null;
                  }
                  binding.rvAutoSearch.setVisibility(View.GONE);
               }
            }
         }
      } catch (Exception e) {
         // Any exception from the steps above, including a missing binding or a failed cast, is
         // logged here and not rethrown.
         Logger2.instance.logException(e);
      }
   }

   @Override
   public final void onComplete(Task task) {
      Context context = (Context) this.activity;
      AnalyticsTracker.ClientIdCallback callback = (AnalyticsTracker.ClientIdCallback) this.query;
      Intrinsics.checkNotNullParameter(context, "$context");
      Intrinsics.checkNotNullParameter(task, "task");
      boolean successful = task.isSuccessful();
      String fallback = "";
      String clientId;
      // A failed task gives an empty id, but a successful task may still return null.
      if (successful) {
         clientId = (String) task.getResult();
      } else {
         clientId = "";
      }

      AnalyticsTracker.clientId = clientId;
      // Only a non-empty id is persisted, so a failed task does not overwrite a previously saved
      // id; the callback below runs in either case.
      if (clientId != null && clientId.length() != 0) {
         String savedId = AnalyticsTracker.clientId;
         SharedPreferences.Editor editor = PreferenceUtil.getPreferences(context).edit();
         editor.putString("GOOGLE_CLIENT_SAVED_ID", savedId == null ? "" : savedId);
         editor.apply();
      }

      if (callback != null) {
         String savedId = AnalyticsTracker.clientId;
         // A null id reaches the callback as the empty string.
         callback.onClientId(savedId != null ? savedId : fallback);
      }
   }

   public SearchResultCallback(Object activity, Object query) {
      this.activity = activity;
      this.query = query;
   }
}
