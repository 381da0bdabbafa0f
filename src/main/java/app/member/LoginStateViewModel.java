/*
 * Exposes whether the current login is a general user, derived from the login store once, when the
 * view model is built.
 */
package app.member;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.link.LoginStore;
import app.viewmodel.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStateViewModel extends BaseViewModel {
    public ObservableField<Boolean> isGeneralUser;
    /** Login-state change events, observed by SubAct. */
    public final MutableLiveData<Boolean> loginEvent = new MutableLiveData<>();

    public LoginStateViewModel() {
        this.isGeneralUser = new ObservableField<>(false);
        ObservableField<Boolean> result = this.isGeneralUser;

        // True only when logged in and the type differs from "M"; a null type also counts as
        // different.
        if (LoginStore.loginInfo.isLogin() && !Intrinsics.areEqual(LoginStore.loginInfo.getType(), "M")) {
            result.set(true);
        } else {
            result.set(false);
        }

    }

}
