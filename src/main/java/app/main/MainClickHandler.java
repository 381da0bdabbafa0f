/*
 * Handles a click on the main screen by reading the clicked view id from the activity's view model
 * and running the matching action. The logo resets the tab, the menu button opens the drawer, and
 * the alarm button clears the unread count. Search starts a new screen, history routes the pending
 * bundle behind a login check, top refreshes the page, and the floating button shows a dialog. The
 * handler is bound to a MainAct as its no-argument "click" function, so that activity is the
 * receiver for every step. Exceptions are logged, not propagated.
 */
package app.main;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import app.animation.FloatingMenuDialog;
import app.base.BaseAct;
import app.base.BaseDialogFragment;
import app.link.AppState;
import app.link.LoginStore;
import app.link.ReviewPopup;
import app.link.UrlRouter;
import app.log.Logger2;
import com.aldarix.app.R;
import com.aldarix.app.data.RightMenuChildItem;
import com.aldarix.app.data.RightMenuItem;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.search.SearchNewAct;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MainClickHandler extends FunctionReferenceImpl implements Function0 {

    public MainClickHandler(Object activity) {
        // Arity 0 with the activity as bound receiver, so invoke takes no arguments and reads the
        // activity from receiver.
        super(0, activity, MainAct.class, "click", "click()V", 0);
    }

    @Override
    public Object invoke() {
        MainAct mainAct = (MainAct) this.receiver;
        Integer num;
        try {
            // A null value matches no branch, so the click does nothing.
            num = mainAct.getMainViewModel().clickedViewId.getValue();
            if (num != null && num == R.id.iv_lhome) {
                AnalyticsTracker.instance.sendEvent(mainAct, "공통_MO", "헤더", "서비스로고", mainAct.lowerDataString, mainAct.dataString);
                // Set true only when leaving a non-zero mode; MainPageChangeListener consumes it
                // to skip one analytics event when page 0 is selected next.
                mainAct.isPendingLogin = mainAct.currentMode != 0;
                mainAct.resetMainTab();
            } else if (num != null && num == R.id.rl_mymenu) {
                mainAct.setupLoginState();
            } else if ((num != null && num == R.id.rl_rmenu) || (num != null && num == R.id.iv_rmenu)) {
                ReviewPopup.Helper helper = ReviewPopup.instance;
                Context applicationContext = mainAct.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // The review prompt is checked first, but the drawer opens below whether or not
                // the dialog is shown.
                if (helper.shouldShowReview(applicationContext)) {
                    String string = mainAct.getString(R.string.alert_request_popup);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.alert_request_popup)");
                    helper.showReviewDialog(mainAct, string);
                }
                // The second argument false opens the drawer without animation.
                mainAct.mViewDataBinding.drawerLayout.openDrawer(mainAct.mViewDataBinding.bottomLayout, false);
                AnalyticsTracker.instance.sendEvent(mainAct, "공통_MO", "헤더", "햄버거", mainAct.lowerDataString, mainAct.dataString);
            } else {
                // The alarm ids fall through to the else at the bottom; the ids for search,
                // history, top and the floating button are checked in this block.
                if (!(num != null && num == R.id.rl_alarm) && !(num != null && num == R.id.iv_alarm)) {
                    if (num != null && num == R.id.rl_search) {
                        try {
                            mainAct.startActivityWithDefaults(SearchNewAct.class, null, -1, null, 0);
    } catch (Exception e) {
    Logger2.instance.logException(e);
    }
                    } else if (num != null && num == R.id.iv_history) {
                        // The bundle is static and shared; when it is null the history click does
                        // nothing.
                        Bundle bundle = BaseAct.pendingBundle;
                        if (bundle != null) {
                            try {
                                String url = bundle.getString("url");

                                // Stays empty when no menu child has this URL, so the login check
                                // below lets routing proceed.
                                String loginStat = "";
                                final Iterator<RightMenuItem> it2 = AppState.INSTANCE.getRightMenuItems().iterator();
                                RightMenuItem rightMenuItem;
                                RightMenuChildItem rightMenuChildItem;
                                List<RightMenuChildItem> child;
                                // The break below leaves only the inner loop, so a matching child
                                // in a later menu item overwrites the value found in an earlier
                                // one.
                                while (it2.hasNext()) {
                                    rightMenuItem = it2.next();
                                    child = rightMenuItem.getChild();
                                    // Menu items without children are skipped.
                                    if (child == null) {
                                        continue;
                                    }
                                    Iterator<RightMenuChildItem> it = child.iterator();
                                    while (it.hasNext()) {
                                        rightMenuChildItem = it.next();
                                        // The comparison is null-safe, so a null url matches a
                                        // child whose url is also null.
                                        if (Intrinsics.areEqual(rightMenuChildItem.getUrl(), url)) {
                                            loginStat = rightMenuChildItem.getLogin_stat();
                                            break;
                                        }
                                    }
                                }

                                // The value "1" marks a link that needs login; when the user is
                                // logged out, LoginAct opens with request code 2021 and routing is
                                // skipped.
                                if (Intrinsics.areEqual(loginStat, "1") && !LoginStore.loginInfo.isLogin()) {
                                    mainAct.startActivityWithClass(mainAct, LoginAct.class, null, 2021, -1, 0);
                                    return Unit.INSTANCE;
                                }

                                // The stored server URL is cleared before the bundle is routed.
                                AppState.INSTANCE.setServerUrl("");
                                UrlRouter.INSTANCE.routeByUiType(mainAct, bundle, null, null, -1);
                            } catch (final Exception e) {
                                Logger2.instance.logException(e);
                            }
                        }
                    } else if (num != null && num == R.id.iv_top) {
                        mainAct.refreshCurrentPage();
                    } else if (num != null && num == R.id.fl_floating_question) {
                        AnalyticsTracker.instance.sendEvent(BaseAct.mActivity, "공통_MO", "플로팅 버튼", "퓨처랩", mainAct.lowerDataString, mainAct.dataString);
                        // The width is adjusted before the content height is measured and passed
                        // to the dialog.
                        mainAct.adjustLayoutWidth();
                        BaseDialogFragment instance = FloatingMenuDialog.Companion.newInstance(mainAct.mViewDataBinding.contentBinding.getRoot().getMeasuredHeight(), new FloatingMenuLinkListener());
                        FragmentManager supportFragmentManager = mainAct.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        instance.show(supportFragmentManager, "FloatingMenuDialogFragment");
                    }
                } else {
                    // The count is blanked both in the view model and in the shared menu item
                    // before the alarm page opens.
                    mainAct.getMainViewModel().getAlarmCount().setValue("");
                    AppState.INSTANCE.getMyMenuItem().setAcnt("");
                    mainAct.openAlarmPage();
                    AnalyticsTracker.instance.sendEvent(mainAct, "공통_MO", "헤더", "알림", mainAct.lowerDataString, mainAct.dataString);
                }
            }
        } catch (Exception e2) {
            Logger2.instance.logException(e2);
        }
        return Unit.INSTANCE;
    }

}
