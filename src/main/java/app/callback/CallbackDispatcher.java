package app.callback;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertController;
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
import app.text.MessageBuilder;
import app.ui.click.InAppMessageView;
import helper.AppHelper;

import com.braze.support.BrazeLogger;
import com.google.firebase.messaging.FirebaseMessaging;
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

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import io.reactivex.functions.Consumer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import jc.f0_2;
import jc.w_2;
import app.callbacks2.y_2;
import kotlin.jvm.internal.Intrinsics;
import u2.OnApplyWindowInsetsListener;
import u2.WindowInsetsCompat;

/**
 * One object serves many single-method callback interfaces. `kind` picks the branch, and each
 * branch casts `target` to a fixed type. A kind paired with the wrong target type fails with
 * ClassCastException.
 */
public final class CallbackDispatcher implements Consumer, OnCompleteListener, Observer, ActivityResultCallback, Continuation, y_2.a_2, SuccessContinuation, OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind=kind;
        this.target = target;
    }

    /**
     * Kind 3 treats target as a String and passes it, with the incoming value cast to jd.f0_2, to
     * FirebaseMessaging.i. Every other kind ignores the incoming value and returns target wrapped
     * by Tasks.e.
     */
    @Override
    public Task then(Object it) {
        switch (kind) {
            case 3:
                String senderId = (String)target;
                jd.f0_2 iid = (jd.f0_2)it;
                return FirebaseMessaging.i(senderId, iid);
            default:
                com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3)target;
                ae.d_2 request = (ae.d_2)it;
                int[] values = com.google.firebase.remoteconfig.internal.a_2.j;
                return Tasks.e(response);
        }
    }

    @Override
    public void onComplete(Task task) {
        // Runs on success and on failure alike. cancel(false) stops a pending run but does not
        // interrupt one already running.
        ScheduledFuture future = (ScheduledFuture)target;
        future.cancel(false);
    }

    @Override
    public void onActivityResult(final Object obj) {
        // Kind 0 expects an ImagePickerHost target. Every other kind expects a WeakPopupAct.
        switch (kind) {
            case 0: {
                final ImagePickerHost host = (ImagePickerHost)target;
                ActivityResult data = (ActivityResult) obj;
                Intrinsics.r(host, "this$0");
                // -1 is Activity.RESULT_OK. Any other code, including a user cancel, goes to
                // onCancel.
                if (data.a == -1) {
                    Intent intent = data.b;
                    Uri uri = null;
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    // When the result has no intent or no data URI, the host's stored
                    // imagePickerUri is delivered instead. That value may itself be null.
                    if (uri == null) {
                        uri = host.imagePickerUri;
                    }
                    host.callback.onResult(uri);
                } else {
                    host.callback.onCancel();
                }
                break;
            }
            default: {
                BaseAct act = (WeakPopupAct)target;
                ActivityResult res = (ActivityResult)obj;
                int val = WeakPopupAct.DEFAULT_CODE;

                Intrinsics.r(act, "this$0");
                // Only RESULT_OK results reach handleLoginResult. Other codes are dropped without
                // any callback.
                if (res.a == -1) {
                    act.handleLoginResult(act, res.a, res.b);
                }
                break;
            }
        }
    }

    @Override
    public void accept(final Object obj) {
        // Kinds 6, 8 and 9 receive a Throwable, kind 7 a LoginSocialRegist, and the default a
        // CommonJson.
        switch (kind) {
            case 6: {
                BaseAct act = (BaseAct)target;
                Throwable it = (Throwable)obj;

                Intrinsics.r(act, "$act");
                // The error is reported under the API name first. It is passed to the UI only when
                // the activity is a LoginAct. Exceptions raised here are logged, not rethrown.
                try {
                    Intrinsics.q(it, "it");
                    ErrorHelper.sendApiError(it, "Login_Social.asp");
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

                Intrinsics.r(act, "this$0");
                try {
                    AppHelper helper = AppHelper.instance;
                    Intrinsics.q(it, "it");
                    // If handling the result throws, the footer is hidden so it does not stay on
                    // screen. A null binding instead throws through Intrinsics.N.
                    helper.handleLoginResult(act, 4, it);
                } catch (Exception e) {
                    Logger2.instance.logException(e);

                    ScreenBaseBinding binding = act.binding;
                    if (binding == null) {
                        Intrinsics.N("mViewDataBinding");
                        throw null;
                    }

                    binding.footerLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 8: {
                final RightMenuView act = (RightMenuView) target;

                Throwable e = (Throwable) obj;

                int val = RightMenuView.ZERO_VALUE;
                Intrinsics.r(act, "this$0");
                Intrinsics.q(e, "it");
                // Order matters: report the error, rebuild the interest menu layout, then reset
                // the menu.
                ErrorHelper.sendApiError(e, "App/GG_Category_Menu_Recent");
                act.updateInterestMenuLayout();
                act.resetMenu();
                break;
            }
            case 9: {
                PushAgreeAct act = (PushAgreeAct)target;
                Throwable it = (Throwable)obj;

                int defint=PushAgreeAct.DEFAULT_VALUE;

                Intrinsics.r(act, "this$0");
                Intrinsics.q(it, "it");
                ErrorHelper.sendApiError(it, "App/PushSettingOk");
                // The progress layout is hidden so the screen does not stay stuck loading. A null
                // binding throws instead of being skipped.
                AgreeDialogBinding binding = act.binding;
                if (binding != null) {
                    binding.progressLayout.setVisibility(View.GONE);
                }
                else {
                    Intrinsics.N("mViewDataBinding");
                    throw null;
                }
                break;
            }

            default: {
                final SettingSearchFirmAct act = (SettingSearchFirmAct)target;
                CommonJson it = (CommonJson)obj;

                SettingSearchFirmAct settingSearchFirmAct = SettingSearchFirmAct.instance;
                Intrinsics.r(act, "this$0");
                try {
                    // Only rc "1" triggers result handling and init(). Any other rc is ignored
                    // without feedback.
                    boolean areEqual = Intrinsics.areEqual(it.getRc(), "1");
                    if (areEqual) {
                        AppHelper.instance.handleLoginResult(act, 9, it);
                        act.init();
                    }
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                }
                break;
            }
        }
    }

    /**
     * Handles the outcome of enqueuing a Crashlytics report and returns a Boolean. The report file
     * is deleted only after a successful enqueue, so failed reports stay on disk. A failed delete
     * is logged but still counts as enqueued.
     */
    @Override
    public Object then(Task task) {
        f0_2 sender = (f0_2)target;
        Objects.requireNonNull(sender);
        boolean enqueued;
        b7.j_2 logger = b7.j_2.d;
        if (task.q()) {
            w_2 value = (w_2) task.m();
            logger.t(MessageBuilder.builder("Crashlytics report successfully enqueued to DataTransport: ").append(value.c()).toString());
            File file = value.b();
            if (file.delete()) {
                logger.t(MessageBuilder.builder("Deleted report file: ").append(file.getPath()).toString());
            } else {
                logger.a0(MessageBuilder.builder("Crashlytics could not delete report file: ").append(file.getPath()).toString(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.l());
            enqueued = false;
        }
        return enqueued;
    }

    //Observer
    @Override
    public void onChanged(Object it) {
        // Kind 10 expects a SearchFragment target, kind 11 a SettingAct, and the default a
        // SplashAct.
        switch (kind) {
            case 10: {
                final SearchFragment act = (SearchFragment)target;
                SearchViewModel.SearchAction it2 = (SearchViewModel.SearchAction)it;

                SearchFragment.Companion companion = SearchFragment.Companion;

                Intrinsics.r(act, "this$0");
                try {
                    Logger2.instance.debug(Intrinsics.stringPlus("observeData Search Fragment : ", it2));
                    // Each success state toggles its own section. A null binding throws through
                    // Intrinsics.N, and that exception is logged by the outer catch.
                    if (it2 instanceof SearchViewModel.SearchAction.SuccessRecent) {
                        MainListBaseBinding binding = act.binding;
                        if (binding == null) {
                            Intrinsics.N("binding");
                            throw null;
                        }
                        // A non-empty recent list shows the list and the "more" text and hides the
                        // footer. An empty list does the reverse.
                        if (!((SearchViewModel.SearchAction.SuccessRecent)it2).data.isEmpty()) {
                            Intrinsics.q(it2, "it");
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
                            Intrinsics.N("binding");
                            throw null;
                        }

                        binding2.titleText.setVisibility(View.VISIBLE);

                        // titleText is shown for either outcome. Only the list, subtitle, footer
                        // and layout visibility depend on whether the notice data is empty.
                        if (!((SearchViewModel.SearchAction.SuccessNotice)it2).data.isEmpty()) {
                            binding2.secondList.setVisibility(View.VISIBLE);
                            binding2.subtitleText.setVisibility(View.VISIBLE);
                            binding2.footerSubtitle.setVisibility(View.GONE);
                            binding2.linearLayout.setVisibility(View.VISIBLE);

                            Intrinsics.q(it2, "it");
                            act.showConditions((SearchViewModel.SearchAction.SuccessNotice)it2);
                            break;
                        }
                        else {
                            binding2.labelText.setVisibility(View.GONE);
                            binding2.footerSubtitle.setVisibility(View.VISIBLE);

                            binding2.secondList.setVisibility(View.GONE);
                            binding2.subtitleText.setVisibility(View.GONE);
                            break;
                        }
                    } else if (it2 instanceof SearchViewModel.SearchAction.SuccessRecommend) {
                        ((SearchViewModel.SearchAction.SuccessRecommend)it2).data.isEmpty();

                        Intrinsics.q(it2, "it");
                        act.showRecommendations((SearchViewModel.SearchAction.SuccessRecommend)it2);
                    } else if (it2 instanceof SearchViewModel.SearchAction.RebaseHomeLayoutWhenLogin) {
                        MainListBaseBinding binding3 = act.binding;
                        if (binding3 == null) {
                            Intrinsics.N("binding");
                            throw null;
                        }
                        binding3.secondList.setAdapter(act.conditionAdapter);
                        act.showUserName();
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.d(binding3.contentLayout);
                        constraintSet.c(binding3.badgeText.getId(), 3);
                        int id = binding3.badgeText.getId();
                        int id2 = binding3.linearLayout.getId();
                        Context context = act.requireContext();
                        Intrinsics.q(context, "requireContext()");
                        float dimen = 0.0F;
                        try {
                            // Converts 30 dp to pixels, for example 480 dpi / 160 = 3.0, times 30
                            // = 90 px. If reading the metrics throws, the margin stays 0.
                            float dimen2 = (float)context.getResources().getDisplayMetrics().densityDpi / 160;
                            dimen = dimen2 * (float)30;
                        } catch (Exception exception) {
                        }
                        constraintSet.connect(id, 3, id2, 4, (int)dimen);
                        constraintSet.a(binding3.contentLayout);
                    }
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                }
                break;
            }
            case 11: {
                SettingAct act = (SettingAct)target;
                // Only Alert states react, by showing a dialog with the alert text and an OK
                // button wired to SettingDialogListener kind 1. Other states are ignored.
                it = (SettingViewModel.UiState)it;
                int val=SettingAct.DEFAULT_INT;

                Intrinsics.r(act, "this$0");
                try {
                    if (it instanceof SettingViewModel.UiState.Alert) {
                        String text = ((SettingViewModel.UiState.Alert) it).text;
                        String buttonText = act.getString(R.string.ok);
                        Intrinsics.q(buttonText, "getString(R.string.ok)");
                        SettingDialogListener SettingDialogListener = new SettingDialogListener(act, 1);
                        Intrinsics.r(text, "message");
                        Intrinsics.r(text, "message");
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        AlertController.AlertParams params = builder.a;
                        params.e = null;
                        params.n = false;
                        params.g = text;
                        params.h = buttonText;
                        params.i = SettingDialogListener;
                        params.l = null;
                        params.m = null;
                        params.j = null;
                        params.k = null;
                        builder.b();
                    }
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                }
                break;
            }
            default: {
                SplashAct act=(SplashAct)target;
                it = (SettingViewModel.UiState)it;

                int val=SplashAct.initialStage;

                Intrinsics.r(act, "this$0");
                try {
                    // Same as kind 11, but the OK button uses SettingDialogClickListener kind 5
                    // bound to the splash activity.
                    if (it instanceof SettingViewModel.UiState.Alert) {
                        String text=((SettingViewModel.UiState.Alert) it).text;
                        String buttonText = act.getString(R.string.ok);
                        Intrinsics.q(buttonText, "getString(R.string.ok)");
                        SettingDialogClickListener SettingDialogClickListener = new SettingDialogClickListener(act, 5);
                        Intrinsics.r(text, "message");
                        Intrinsics.r(text, "message");
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        AlertController.AlertParams params = builder.a;
                        params.e = null;
                        params.n = false;
                        params.g = text;
                        params.h = buttonText;
                        params.i = SettingDialogClickListener;
                        params.l = null;
                        params.m = null;
                        params.j = null;
                        params.k = null;
                        builder.b();
                    }
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                }
                break;
            }
        }
    }

    // 커서의 각 행을 첫 번째 열의 id별로 묶는다.
    @Override
    public Object apply(Object o) {
        // The map in target is filled in place and the method always returns null. The cursor is
        // read from its current position to the end and is not closed here.
        Map groups = (Map) this.target;
        Cursor cursor = (Cursor) o;
        b8.b_2 tags = y_2.f;

        Set hashSet;
        while (cursor.moveToNext()) {
            // Column 0 is read as a long key. Columns 1 and 2 are read as strings, and rows
            // sharing a key go into one set.
            long id = cursor.getLong(0);
            hashSet = (Set) groups.get(Long.valueOf(id));
            if (hashSet == null) {
                hashSet = new HashSet();
                groups.put(Long.valueOf(id), hashSet);
            }
            hashSet.add(new y_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        InAppMessageView messageView = (InAppMessageView) (View) this.target;
        // Insets are applied at most once per message view. Later calls only log, and the insets
        // are returned unchanged either way.
        if (!messageView.hasAppliedWindowInsets()) {
            BrazeLogger.v(InAppMessageHolder.TAG, "Calling applyWindowInsets on in-app message view.");
            messageView.applyWindowInsets(insetsCompat);
        } else {
            BrazeLogger.d(InAppMessageHolder.TAG, "Not reapplying window insets to in-app message view.");
        }
        return insetsCompat;
    }
}
