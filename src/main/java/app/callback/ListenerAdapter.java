/*
 * One class serves three callback interfaces: an RxJava Consumer, a LiveData Observer and a
 * deferred app-link completion handler. The constructor stores an activity as target plus a kind;
 * accept branches on kind, while onChanged and onDeferredAppLinkDataFetched ignore it. Each
 * callback casts target to the activity it expects, so an instance only works for the callback
 * matching the activity it was built with. Exceptions inside the try blocks are logged through
 * Logger2, or dropped silently for app links, instead of reaching the caller.
 */
package app.callback;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import com.braze.support.BrazeLogger;
import com.google.firebase.messaging.FirebaseMessaging;
import com.aldarix.app.data.CommonJson;
import com.aldarix.app.data.LoginSocialInfo;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.search.SearchNewAct;
import com.aldarix.app.view.setting.SettingSearchFirmAct;
import com.aldarix.app.view.splash.SplashAct;

import app.base.BaseAct;
import app.databinding.AccountInfoBaseBinding;
import app.databinding.ScreenBaseBinding;
import app.log.Logger2;
import app.search.SearchFragment;
import app.search.SearchResultFragment;
import app.search.SearchViewModel;
import helper.AppHelper;

import base.DeepLinkTracker;
import com.facebook.applinks.AppLinkData;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

import java.net.URLDecoder;
import java.util.Locale;

public final class ListenerAdapter implements Consumer, Observer, AppLinkData.CompletionHandler {

    public final int kind;
    public final Object target;

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData linkData) {
        BaseAct act = (SplashAct) target;
        Intrinsics.checkNotNullParameter(act, "this$0");
        // A null result or a missing target URI ends the callback with no action.
        if (linkData != null) {
            Uri uri = linkData.getTargetUri();
            if (uri != null) {
                try {
                    // Decoding as UTF-8 turns, for example, %2Fhome%3Fid%3DAB into /home?id=AB,
                    // and a plus sign becomes a space; a malformed escape throws and is swallowed
                    // below, so that link is dropped.
                    String decode = URLDecoder.decode(uri.toString(), "UTF-8");
                    String obj = decode.toString();
                    // Locale.ROOT makes the lowercase copy identical on every device;
                    // handleDeepLink receives both it and the case-preserving original.
                    String lowerCase = decode.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    act.handleDeepLink(obj, lowerCase);
                    // Reached only if handleDeepLink returns normally; when it throws, the link is
                    // not sent to the tracker.
                    DeepLinkTracker.sink.send(decode);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 5:
                {
                    LoginAct act = (LoginAct) target;
                    LoginSocialInfo loginSocialInfo = (LoginSocialInfo) obj;
                    LoginAct.Companion accessor = LoginAct.accessor;
                    Intrinsics.checkNotNullParameter(act, "this$0");
                    try {
                        ScreenBaseBinding binding1 = act.binding;
                        // A null binding raises UninitializedPropertyAccessException, a
                        // RuntimeException, so the catch below logs it and the throw null is never
                        // reached.
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                            throw null;
                        }
                        binding1.footerLayout.setVisibility(View.GONE);
                        // rc equal to "1" counts as success: the result is recorded with code 2
                        // and posted via postToUiSimple; any other rc, null included, records code
                        // -1 and uses postToUi with both flags false.
                        if (Intrinsics.areEqual(loginSocialInfo.getRc(), "1")) {
                            AppHelper.instance.handleLoginResult(act, 2, loginSocialInfo);
                            act.postToUiSimple(loginSocialInfo);
                        } else {
                            AppHelper.instance.handleLoginResult(act, -1, loginSocialInfo);
                            act.postToUi(loginSocialInfo, false, false);
                        }
                    } catch (Exception e) {
                        Logger2 logInstance = Logger2.instance;
                        logInstance.logException(e);
                    }
                    return;
                }

            case 6:
                {
                    MainAct act2 = (MainAct) target;
                    MainAct.MainActHolder companion = MainAct.companion;
                    Intrinsics.checkNotNullParameter(act2, "this$0");
                    // Only String items act, and only while the MainAct is not finishing; other
                    // item types are ignored.
                    if ((obj instanceof String) && !act2.isFinishing()) {
                        act2.postEmptyMessage(2003);
                    }
                    return;
                }

            default:
                {
                    SettingSearchFirmAct mAct = ((SettingSearchFirmAct)target);
                    CommonJson loginCert = (CommonJson) obj;
                    SettingSearchFirmAct instance = SettingSearchFirmAct.instance;
                    Intrinsics.checkNotNullParameter(mAct, "this$0");
                    try {
                        // On rc "1" the result goes to BaseAct.currentAct with code 3, this screen
                        // sets result 9 and finishes, and control still falls through to hide the
                        // progress view.
                        if (Intrinsics.areEqual(loginCert.getRc(), "1")) {
                            AppHelper helperCert = AppHelper.instance;
                            BaseAct mCe = BaseAct.currentAct;
                            // With no current activity the thrown exception is caught and logged,
                            // skipping setResult, finishing and the progress hide.
                            if(mCe != null) {
                                helperCert.handleLoginResult(mCe, 3, loginCert);
                                mAct.setResult(9);
                                mAct.finishWithAnim(-1);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                throw null;
                            }
                        }
                        AccountInfoBaseBinding mViewDataBinding = mAct.binding;
                        if(mViewDataBinding != null) {
                            mViewDataBinding.rlProgress.setVisibility(View.GONE);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    } catch (Exception e4) {
                        Logger2 logInstance = Logger2.instance;
                        logInstance.logException(e4);
                    }
                    return;
                }
        }

    }

    /**
     * kind matters only to accept: 5 selects the LoginAct branch, 6 the MainAct branch, and any
     * other value the SettingSearchFirmAct branch.
     */
    public ListenerAdapter(Object obj, int type) {
        kind = type;
        target = obj;
    }

    @Override
    public final void onChanged(Object mModel) {
        // Always treats target as a SearchNewAct and the value as a SearchAction, whatever kind
        // was given.
        SearchNewAct act = (SearchNewAct) target;
        SearchViewModel.SearchAction action = (SearchViewModel.SearchAction) mModel;
        Intrinsics.checkNotNullParameter(act, "this$0");
        try {
            // Every action is logged first, so actions other than Show leave only this debug line.
            Logger2.instance.debug(Intrinsics.stringPlus("observeData SearchResult Fragment : ", action));
            // Only Show actions switch fragments. The tag "SearchHomeFragment" selects
            // SearchFragment, and any other tag selects the result screen.
            if (action instanceof SearchViewModel.SearchAction.Show) {
                if (Intrinsics.areEqual(((SearchViewModel.SearchAction.Show) action).getTag(), "SearchHomeFragment")) {
                    SearchFragment.Companion companion = SearchFragment.Companion;
                    SearchFragment fragment = new SearchFragment();
                    act.showFragment(fragment, ((SearchViewModel.SearchAction.Show) action).getTag());
                } else {
                    SearchResultFragment.Companion searchResultFragment = SearchResultFragment.Companion;
                    SearchResultFragment fragment2 = new SearchResultFragment();
                    act.showFragment(fragment2, ((SearchViewModel.SearchAction.Show) action).getTag());
                }
            }
        } catch (Exception e) {
            Logger2 logInstance = Logger2.instance;
            logInstance.logException(e);
        }
    }
}
