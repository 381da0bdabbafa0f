package app.callbacks2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import app.base.BaseAct;
import app.callbacks.CallbackDispatcher;
import app.databinding.WebSearchBindingBase;
import app.dispatch.RouterCallback;
import app.launch.AppStarter;
import app.link.AppState;
import app.remote.ApiManager;
import app.search.SearchResultFragment;

import config.ConfigSnapshot;

import metrics.DroppedEvent;

import remoteconfig.RemoteConfig;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import scheduling.PriorityMapping;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Tasks;

import transport.TransportContext;
import transport.TransportEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The three fields hold different types depending on which interface method the instance was built
 * for. Each method casts them to its own types, so only the method that matches the constructor
 * arguments may be called.
 */
public final /* synthetic */ class MultiActionHandler implements EventStore.DbFunction, OnCanceledListener, Consumer, Continuation {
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
        String str = (String) obj;
        SearchResultFragment.Companion companion = SearchResultFragment.Companion;
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        Intrinsics.checkNotNullParameter(editText, "$this_apply");
        Intrinsics.checkNotNullParameter(searchResultFragment, "this$0");
        // Empty text hides the suggestions. If no keyword has been searched yet, the web view,
        // results and search bar are all hidden. Otherwise the web view and search bar come back.
        if (!TextUtils.isEmpty(str)) {
            // Text that arrives while the search field lacks focus is ignored.
            if (binding.searchEdit.hasFocus()) {
                if (editText.hasFocus()) {
                    binding.suggestionList.setVisibility(0);
                    binding.webView.setVisibility(8);
                }
                AppState.Companion appState = AppState.Companion;
                Intrinsics.checkNotNullExpressionValue(str, "s");
                AppState.Companion appState2 = AppState.Companion;
                searchResultFragment.getViewModel().searchKeyword(str);
            } else {
                return;
            }
        } else {
            binding.suggestionList.setVisibility(8);
            if (searchResultFragment.getViewModel().keywordCount == 0) {
                binding.webView.setVisibility(8);
                binding.resultList.setVisibility(8);
                binding.searchBarLayout.setVisibility(8);
                return;
            }
            binding.webView.setVisibility(0);
            binding.resultList.setVisibility(8);
            binding.searchBarLayout.setVisibility(0);
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.binding;
        TransportEvent event = (TransportEvent) this.editor;
        TransportContext transportContext = (TransportContext) this.model;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // Database size is page_count times page_size. For example, 250 pages of 4096 bytes is
        // 1,024,000 bytes. At or above the limit, the event is counted as CACHE_FULL and -1 is
        // returned with nothing written.
        long simpleQueryForLong = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long simpleQueryForLong2 = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * simpleQueryForLong;
        long maxSize = store.config.maxStorageBytes();
        Long l = null;
        if (simpleQueryForLong2 >= maxSize) {
            store.recordDroppedEvent(1L, DroppedEvent.Reason.CACHE_FULL, event.getTransportName());
            return Long.valueOf(-1L);
        }
        // An existing transport context row is reused. Otherwise a new one is inserted with
        // next_request_ms 0 and extras in Base64 using default flags.
        Long n = store.getTransportContextId(sQLiteDatabase, transportContext);
        if (n != null) {
            l = n;
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("backend_name", transportContext.getBackendName());
            contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
            contentValues.put("next_request_ms", Integer.valueOf(0));
            if (transportContext.getExtras() != null) {
                contentValues.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
            }
            l = Long.valueOf(sQLiteDatabase.insert("transport_contexts", null, contentValues));
        }
        long longValue = l.longValue();
        int maxBlobSize = store.config.maxBlobBytesPerRow();
        byte[] payloadBytes = event.getEncodedPayload().bytes;
        // A payload exactly maxBlobSize long is still stored inline. A longer one leaves the
        // payload column empty and goes to event_payloads.
        boolean inline = payloadBytes.length <= maxBlobSize;
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("context_id", Long.valueOf(longValue));
        contentValues2.put("transport_name", event.getTransportName());
        contentValues2.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
        contentValues2.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
        contentValues2.put("payload_encoding", event.getEncodedPayload().encoding.name);
        contentValues2.put("code", event.getCode());
        contentValues2.put("num_attempts", (Integer) 0);
        contentValues2.put("inline", Boolean.valueOf(inline));
        contentValues2.put("payload", inline ? payloadBytes : new byte[0]);
        long insert = sQLiteDatabase.insert("events", null, contentValues2);
        if (!inline) {
            // Split payloads that are too large for one row into numbered chunks
            int ceil = (int) Math.ceil(((double) payloadBytes.length) / ((double) maxBlobSize));
            for (int i = 1; i <= ceil; i++) {
                byte[] copyOfRange = Arrays.copyOfRange(payloadBytes, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, payloadBytes.length));
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("event_id", Long.valueOf(insert));
                contentValues3.put("sequence_num", Integer.valueOf(i));
                contentValues3.put("bytes", copyOfRange);
                sQLiteDatabase.insert("event_payloads", null, contentValues3);
            }
        }
        // Each metadata entry gets its own event_metadata row keyed by the new event id.
        for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
            ContentValues contentValues4 = new ContentValues();
            contentValues4.put("event_id", Long.valueOf(insert));
            contentValues4.put("name", (String) entry.getKey());
            contentValues4.put("value", (String) entry.getValue());
            sQLiteDatabase.insert("event_metadata", null, contentValues4);
        }
        // Returns the new events row id.
        return Long.valueOf(insert);
    }

    @Override
    public final void signInWithToken() {
        AppStarter appStarter = (AppStarter) this.binding;
        BaseAct baseAct = (BaseAct) this.editor;
        String str = (String) this.model;
        Intrinsics.checkNotNullParameter(appStarter, "this$0");
        Intrinsics.checkNotNullParameter(baseAct, "$act");
        Intrinsics.checkNotNullParameter(str, "$token");
        // The request runs on the IO scheduler. Its disposable is kept by the starter so it can be
        // released with it.
        appStarter.addDisposable(ApiManager.INSTANCE.requestDeviceToken(baseAct, str).subscribeOn(Schedulers.io()).subscribe(AppEventCallbacks.DEVICE_TOKEN_ERROR, RouterCallback.ROUTE_23));
    }

    @Override
    public final Object continueIfChanged(Task task) {
        RemoteConfig remoteConfig = (RemoteConfig) this.binding;
        Task fetchedTask = (Task) this.editor;
        Task activatedTask = (Task) this.model;
        Objects.requireNonNull(remoteConfig);
        // Returns false when the fetch failed or gave no result. If the activated config has the
        // same timestamp, it also returns false and writes nothing. Otherwise the fetched config
        // is stored as activated and processing continues.
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            ConfigSnapshot fetched = (ConfigSnapshot) fetchedTask.getResult();
            if (activatedTask.isSuccessful()) {
                ConfigSnapshot activated = (ConfigSnapshot) activatedTask.getResult();
                if (activated != null && fetched.timestamp.equals(activated.timestamp)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            return remoteConfig.activatedConfigs.put(fetched).continueWithTask(remoteConfig.executor, new CallbackDispatcher(remoteConfig, 4));
        }
        return Tasks.forResult(Boolean.FALSE);
    }
}
