/*
 * Runs one of several callback actions, chosen by the integer kind and applied to the object held
 * in target, both fixed at construction. The same instance can act as an RxJava Consumer through
 * accept, as a Firebase deferred handler through handle, or as a cursor row processor through
 * apply. Each entry point casts target to the type it expects, so a handler must be built with an
 * object matching the kind or entry point it will serve, or the cast throws ClassCastException.
 * accept mostly reports an API error and hides a progress view, or reacts to a login or menu
 * result; handle publishes a provider's value into a shared AtomicReference.
 */
package app.callbacks2;

import android.view.View;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import app.databinding.AccountInfoBaseBinding;
import app.databinding.ActPhotoView2Binding;
import app.databinding.ScreenBaseBinding;
import app.databinding.SearchBaseBinding;
import app.databinding.SettingsBinding4;
import helper.AppHelper;
import app.log.Logger2;
import app.login.LoginHistory;
import app.link.LoginStore;
import app.menu2.RightMenuView;
import app.net.errors.ErrorHelper;
import io.reactivex.functions.Consumer;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.aldarix.app.data.CommonJson;
import com.aldarix.app.data.RightMenuInterestInfo;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.search.SearchAct;
import com.aldarix.app.view.setting.SettingSearchFirmAct;
import com.aldarix.app.view.setting.SettingSimpleLoginAct;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchHandler implements Deferred.DeferredHandler, Consumer {
    /**
     * Chooses the accept branch: 3, 4, 5, 6 and 7 have their own cases and every other value, such
     * as 0, falls to the default branch; apply and handle never read it.
     */
    public final int kind;
    /**
     * Receiver of the action; its required type depends on kind or entry point, for example a
     * SearchAct for kind 6 or an AtomicReference for handle.
     */
    public final Object target;

    /**
     * Marks every remaining row of the cursor as a dropped log event with reason MESSAGE_TOO_OLD,
     * reading the int in column 0 and the string in column 1. An empty cursor records nothing. The
     * cursor is not closed here, so closing it stays with the caller, and the result is always
     * null.
     */
    public final Object apply(Object obj) {
        SQLiteEventStore messageStore = (SQLiteEventStore) this.target;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(messageStore);
        // Starts from the cursor's current position, so rows the caller has already moved past are
        // skipped.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String messageBody = cursor.getString(1);
            LogEventDropped.Reason result = LogEventDropped.Reason.MESSAGE_TOO_OLD;
            messageStore.recordLogEventDropped(i, result, messageBody);
        }
        return null;
    }

    @Override
    public final void accept(Object obj) {
        // Every case returns, so no branch falls through into the next one.
        switch (this.kind) {
            case 4:
                RightMenuView rightMenuView = (RightMenuView) this.target;
                RightMenuInterestInfo rightMenuInterestInfo = (RightMenuInterestInfo) obj;
                // Kind 4: a non-null result is passed to the login handler with code 14, then the
                // interest menu is rebuilt and the menu reset. A null result fails the check
                // inside the try, so it is only logged and the menu stays as it was.
                Intrinsics.checkNotNullParameter(rightMenuView, "this$0");
                try {
                    Intrinsics.checkNotNullExpressionValue(rightMenuInterestInfo, "it");
                    AppHelper.instance.handleLoginResult(rightMenuView.getAct(), 14, rightMenuInterestInfo);
                    rightMenuView.updateInterestMenuLayout();
                    rightMenuView.resetMenu();
                    return;
                } catch (Exception e) {
                    Logger2.instance.e(e);
                    return;
                }
            case 6:
                SearchAct searchAct = (SearchAct) this.target;
                Throwable searchError = (Throwable) obj;
                SearchAct.Companion companion = SearchAct.Companion;
                Intrinsics.checkNotNullParameter(searchAct, "this$0");
                try {
                    Intrinsics.checkNotNullExpressionValue(searchError, "it");
                    // Reports the error first, so the report is sent even if the binding check
                    // below throws and the progress layout stays visible.
                    ErrorHelper.sendApiError(searchError, "TotalSearch_Best_Keyword.asp");
                    SearchBaseBinding searchBaseBinding = searchAct.binding;
                    if (searchBaseBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                    searchBaseBinding.layoutProgress.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    Logger2.instance.e(e);
                    return;
                }
            case 7:
                SettingSearchFirmAct settingSearchFirmAct = (SettingSearchFirmAct) this.target;
                Throwable logoutError = (Throwable) obj;
                Intrinsics.checkNotNullParameter(settingSearchFirmAct, "this$0");
                // Kind 7 has no try block, so a null error or an unset binding throws to whoever
                // called accept instead of being logged.
                Intrinsics.checkNotNullExpressionValue(logoutError, "it");
                ErrorHelper.sendApiError(logoutError, "App/Logout");
                AccountInfoBaseBinding settingsBinding4 = settingSearchFirmAct.binding;
                if (settingsBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                settingsBinding4.rlProgress.setVisibility(View.GONE);
                return;
            case 5:
                ActPhotoView2Binding photoViewBinding = (ActPhotoView2Binding) this.target;
                Throwable deleteError = (Throwable) obj;
                // Kind 5 receives a binding, not an activity, as target, and like kind 7 lets any
                // exception reach the caller.
                Intrinsics.checkNotNullParameter(photoViewBinding, "$this_with");
                Intrinsics.checkNotNullExpressionValue(deleteError, "it");
                ErrorHelper.sendApiError(deleteError, "User_Photo/App_M_Photo_Del.asp");
                photoViewBinding.container.setVisibility(View.GONE);
                return;
            case 3:
                LoginAct loginAct = (LoginAct) this.target;
                Throwable loginError = (Throwable) obj;
                LoginAct.InstanceAccessor instanceAccessor = LoginAct.accessor;
                Intrinsics.checkNotNullParameter(loginAct, "this$0");
                try {
                    // Kind 3: with a binding set, the footer is hidden, the error reported, and
                    // the error passed to postToUi with both flags false. An unset binding throws
                    // inside the try, so nothing is reported and the throw is only logged.
                    ScreenBaseBinding screenBaseBinding = loginAct.binding;
                    if (screenBaseBinding != null) {
                        screenBaseBinding.footerLayout.setVisibility(View.GONE);
                        Intrinsics.checkNotNullExpressionValue(loginError, "it");
                        ErrorHelper.sendApiError(loginError, "Login_Social.asp");
                        loginAct.postToUi(loginError, false, false);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                } catch (Exception e) {
                    Logger2.instance.e(e);
                    return;
                }
            default:
                // Default branch: the payload is a CommonJson result, and any other kind, such as
                // 0, lands here.
                SettingSimpleLoginAct settingSimpleLoginAct = (SettingSimpleLoginAct) this.target;
                CommonJson commonJson = (CommonJson) obj;
                Intrinsics.checkNotNullParameter(settingSimpleLoginAct, "this$0");
                try {
                    // Only an rc of exactly "1" takes the success path; any other value, including
                    // null, hides the sixth row. A null payload throws on getRc and is only
                    // logged.
                    if (Intrinsics.areEqual(commonJson.getRc(), "1")) {
                        AppHelper.instance.handleLoginResult(settingSimpleLoginAct, -1, commonJson);
                        LoginStore loginStore = LoginStore.instance;
                        // The stored credentials belong to the login type being changed, so clear them
                        if (Intrinsics.areEqual(LoginStore.loginInfo.getGubun(), settingSimpleLoginAct.getSnsKey())) {
                            Context applicationContext = settingSimpleLoginAct.getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                            // Each of the four saved preference keys is overwritten with an empty
                            // string rather than removed.
                            AppHelper.putStringPref(applicationContext, "Mem_ID", "");
                            Context applicationContext1 = settingSimpleLoginAct.getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(applicationContext1, "applicationContext");
                            AppHelper.putStringPref(applicationContext1, "Mem_Passwd", "");
                            Context applicationContext2 = settingSimpleLoginAct.getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                            AppHelper.putStringPref(applicationContext2, "Mem_Type", "");
                            Context applicationContext3 = settingSimpleLoginAct.getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(applicationContext3, "applicationContext");
                            AppHelper.putStringPref(applicationContext3, "Mem_Gubun", "");
                        }
                        LoginHistory loginHistory = LoginHistory.INSTANCE;
                        Context applicationContext = settingSimpleLoginAct.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                        // Removes one history entry matching the current account id and this
                        // screen's social key, whether or not the preferences above were cleared.
                        loginHistory.removeFirstMatch(applicationContext, LoginStore.loginInfo.getId_normal(), settingSimpleLoginAct.getSnsKey());
                        SettingsBinding4 accountInfoBaseBinding = settingSimpleLoginAct.binding;
                        if (accountInfoBaseBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                            throw null;
                        }
                        // Shows the sixth row and then requests fresh social info, so the screen
                        // reloads after the change.
                        accountInfoBaseBinding.rowSixth.setVisibility(View.VISIBLE);
                        settingSimpleLoginAct.requestSimpleSocialInfo();
                    } else {
                        SettingsBinding4 accountInfoBaseBinding = settingSimpleLoginAct.binding;
                        if (accountInfoBaseBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                            throw null;
                        }
                        accountInfoBaseBinding.rowSixth.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Catches any failure in the default branch, including the unset-binding
                    // throws, so after a failure the sixth row is left as it was.
                    Logger2.instance.e(e);
                }
                return;
        }
    }

    @Override
    public final void handle(Provider lazyProvider) {
        // Runs when the deferred component becomes available; target must be the AtomicReference
        // that other code reads for the component.
        AtomicReference nativeHolder = (AtomicReference) this.target;
        Objects.requireNonNull(nativeHolder);
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the provider's value itself, not the provider, so later readers of the reference
        // get the component directly.
        nativeHolder.set(lazyProvider.get());
    }

    /**
     * Argument order is (target, kind); a kind of 6 with a SearchAct, for example, routes accept
     * errors to the search error branch.
     */
    public DispatchHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
