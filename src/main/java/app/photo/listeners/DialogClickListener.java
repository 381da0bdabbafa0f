/*
 * Handles a click in one of two ways chosen by kind, with target and payload cast only when the
 * click arrives. For kind 0 on the photo view, a missing photo starts an upload coroutine. An
 * existing photo instead reveals the binding's container and sends a deletePhoto request whose
 * server depends on imageBaseUrl. That request retries through an AppEventCallbacks handler, runs
 * on the io scheduler and delivers to a ResultConsumer or an error handler on the main thread.
 * Every other kind passes the payload item to the adapter's condition click listener.
 */
package app.photo.listeners;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.view.View;

import app.base.BaseAct;
import app.callbacks.CallbackDispatcher;
import app.callbacks2.AppEventCallbacks;
import app.callbacks2.DispatchHandler;
import app.databinding.ActPhotoView2Binding;
import app.link.LoginStore;
import app.remote.ApiManager;
import app.remote.ApiService;
import app.search.adapter.ConditionAdapter;
import app.log.Logger2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.aldarix.app.data.CommonJson;
import com.aldarix.app.data.ConditionItemData;
import com.aldarix.app.view.photo.PhotoViewAct;

import results.ResultConsumer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.MainCoroutineDispatcher;

import config.ServerConfig;



import app.prefs.PreferenceUtil;

import kotlinx.coroutines.Dispatchers;

import kotlin.text.StringsKt;

/**
 * kind 0 expects a PhotoViewAct target and a ActPhotoView2Binding payload. Any other kind expects
 * a ConditionAdapter and a ConditionItemData. Mismatched types throw ClassCastException.
 */
public final class DialogClickListener implements View.OnClickListener {

    /**
     * Branch selector read on every click; only 0 has its own branch, and every other value falls
     * to the adapter path.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Arguments come in target, payload, kind order, so callers pass the object being acted on
     * first and the number last.
     */
    public DialogClickListener(Object object, Object object2, int n) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PhotoViewAct activity = (PhotoViewAct) target;
                ActPhotoView2Binding binding = (ActPhotoView2Binding) payload;
                // Read at click time, so the branch follows the activity's current state rather
                // than its state when the listener was made.
                boolean hasPhoto = activity.hasPhoto;
                String empty = "";
                // Without a photo, uploadPhotoTask is launched on a main-dispatcher scope. A null
                // photoPath becomes the empty string.
                if (!hasPhoto) {
                    String photoPath = activity.photoPath;
                    String path = photoPath != null ? photoPath : empty;
                    MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                    // The lambda captures path and activity and hands its continuation to
                    // uploadPhotoTask, which runs as the coroutine body.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UploadPhotoTaskKt.uploadPhotoTask(path, activity, continuation));
                } else {
                    // Shown before the request is even built, so it is visible while the delete is
                    // in flight.
                    binding.container.setVisibility(View.VISIBLE);
                    Observable<CommonJson> call;
                    Consumer onSuccess;
                    Consumer onError;
                    // A non-blank imageBaseUrl selects that server for the deletePhoto endpoint.
                    // Otherwise the configured base URL is used. That branch reads preferences
                    // through BaseAct.mActivity, not this activity.
                    if (!StringsKt.isBlank(activity.imageBaseUrl)) {
                        ApiManager manager = ApiManager.INSTANCE;
                        String url = activity.imageBaseUrl;
                        Logger2.instance.info("requestPhotoDelete");
                        // The service is fetched from ApiManager.urlService only after setBaseUrl,
                        // on each click, and is not kept by this listener.
                        manager.setBaseUrl(url);
                        ApiService service = ApiManager.urlService;
                        String string = PreferenceUtil.getPreferences(activity).getString("TS_No", "");
                        // A null stored value and a missing key both end up as the empty string.
                        String tsNo = string == null ? "" : string;
                        LoginStore store = LoginStore.instance;
                        // Exactly one credential pair is filled. With getPEncryptLogin false,
                        // id_normal and pw go in the first two slots and the last two are empty.
                        // With it true, the first two are empty and id and pw go last. observeOn
                        // makes both handlers run on the main thread.
                        call = service.deletePhoto("YOUR_API_KEY", "10", tsNo,
                                !LoginStore.loginInfo.getPEncryptLogin() ? LoginStore.loginInfo.getId_normal() : "",
                                !LoginStore.loginInfo.getPEncryptLogin() ? LoginStore.loginInfo.getPw() : "",
                                LoginStore.loginInfo.getPEncryptLogin() ? LoginStore.loginInfo.getId() : "",
                                LoginStore.loginInfo.getPEncryptLogin() ? LoginStore.loginInfo.getPw() : empty)
                                .retryWhen(AppEventCallbacks.EXTRACT_ERRORS_C)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        onSuccess = new ResultConsumer(binding, activity);
                        // Error handling differs by branch: DispatchHandler here,
                        // CallbackDispatcher in the configured-URL branch, each built with the
                        // binding and its own number.
                        onError = new DispatchHandler(binding, 5);
                    } else {
                        ApiManager manager = ApiManager.INSTANCE;
                        BaseAct baseActivity = BaseAct.mActivity;
                        Logger2.instance.info("requestPhotoDelete");
                        manager.setBaseUrl(ServerConfig.INSTANCE.getBaseUrl());
                        ApiService service = ApiManager.urlService;
                        String string = PreferenceUtil.getPreferences(baseActivity).getString("TS_No", "");
                        String tsNo = string == null ? "" : string;
                        LoginStore store = LoginStore.instance;
                        // Identical to the call above except for the retry handler,
                        // EXTRACT_ERRORS_D instead of EXTRACT_ERRORS_C.
                        call = service.deletePhoto("YOUR_API_KEY", "10", tsNo,
                                !LoginStore.loginInfo.getPEncryptLogin() ? LoginStore.loginInfo.getId_normal() : "",
                                !LoginStore.loginInfo.getPEncryptLogin() ? LoginStore.loginInfo.getPw() : "",
                                LoginStore.loginInfo.getPEncryptLogin() ? LoginStore.loginInfo.getId() : "",
                                LoginStore.loginInfo.getPEncryptLogin() ? LoginStore.loginInfo.getPw() : empty)
                                .retryWhen(AppEventCallbacks.EXTRACT_ERRORS_D)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        onSuccess = new ResultConsumer(binding, activity);
                        onError = new CallbackDispatcher(binding, 7);
                    }
                    // Nothing is sent until this subscription; both branches meet here with their
                    // own call and handlers.
                    call.subscribe(onSuccess, onError);
                }
                break;
            }
            default: {
                ConditionAdapter adapter = (ConditionAdapter) target;
                ConditionItemData item = (ConditionItemData) payload;
                // The clicked view is ignored; the item itself is what the adapter's listener
                // receives.
                adapter.conditionClickListener.invoke(item);
                break;
            }
        }
    }
}
