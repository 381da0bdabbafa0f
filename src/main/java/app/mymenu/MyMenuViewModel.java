/*
 * Holds the bindable fields of the my-menu screen and fills them from the app state's cached menu
 * item. loadMyMenu fetches home data on an io thread and hands it, on the main thread, to
 * MyMenuInfoConsumer, which calls updateMenuState. The constructor creates every field before its
 * own updateMenuState call, because that method dereferences them.
 */
package app.mymenu;

import android.content.Context;
import android.net.Uri;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.aldarix.app.data.MyMenuItem;

import app.base.BaseAct;
import app.callbacks.ResultCallback;
import app.callbacks2.AppEventCallbacks;
import app.config.UrlConfig;
import app.link.AppState;
import app.link.LoginStore;
import app.log.Logger2;
import app.prefs.PreferenceUtil;
import app.remote.ApiManager;
import app.remote.ApiService;
import app.viewmodel.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class MyMenuViewModel extends BaseViewModel {
    public ObservableField<String> acnt;
    public ObservableField<Boolean> hasAccount;
    public ObservableField<String> career;
    public ObservableField<Boolean> loggedIn;
    public ObservableField<String> name;
    public ObservableField<String> photo;
    public ObservableField<Boolean> resumeExists;
    public ObservableField<String> resumeTitle;
    public ObservableField<String> userToken;
    /** Set when the profile photo changes; the my-menu view then reloads its image. */
    public final MutableLiveData<Boolean> profileChanged = new MutableLiveData<>();

    public final void loadMyMenu(BaseAct act, boolean refreshLogin) {
        Context context = act.getApplicationContext();
        Logger2.instance.info("requestMyMenu");
        ApiService apiService = ApiManager.apiService;
        // A missing stored number becomes an empty string, so the request never gets null.
        String tsNo = PreferenceUtil.getPreferences(context).getString("TS_No", "");
        // Retries go through the retryWhen handler, final errors reach ResultCallback.CASE_21, and
        // the subscription is handed to addDisposable.
        addDisposable(apiService.getHomeData("YOUR_API_KEY", "10", tsNo != null ? tsNo : "").retryWhen(AppEventCallbacks.EXTRACT_ERRORS_B).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyMenuInfoConsumer(act, this, refreshLogin), ResultCallback.CASE_21));
    }

    public final void updateMenuState(boolean needLogin) {
        // Set before the try so login state updates even if reading the item fails.
        this.loggedIn.set(LoginStore.loginInfo.isLogin());
        MyMenuItem item = AppState.INSTANCE.getMyMenuItem();
        try {
            name.set(item.getName());
            String sUrl = item.getPhoto();
            // Strips the query text, so "p.jpg?v=2" becomes "p.jpg?" and photos that differ only
            // by query compare equal.
            String encodedQuery = Uri.parse(sUrl).getEncodedQuery();
            String query = encodedQuery;

            if (query != null) {
                sUrl = sUrl.replace(query, "");
            }
            String currentPhoto = photo.get();
            // The full photo URL is set only when the current one, with null read as empty, lacks
            // the stripped URL, so a changed query alone does not update it.
            if (!StringsKt.contains(currentPhoto == null ? "" : currentPhoto, sUrl, false)) {
                photo.set(item.getPhoto());
            }
            if (Intrinsics.areEqual(sUrl, "")) {
                photo.set("");
            }

            career.set(item.getCareer());
            resumeTitle.set(item.getResume_title());
            career.set(item.getCareer());
            acnt.set(item.getAcnt());

            resumeExists.set(Intrinsics.areEqual(item.getResume_exist_stat(), "1") ? true : false);
            // Empty or zero counts give false; null or non-numeric counts throw and leave it
            // unchanged.
            hasAccount.set((!Intrinsics.areEqual(item.getAcnt(), "") && Integer.parseInt(item.getAcnt()) > 0) ? true : false);
        } catch (Exception e) {
            // Any failure, such as a null item, is logged, and fields not yet set keep their old
            // values.
            Logger2.instance.logException(e);
        }

        // The token is copied only when no login refresh is needed, so the constructor's call
        // leaves it unset.
        if (!needLogin) {
            userToken.set(UrlConfig.INSTANCE.getToken());
        }
    }

    public MyMenuViewModel() {
        this.name = new ObservableField<>();
        this.photo = new ObservableField<>();
        this.career = new ObservableField<>();
        this.resumeTitle = new ObservableField<>();
        this.acnt = new ObservableField<>();
        this.loggedIn = new ObservableField<>();
        this.resumeExists = new ObservableField<>();
        this.hasAccount = new ObservableField<>();
        this.userToken = new ObservableField<>();
        this.updateMenuState(true);
    }

}
