/*
 * A dialog click handler shared by several screens. $index selects both the behavior and the type
 * that $this is cast to, so the index and the object must match or a ClassCastException is thrown.
 * The cases cover MainAct's next popup, closing a PopupAct with its animation, plain dismissal for
 * the recent-keyword adapter and for simple login, turning the settings alarm switch back on, and
 * a logout request from the company settings screen.
 */
package app.main;

import android.view.View;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.recruit.PopupAct;
import com.aldarix.app.view.setting.SettingAct;
import com.aldarix.app.view.setting.SettingCompanyAct;
import com.aldarix.app.view.setting.SettingSimpleLoginAct;

import app.callbacks2.ErrorHandler;
import app.databinding.LoginOptionsBaseBinding;
import app.databinding.SettingsBinding;
import app.dispatch.RequestHandler;
import app.remote.ApiManager;
import app.search.adapter.RecentKeywordAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MultiDialogClickListener implements DialogInterface.OnClickListener {
    public final int $index;
    public final Object $this;

    public MultiDialogClickListener(Object obj, int index) {
        this.$index = index;
        this.$this = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.$index) {
            case 0:
                {
                    MainAct mainAct = (MainAct) this.$this;
                    if (dialogInterface != null && !mainAct.isFinishing()) {
                        dialogInterface.dismiss();
                    }
                    mainAct.showNextPopup();
                    return;
                }
            case 1:
                {
                    PopupAct popupAct = (PopupAct) this.$this;
                    if (dialogInterface != null && !popupAct.isFinishing()) {
                        // Here the activity finishes with its stored animation instead of the
                        // dialog being dismissed.
                        popupAct.finishWithAnim(popupAct.animation);
                    }
                    return;
                }
            case 2:
                {
                    RecentKeywordAdapter adapter = (RecentKeywordAdapter) this.$this;
                    // The finishing check goes through the adapter's search activity.
                    if (dialogInterface != null && !adapter.getSearchAct().isFinishing()) {
                        dialogInterface.dismiss();
                    }
                    return;
                }
            case 3:
                {
                    SettingAct settingAct = (SettingAct) this.$this;
                    if (dialogInterface != null && !settingAct.isFinishing()) {
                        dialogInterface.dismiss();
                    }
                    SettingsBinding binding = settingAct.viewDataBinding;
                    // The switch is forced to checked after the dialog closes.
                    binding.alarmSwitch.setChecked(true);
                    return;
                }
            case 4:
                {
                    SettingCompanyAct settingCompanyAct = (SettingCompanyAct) this.$this;
                    if (dialogInterface != null && !settingCompanyAct.isFinishing()) {
                        dialogInterface.dismiss();
                    }
                    LoginOptionsBaseBinding binding = settingCompanyAct.mViewDataBinding;
                    // relativeFifth becomes visible before the logout call is subscribed, so it is
                    // already on screen while the request is pending.
                    binding.relativeFifth.setVisibility(View.VISIBLE);
                    ApiManager apiManager = ApiManager.INSTANCE;
                    Context applicationContext = settingCompanyAct.getApplicationContext();
                    // The logout call runs on RxJava's io scheduler and its result is observed on
                    // the Android main thread. This lets RequestHandler (code 10) and ErrorHandler
                    // (code 5) touch settingCompanyAct's views.
                    apiManager.requestLogout(applicationContext)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RequestHandler(settingCompanyAct, 10), new ErrorHandler(settingCompanyAct, 5));
                    return;
                }
            default:
                {
                    // Any index other than 0 to 4 expects a SettingSimpleLoginAct and only
                    // dismisses the dialog.
                    Activity activity = (SettingSimpleLoginAct) this.$this;
                    if (dialogInterface != null && !activity.isFinishing()) {
                        dialogInterface.dismiss();
                    }
                    return;
                }
        }
    }
}
