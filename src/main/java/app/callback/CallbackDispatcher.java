/*
 * Routes many unrelated callbacks through one class: an instance can serve as an RxJava Consumer,
 * a Play Services task listener, a LiveData Observer or an activity-result callback, and the
 * integer kind fixed at construction selects which branch each method runs. target holds the
 * object that branch acts on and is cast to the type the branch expects, so kind and target must
 * be paired correctly or the cast throws ClassCastException. onComplete ignores kind, while
 * onActivityResult, accept and onChanged each fall through to their default branch for any kind
 * they do not list. Several branches catch exceptions and pass them to Logger2 instead of
 * rethrowing.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import app.base.BaseAct;
import app.base.SettingDialogClickListener;
import app.log.Logger2;
import app.menu2.RightMenuView;
import app.net.errors.ErrorHelper;
import app.search.SearchFragment;
import app.search.SearchViewModel;
import app.databinding.AgreeDialogBinding;
import app.databinding.MainListBaseBinding;
import app.databinding.ScreenBaseBinding;
import app.imagepicker.ImagePickerHost;
import app.login.handler.SettingDialogListener;
import helper.AppHelper;

import com.aldarix.app.R;
import com.aldarix.app.data.CommonJson;
import com.aldarix.app.data.LoginSocialRegist;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.push.PushAgreeAct;
import com.aldarix.app.view.recruit.WeakPopupAct;
import com.aldarix.app.view.setting.SettingAct;
import com.aldarix.app.view.setting.SettingSearchFirmAct;
import com.aldarix.app.view.setting.viewmodel.SettingViewModel;
import com.aldarix.app.view.splash.SplashAct;

import java.util.concurrent.ScheduledFuture;

import io.reactivex.functions.Consumer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements all four callback interfaces so one type can be registered wherever any of them is
 * needed; which method actually runs depends on where the instance was registered.
 */
public final class CallbackDispatcher implements Consumer, OnCompleteListener, Observer, ActivityResultCallback {
    /**
     * Selects the branch: 0 for the image picker result, 6 to 9 for the listed accept cases, 10
     * and 11 for onChanged; any other value reaches each method's default branch.
     */
    public final int kind;
    /**
     * Object the selected branch works on; its required type differs per branch (ScheduledFuture,
     * ImagePickerHost, or an activity, fragment or view).
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind=kind;
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        // Whatever the task's outcome, the scheduled work held in target is cancelled; false lets
        // it finish if it has already started running.
        ScheduledFuture future = (ScheduledFuture)target;
        future.cancel(false);
    }

    @Override
    public void onActivityResult(final Object obj) {
        // Only kind 0 is special-cased; every other kind treats the result as coming from the
        // login flow launched by WeakPopupAct.
        switch (kind) {
            case 0: {
                final ImagePickerHost host = (ImagePickerHost)target;
                ActivityResult data = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // -1 is Activity.RESULT_OK; any other code, including a user cancel, goes to
                // onCancel.
                if (data.getResultCode() == -1) {
                    Intent intent = data.getData();
                    Uri uri = null;
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    // Falls back to the URI the host stored earlier when the returned intent or
                    // its data is null, so onResult still receives null if that field is also
                    // unset.
                    if (uri == null) {
                        uri = host.imagePickerUri;
                    }
                    // onResult and onCancel are exclusive here, so the host callback is told
                    // exactly once per result.
                    host.callback.onResult(uri);
                } else {
                    host.callback.onCancel();
                }
                break;
            }
            default: {
                WeakPopupAct act = (WeakPopupAct)target;
                ActivityResult res = (ActivityResult)obj;

                Intrinsics.checkNotNullParameter(act, "this$0");
                // Only a successful result is forwarded; cancelled or failed results are dropped
                // without notice.
                if (res.getResultCode() == -1) {
                    act.handleLoginResult(act, res.getResultCode(), res.getData());
                }
                break;
            }
        }
    }

    @Override
    public void accept(final Object obj) {
        // Kinds 6, 8 and 9 receive a Throwable from a failed request, kind 7 a LoginSocialRegist
        // and the default a CommonJson; obj must match or the cast throws.
        switch (kind) {
            case 6: {
                BaseAct act = (BaseAct)target;
                Throwable it = (Throwable)obj;

                Intrinsics.checkNotNullParameter(act, "$act");
                try {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // The error is reported under the endpoint name before any UI work, so it is
                    // recorded even if postToUi then fails.
                    ErrorHelper.sendApiError(it, "Login_Social.asp");
                    // BaseAct targets that are not a LoginAct only get the report; no UI update
                    // happens for them.
                    LoginAct login = act instanceof LoginAct ? (LoginAct) act : null;
                    if (login != null) {
                        LoginAct.Companion companion = LoginAct.Companion;
                        login.postToUi(it, false, false);
                    }
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                }
                break;
            }
            case 7: {
                final LoginAct act = (LoginAct)target;
                LoginSocialRegist it = (LoginSocialRegist)obj;
                LoginAct.Companion companion = LoginAct.Companion;

                Intrinsics.checkNotNullParameter(act, "this$0");
                try {
                    AppHelper helper = AppHelper.instance;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // If handling the result throws, the footer is hidden so it does not stay on
                    // screen. A null binding instead throws through throwUninitializedPropertyAccessException.
                    helper.handleLoginResult(act, 4, it);
                } catch (Exception e) {
                    Logger2.instance.logException(e);

                    ScreenBaseBinding binding = act.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }

                    binding.footerLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 8: {
                final RightMenuView act = (RightMenuView) target;

                Throwable e = (Throwable) obj;

                Intrinsics.checkNotNullParameter(act, "this$0");
                Intrinsics.checkNotNullExpressionValue(e, "it");
                // Unlike the login branches this one has no try block, so an exception from
                // reporting or from the menu calls propagates out of accept.
                ErrorHelper.sendApiError(e, "App/GG_Category_Menu_Recent");
                // The menu layout is refreshed and reset even though the request failed.
                act.updateInterestMenuLayout();
                act.resetMenu();
                break;
            }
            case 9: {
                PushAgreeAct act = (PushAgreeAct)target;
                Throwable it = (Throwable)obj;

                int defint=PushAgreeAct.DEFAULT_VALUE;

                Intrinsics.checkNotNullParameter(act, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ErrorHelper.sendApiError(it, "App/PushSettingOk");
                // The progress overlay is hidden so it does not stay on screen after the failure;
                // a null binding throws instead, and nothing here catches it.
                AgreeDialogBinding binding = act.mViewDataBinding;
                if (binding != null) {
                    binding.rlProgress.setVisibility(View.GONE);
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                break;
            }

            default: {
                final SettingSearchFirmAct act = (SettingSearchFirmAct)target;
                CommonJson it = (CommonJson)obj;

                SettingSearchFirmAct settingSearchFirmAct = SettingSearchFirmAct.instance;
                Intrinsics.checkNotNullParameter(act, "this$0");
                try {
                    // areEqual is null-safe, so a null rc counts as failure; only rc "1" runs the
                    // login handling with code 9, any other value is ignored.
                    boolean areEqual = Intrinsics.areEqual(it.getRc(), "1");
                    if (areEqual) {
                        AppHelper.instance.handleLoginResult(act, 9, it);
                        // init runs only after handleLoginResult returns normally; if that call
                        // throws, the catch skips init.
                        act.init();
                    }
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                }
                break;
            }
        }
    }

    //Observer
    @Override
    public void onChanged(Object it) {
        // Kind 10 reacts to search screen actions; kind 11 and the default show alert dialogs for
        // settings UI states on SettingAct and SplashAct.
        switch (kind) {
            case 10: {
                final SearchFragment act = (SearchFragment)target;
                // A value that is not a SearchAction throws ClassCastException here, before the
                // try, so it is not logged.
                SearchViewModel.SearchAction it2 = (SearchViewModel.SearchAction)it;

                SearchFragment.Companion companion = SearchFragment.Companion;

                Intrinsics.checkNotNullParameter(act, "this$0");
                try {
                    Logger2.instance.debug(Intrinsics.stringPlus("observeData Search Fragment : ", it2));
                    // Each success state toggles its own section. A null binding throws
                    // (throwUninitializedPropertyAccessException), and the outer catch logs it.
                    if (it2 instanceof SearchViewModel.SearchAction.SuccessRecent) {
                        MainListBaseBinding binding = act.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // A non-empty recent list shows the list and the more link and hides the
                        // footer text; an empty list swaps these so the footer takes the list's
                        // place.
                        if (!((SearchViewModel.SearchAction.SuccessRecent)it2).getData().isEmpty()) {
                            Intrinsics.checkNotNullExpressionValue(it2, "it");
                            act.showRecentSearches((SearchViewModel.SearchAction.SuccessRecent)it2);
                            binding.footerText.setVisibility(View.GONE);
                            binding.moreText.setVisibility(View.VISIBLE);
                            binding.thirdList.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            binding.footerText.setVisibility(View.VISIBLE);
                            binding.moreText.setVisibility(View.GONE);
                            binding.thirdList.setVisibility(View.GONE);

                            break;
                        }
                    } else if (it2 instanceof SearchViewModel.SearchAction.SuccessNotice) {
                        MainListBaseBinding binding2 = act.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // The title is shown for every notice result, empty or not; only the list,
                        // subtitle and container depend on the data.
                        binding2.titleText.setVisibility(View.VISIBLE);

                        if (!((SearchViewModel.SearchAction.SuccessNotice)it2).getData().isEmpty()) {
                            binding2.secondList.setVisibility(View.VISIBLE);
                            binding2.subtitleText.setVisibility(View.VISIBLE);
                            binding2.footerSubtitle.setVisibility(View.GONE);
                            binding2.linearLayout.setVisibility(View.VISIBLE);

                            Intrinsics.checkNotNullExpressionValue(it2, "it");
                            act.showConditions((SearchViewModel.SearchAction.SuccessNotice)it2);
                            break;
                        }
                        else {
                            // With no notices the container, list and subtitle are hidden and the
                            // footer subtitle is shown in their place.
                            binding2.linearLayout.setVisibility(View.GONE);
                            binding2.footerSubtitle.setVisibility(View.VISIBLE);

                            binding2.secondList.setVisibility(View.GONE);
                            binding2.subtitleText.setVisibility(View.GONE);
                            break;
                        }
                    } else if (it2 instanceof SearchViewModel.SearchAction.SuccessRecommend) {
                        ((SearchViewModel.SearchAction.SuccessRecommend)it2).getData().isEmpty();

                        // Recommendations are passed on whether or not the list is empty, so
                        // showRecommendations also receives empty data.
                        Intrinsics.checkNotNullExpressionValue(it2, "it");
                        act.showRecommendations((SearchViewModel.SearchAction.SuccessRecommend)it2);
                    } else if (it2 instanceof SearchViewModel.SearchAction.RebaseHomeLayoutWhenLogin) {
                        MainListBaseBinding binding3 = act.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // After login the condition list gets its adapter again and the user name
                        // is shown before the badge is repositioned.
                        binding3.secondList.setAdapter(act.getConditionAdapter());
                        act.showUserName();
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(binding3.contentLayout);
                        // 3 and 4 are ConstraintSet.TOP and BOTTOM: the badge's old top constraint
                        // is removed so its top can be attached to the bottom of linearLayout.
                        constraintSet.clear(binding3.badgeText.getId(), 3);
                        int id = binding3.badgeText.getId();
                        int id2 = binding3.linearLayout.getId();
                        // requireContext throws if the fragment is detached; the outer catch logs
                        // it and the constraint change is skipped, though the adapter and user
                        // name were already updated.
                        Context context = act.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        float dimen = 0.0F;
                        try {
                            // Converts 30 dp to pixels by hand: densityDpi / 160 is the density
                            // scale, e.g. 480 dpi gives 3.0 and a 90 px margin; if the lookup
                            // throws, the margin stays 0.
                            float dimen2 = (float)context.getResources().getDisplayMetrics().densityDpi / 160;
                            dimen = dimen2 * (float)30;
                        } catch (Exception exception) {
                        }
                        // The int cast drops any fractional pixel, e.g. 420 dpi gives 2.625 * 30 =
                        // 78.75, applied as 78.
                        constraintSet.connect(id, 3, id2, 4, (int)dimen);
                        // The constraints take effect on the layout only when applyTo runs; the
                        // cloned set is not kept afterwards.
                        constraintSet.applyTo(binding3.contentLayout);
                    }
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                }
                break;
            }
            case 11: {
                SettingAct act = (SettingAct)target;
                // This cast sits outside the try block, so a value that is not a UiState throws
                // instead of being logged.
                it = (SettingViewModel.UiState)it;
                int val=SettingAct.DEFAULT_INT;

                Intrinsics.checkNotNullParameter(act, "this$0");
                try {
                    // Only Alert states produce UI; every other state is ignored by this observer.
                    if (it instanceof SettingViewModel.UiState.Alert) {
                        String text = ((SettingViewModel.UiState.Alert) it).getText();
                        String buttonText = act.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(R.string.ok)");
                        SettingDialogListener SettingDialogListener = new SettingDialogListener(act, 1);
                        Intrinsics.checkNotNullParameter(text, "message");
                        Intrinsics.checkNotNullParameter(text, "message");
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        builder.setTitle(null);
                        // The dialog cannot be dismissed by back press or outside touch, so its
                        // single positive button is the only way to close it.
                        builder.setCancelable(false);
                        builder.setMessage(text);
                        builder.setPositiveButton(buttonText, SettingDialogListener);
                        builder.show();
                    }
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                }
                break;
            }
            default: {
                SplashAct act=(SplashAct)target;
                // As in kind 11, a value that is not a UiState throws here before the try.
                it = (SettingViewModel.UiState)it;

                int val=SplashAct.initialStage;

                Intrinsics.checkNotNullParameter(act, "this$0");
                try {
                    if (it instanceof SettingViewModel.UiState.Alert) {
                        String text=((SettingViewModel.UiState.Alert) it).getText();
                        String buttonText = act.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(R.string.ok)");
                        // Same non-cancelable alert as kind 11, but for the splash screen, with a
                        // SettingDialogClickListener created with 5 deciding what the button does.
                        SettingDialogClickListener SettingDialogClickListener = new SettingDialogClickListener(act, 5);
                        Intrinsics.checkNotNullParameter(text, "message");
                        Intrinsics.checkNotNullParameter(text, "message");
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        builder.setTitle(null);
                        builder.setCancelable(false);
                        builder.setMessage(text);
                        builder.setPositiveButton(buttonText, SettingDialogClickListener);
                        builder.show();
                    }
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                }
                break;
            }
        }
    }
}
