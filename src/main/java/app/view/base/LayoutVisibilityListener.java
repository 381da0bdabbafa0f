/*
 * Infers whether the soft keyboard is open on each global layout pass and toggles the two
 * split-bar labels of the SubAct's drawer binding to match. The height the root view has beyond
 * the activity root view is compared with a density-scaled threshold. On opening, both labels are
 * hidden; on closing, one is shown again based on LoginStore's login state and type.
 * SubAct.isKeyboardVisible carries the last seen state between passes, so each change is applied
 * only on a transition.
 */
package app.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.aldarix.app.data.LoginInfo;
import com.aldarix.app.view.sub.SubAct;

import app.databinding.MainDrawerBinding;

import app.link.LoginStore;

import app.log.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View activityRootView;
    public final SubAct activity;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = this.activityRootView;
        SubAct subAct = this.activity;
        SubAct.Companion companion = SubAct.Companion;
        Intrinsics.checkNotNullParameter(view, "$activityRootView");
        Intrinsics.checkNotNullParameter(subAct, "this$0");
        try {
            // Root view height minus this view's height, e.g. 2400 - 1500 = 900 px.
            int height = view.getRootView().getHeight() - view.getHeight();
            Context applicationContext = subAct.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            // 루트 뷰와의 높이 차이가 약 200dp를 넘으면 키보드가 열린 것으로 판단
            float threshold = 0.0f;
            // densityDpi is cast to float before dividing, e.g. 480 dpi gives 3.0 * 200 = 600 px;
            // if this throws, the threshold stays 0 and any positive difference counts as open.
            try {
                threshold = (float) applicationContext.getResources().getDisplayMetrics().densityDpi / 160 * 200;
            } catch (Exception ignored) {
            }
            // With the figures above, 900 > 600, so the keyboard is taken as open.
            if (height > ((int) threshold)) {
                // Labels are hidden only on the closed-to-open change, but the flag is set on
                // every open pass.
                if (!subAct.isKeyboardVisible) {
                    MainDrawerBinding mainDrawerBinding = subAct.mViewDataBinding;
                    if (mainDrawerBinding == null) {
                        // An unset binding throws here; the outer catch logs it and the pass ends
                        // without changing anything else.
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                    mainDrawerBinding.splitBar.tvFirst.setVisibility(View.GONE);
                    MainDrawerBinding mainDrawerBinding2 = subAct.mViewDataBinding;
                    if (mainDrawerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                    mainDrawerBinding2.splitBar.tvSecond.setVisibility(View.GONE);
                }
                subAct.isKeyboardVisible = true;
                return;
            }
            // Reached when the difference is at or below the threshold; labels are restored only
            // if the keyboard was open before.
            if (subAct.isKeyboardVisible) {
                subAct.isKeyboardVisible = false;
                LoginInfo loginInfo = LoginStore.loginInfo;
                if (loginInfo.isLogin()) {
                    // Logged-in type "M" shows only tvSecond.
                    if (Intrinsics.areEqual(loginInfo.getType(), "M")) {
                        MainDrawerBinding mainDrawerBinding3 = subAct.mViewDataBinding;
                        if (mainDrawerBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                            throw null;
                        }
                        mainDrawerBinding3.splitBar.tvFirst.setVisibility(View.GONE);
                        MainDrawerBinding mainDrawerBinding4 = subAct.mViewDataBinding;
                        if (mainDrawerBinding4 != null) {
                            mainDrawerBinding4.splitBar.tvSecond.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                            throw null;
                        }
                    }
                    // Any other logged-in type shows only tvFirst.
                    MainDrawerBinding mainDrawerBinding5 = subAct.mViewDataBinding;
                    if (mainDrawerBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                    mainDrawerBinding5.splitBar.tvFirst.setVisibility(View.VISIBLE);
                    MainDrawerBinding mainDrawerBinding6 = subAct.mViewDataBinding;
                    if (mainDrawerBinding6 != null) {
                        mainDrawerBinding6.splitBar.tvSecond.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                }
                // When not logged in, only tvSecond is shown.
                MainDrawerBinding mainDrawerBinding7 = subAct.mViewDataBinding;
                if (mainDrawerBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                mainDrawerBinding7.splitBar.tvFirst.setVisibility(View.GONE);
                MainDrawerBinding mainDrawerBinding8 = subAct.mViewDataBinding;
                if (mainDrawerBinding8 != null) {
                    mainDrawerBinding8.splitBar.tvSecond.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
            }
        } catch (Exception e) {
            // Every failure in this pass, including an unset binding, is logged and not rethrown.
            Logger2.INSTANCE.logException(e);
        }
    }

    public LayoutVisibilityListener(View view, SubAct subAct) {
        this.activityRootView = view;
        this.activity = subAct;
    }
}
