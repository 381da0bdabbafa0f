/*
 * Handles presses on dialogs from several setting and login screens, with type choosing the
 * activity class the stored reference is cast to and the action: exit the app, flip auto-login,
 * dismiss only, clear recent searches, request a logout, or continue the splash startup. Branches
 * dismiss only when the dialog is present and the activity is not finishing, and the splash branch
 * runs its step only under that same condition.
 */
package app.base;

import android.view.View;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.aldarix.app.data.LoginInfo;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.photo.PhotoViewAct;
import com.aldarix.app.view.search.SearchAct;
import com.aldarix.app.view.setting.SettingSearchFirmAct;
import com.aldarix.app.view.splash.SplashAct;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.callback.ListenerAdapter;
import app.databinding.AccountInfoBaseBinding;
import app.databinding.ScreenBaseBinding;
import app.callbacks2.DispatchHandler;
import app.link.AppState;
import app.link.LoginStore;
import app.log.AppUtils;
import app.remote.ApiManager;

import kotlin.jvm.internal.Intrinsics;

public final class SettingDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 exits, 1 needs a LoginAct, 2 a PhotoViewAct, 3 a SearchAct, 4 a SettingSearchFirmAct, and
     * any other value a SplashAct; a stored activity of another class makes the cast throw.
     */
    public final int type;
    public final BaseAct activity;

    public SettingDialogClickListener(BaseAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                Activity act = this.activity;
                Intrinsics.checkNotNullParameter(act, "$act");
                if (dialogInterface != null && !act.isFinishing()) {
                    dialogInterface.dismiss();
                }
                AppUtils appUtils = AppUtils.INSTANCE;
                BaseAct.ActivityHolder activityHolder = BaseAct.holder;
                // Exits through the activity from BaseAct.holder, not the stored one.
                appUtils.exitApp(activityHolder.getActivity());
                throw null;
            case 1:
                LoginAct this$02 = (LoginAct) this.activity;
                LoginAct.InstanceAccessor instanceAccessor = LoginAct.accessor;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (dialogInterface != null && !this$02.isFinishing()) {
                    dialogInterface.dismiss();
                }
                LoginStore loginStore = LoginStore.instance;
                LoginInfo loginInfo = LoginStore.loginInfo;
                // Flips the shared LoginInfo auto-login flag, then unchecks the box whatever the
                // new flag is, e.g. true becomes false and the box is unchecked, and false becomes
                // true with the box still unchecked.
                loginInfo.setAutoLogin(!loginInfo.getAutoLogin());
                ScreenBaseBinding screenBaseBinding = this$02.binding;
                if (screenBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                screenBaseBinding.checkBox.setChecked(false);
                return;
            case 2:
                Activity act2 = (PhotoViewAct) this.activity;
                Intrinsics.checkNotNullParameter(act2, "this$0");
                if (dialogInterface != null && !act2.isFinishing()) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 3:
                SearchAct this$03 = (SearchAct) this.activity;
                SearchAct.Companion companion = SearchAct.Companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                if (dialogInterface != null && !this$03.isFinishing()) {
                    dialogInterface.dismiss();
                }
                AppState.store.clearKeywordHistory(this$03);
                // Recent searches are rebuilt by initRecentSearch after the shared keyword history
                // is cleared, so the list is built from the cleared store.
                this$03.initRecentSearch();
                return;
            case 4:
                SettingSearchFirmAct this$04 = (SettingSearchFirmAct) this.activity;
                SettingSearchFirmAct instance = SettingSearchFirmAct.instance;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                if (dialogInterface != null && !this$04.isFinishing()) {
                    dialogInterface.dismiss();
                }
                AccountInfoBaseBinding binding = this$04.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                // The progress row is shown before the request starts; nothing in this branch
                // hides it again.
                binding.rlProgress.setVisibility(View.VISIBLE);
                ApiManager instance2 = ApiManager.INSTANCE;
                Context applicationContext = this$04.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // The logout call runs on the IO scheduler and its result is delivered on the main
                // thread, to ListenerAdapter on success or DispatchHandler on error.
                instance2.requestLogout(applicationContext).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListenerAdapter(this$04, 8), new DispatchHandler(this$04, 7));
                return;
            default:
                SplashAct this$05 = (SplashAct) this.activity;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                if (dialogInterface != null && !this$05.isFinishing()) {
                    // Startup continues with checkPlayServicesAndProceed(false) before the dialog
                    // is dismissed; a null dialog or a finishing splash skips both.
                    this$05.checkPlayServicesAndProceed(false);
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }
}
