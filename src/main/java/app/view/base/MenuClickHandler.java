/*
 * A zero-argument function bound to a SubAct as a reference to its click() method, which reads the
 * last clicked view id from the login state view model and dispatches on it. Home closes the
 * screen, search opens SearchNewAct, and both send a header analytics event; the two side menus
 * update the login view or hide the keyboard and open the drawer. The title and menu-open ids
 * toggle a drop-down list under the top logo and send a navigation event. Failures inside the
 * dispatch are logged and Unit is returned.
 */
package app.view.base;

import android.view.View;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function0;

import com.aldarix.app.R;
import com.aldarix.app.view.search.SearchNewAct;
import com.aldarix.app.view.sub.SubAct;

import java.util.Objects;

import app.databinding.MainDrawerBinding;

import app.analytics.AnalyticsTracker;

import app.log.Logger2;

import app.base.BaseAct;

import app.dropmenu.DropMenuAdapter;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickHandler extends FunctionReferenceImpl implements Function0 {

    public MenuClickHandler(Object obj) {
        // Arity 0, the bound receiver, owner SubAct, name and signature of click; invoke casts the
        // receiver, so obj must be a SubAct.
        super(0, obj, SubAct.class, "click", "click()V", 0);
    }

    @Override // Function0
    public final Object invoke() {
        SubAct subAct = (SubAct) this.receiver;
        SubAct.Companion companion = SubAct.Companion;
        // Runs before the try, so a null receiver throws out of invoke instead of being logged.
        Objects.requireNonNull(subAct);
        try {
            Integer clickedId = subAct.getLoginStateViewModel().clickedViewId.getValue();
            // With no clicked id yet, nothing runs and Unit is returned.
            if (clickedId != null) {
                AnalyticsTracker analyticsTracker;
                String label;
                String screenName;
                if (clickedId.intValue() == R.id.rl_lefthome || clickedId.intValue() == R.id.iv_lefthome) {
                    subAct.closeAndFinish();
                    analyticsTracker = AnalyticsTracker.Companion;
                    label = "\ud648";
                    screenName = subAct.lowerDataString;
                    analyticsTracker.sendEvent(subAct, "공통_MO", "헤더", label, screenName, subAct.dataString);
                } else if (clickedId.intValue() == R.id.iv_search) {
                    try {
                        // A failed launch is only logged; the analytics event below is still sent.
                        subAct.startActivityWithDefaults(SearchNewAct.class, null, -1, null, 0);
                    } catch (Exception e) {
                        Logger2.Companion.logException(e);
                    }
                    analyticsTracker = AnalyticsTracker.Companion;
                    label = "\uac80\uc0c9";
                    screenName = subAct.lowerDataString;
                    analyticsTracker.sendEvent(subAct, "공통_MO", "헤더", label, screenName, subAct.dataString);
                } else if (clickedId.intValue() == R.id.rl_smymenu) {
                    // The two side-menu branches send no analytics event.
                    subAct.updateLoginView();
                } else if (clickedId.intValue() == R.id.rl_srmenu) {
                    subAct.hideKeyboardAndOpenDrawer();
                } else if (clickedId.intValue() == R.id.tv_stitle
                        || clickedId.intValue() == R.id.iv_menu_open
                        || clickedId.intValue() == R.id.rl_menu_open) {
                    MainDrawerBinding mainDrawerBinding = subAct.mViewDataBinding;
                    if (mainDrawerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                    // 0 is View.VISIBLE: an open list is closed along with its overlay frame, and
                    // imageView2 is deselected.
                    if (mainDrawerBinding.listView.getVisibility() == 0) {
                        mainDrawerBinding.frameLayout.setVisibility(View.GONE);
                        mainDrawerBinding.listView.setVisibility(View.GONE);
                        mainDrawerBinding.imageView2.setSelected(false);
                    } else {
                        // Opening first calls the page's dropMenuClose(), then places the list at
                        // the logo's left edge and 1.3 times its bottom, e.g. bottom 100 gives y =
                        // 130.
                        subAct.runJavascript("dropMenuClose()");
                        View view = mainDrawerBinding.listView;
                        view.setVisibility(View.VISIBLE);
                        view.setX(mainDrawerBinding.ivTopLogo.getLeft());
                        view.setY(mainDrawerBinding.ivTopLogo.getBottom() * 1.3f);
                        mainDrawerBinding.frameLayout.setVisibility(View.VISIBLE);
                        mainDrawerBinding.listView.setVisibility(View.VISIBLE);
                        mainDrawerBinding.imageView2.setSelected(true);
                        DropMenuAdapter dropMenuAdapter = subAct.getDropMenuAdapter();
                        // Without an adapter the list is shown without refreshing its name and
                        // url; a null banner url is stored as "".
                        if (dropMenuAdapter != null) {
                            String name = mainDrawerBinding.textView2.getText().toString();
                            String url = mainDrawerBinding.wvBanner.getUrl();
                            String currentUrl = url == null ? "" : url;
                            Intrinsics.checkNotNullParameter(name, "name");
                            dropMenuAdapter.name = name;
                            dropMenuAdapter.url = currentUrl;
                            dropMenuAdapter.notifyDataSetChanged();
                        }
                    }
                    // Sent on both opening and closing, with the current title as the label.
                    analyticsTracker = AnalyticsTracker.Companion;
                    String title = mainDrawerBinding.textView2.getText().toString();
                    analyticsTracker.sendEvent(
                            subAct, "\uacf5\ud1b5_MO", "GNB\uc774\ub3d9\uc5f4\uae30",
                            title, subAct.lowerDataString, subAct.dataString);
                }
            }
        } catch (Exception e) {
            // Logged only; the method still returns Unit.
            Logger2.Companion.logException(e);
        }
        return Unit.INSTANCE;
    }

}
