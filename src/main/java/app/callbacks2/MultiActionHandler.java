/*
 * Holds three captured objects and reads them as different types depending on which callback is
 * invoked. As an RxJava consumer it reacts to search text by switching the result panel, web view
 * and search bar. As a Task continuation it activates Firebase remote config. On task cancellation
 * it requests a device token. apply persists a transport event. Each method casts the fields to
 * its own types, so an instance works only with the callback matching what it was built with; any
 * other call throws ClassCastException. The fields are set once in the constructor and never
 * changed.
 */
package app.callbacks2;

import android.view.View;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import app.base.BaseAct;
import app.databinding.WebSearchBindingBase;
import app.dispatch.RouterCallback;
import app.launch.AppStarter;
import app.link.AppState;
import app.remote.ApiManager;
import app.search.SearchResultFragment;




import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;


import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Tasks;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class MultiActionHandler implements OnCanceledListener, Consumer, Continuation {
    /**
     * Typed per method: a search binding in accept, an event store in apply, an app starter in
     * onCanceled and a remote config in then.
     */
    public final /* synthetic */ Object binding;
    public final /* synthetic */ Object editor;
    public final /* synthetic */ Object model;

    public /* synthetic */ MultiActionHandler(Object obj, Object obj2, Object obj3) {
        this.binding = obj;
        this.editor = obj2;
        this.model = obj3;
    }

    @Override
    public final void accept(Object obj) {
        WebSearchBindingBase binding = (WebSearchBindingBase) this.binding;
        EditText editText = (EditText) this.editor;
        SearchResultFragment searchResultFragment = (SearchResultFragment) this.model;
        // The emitted search text; null and "" both count as empty for TextUtils.isEmpty and go to
        // the hiding branch.
        String str = (String) obj;
        SearchResultFragment.Companion companion = SearchResultFragment.Companion;
        // These checks fail fast on a null captured object before any view is touched.
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        Intrinsics.checkNotNullParameter(editText, "$this_apply");
        Intrinsics.checkNotNullParameter(searchResultFragment, "this$0");
        if (!TextUtils.isEmpty(str)) {
            // Non-empty text that arrives while searchEdit lacks focus changes nothing and is not
            // passed to the view model.
            if (binding.searchEdit.hasFocus()) {
                // The result panel replaces the web view only when editText also has focus;
                // otherwise the query is still forwarded with visibility unchanged.
                if (editText.hasFocus()) {
                    binding.resultLayout.setVisibility(View.VISIBLE);
                    binding.webView.setVisibility(View.GONE);
                }
                AppState appState = AppState.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(str, "s");
                AppState appState2 = AppState.INSTANCE;
                searchResultFragment.getViewModel().inputAction(str);
            } else {
                return;
            }
        } else {
            binding.resultLayout.setVisibility(View.GONE);
            // A retry count of 0 hides the web view, list and search bar; any other count, such as
            // 2, shows the web view and search bar and keeps the list hidden.
            if (searchResultFragment.getViewModel().getRetryCount() == 0) {
                binding.webView.setVisibility(View.GONE);
                binding.resultList.setVisibility(View.GONE);
                binding.searchBarLayout.setVisibility(View.GONE);
                return;
            }
            binding.webView.setVisibility(View.VISIBLE);
            binding.resultList.setVisibility(View.GONE);
            binding.searchBarLayout.setVisibility(View.VISIBLE);
        }
    }

    public final Object apply(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) this.binding;
        EventInternal event = (EventInternal) this.editor;
        TransportContext transportContext = (TransportContext) this.model;
        // Stores the event with its metadata and returns the new events row id, or -1 when the
        // store is full.
        PersistedEvent persisted = store.persist(transportContext, event);
        // Returns a boxed Long, so callers must compare against -1 rather than check for null.
        return persisted == null ? Long.valueOf(-1L) : Long.valueOf(persisted.getId());
    }

    @Override
    public final void onCanceled() {
        AppStarter appStarter = (AppStarter) this.binding;
        BaseAct baseAct = (BaseAct) this.editor;
        String str = (String) this.model;
        Intrinsics.checkNotNullParameter(appStarter, "this$0");
        Intrinsics.checkNotNullParameter(baseAct, "$act");
        Intrinsics.checkNotNullParameter(str, "$token");
        // Runs the token request on the io scheduler and registers the subscription with the
        // starter; the first consumer receives the result and the second receives errors.
        appStarter.addDisposable(ApiManager.INSTANCE.requestDeviceToken(baseAct, str).subscribeOn(Schedulers.io()).subscribe(AppEventCallbacks.DEVICE_TOKEN_ERROR, RouterCallback.ROUTE_23));
    }

    @Override
    public final Object then(Task task) {
        // The incoming task is ignored; the continuation's result is the activate task, chained
        // after whichever task this follows.
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.binding;
        Objects.requireNonNull(remoteConfig);
        // Stores the fetched config as activated unless it has the timestamp of the active one;
        // the task gives false when nothing was written.
        return remoteConfig.activate();
    }
}
