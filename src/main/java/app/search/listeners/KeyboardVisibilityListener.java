/*
 * Watches layout passes of the activity's root view to guess whether the soft keyboard is showing,
 * by comparing the window's full height with the root view's height. When the gap is larger than a
 * threshold scaled by screen density, it sets the activity's pending-reload flag; when the gap
 * shrinks, it clears the flag if it was set.
 */
package app.search.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.aldarix.app.view.search.SearchAct;

import app.log.Logger2;

import kotlin.jvm.internal.Intrinsics;

/**
 * 키보드가 열려있는지 감지하는 객체
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /** 액티비티 루트 뷰 */
    public final View rootView;

    public final SearchAct searchAct;

    public KeyboardVisibilityListener(View rootView, SearchAct searchAct) {
        this.rootView = rootView;
        this.searchAct = searchAct;
    }

    @Override public final void onGlobalLayout() {
        View rootView = this.rootView;
        SearchAct activity = searchAct;
        SearchAct.Companion companion = SearchAct.Companion;
        Intrinsics.checkNotNullParameter(rootView, "$activityRootView");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            // The gap between the top-level view and the root view is taken as the keyboard
            // height; for example, 2400 minus 1500 gives 900 px.
            int estimatedKeyboardHeight = (rootView.getRootView().getHeight() - rootView.getHeight());
            Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            int DP_THRESHOLD = 200;
            float f = 0.0f;
            try {
                // Converts 200 dp to pixels: at 480 dpi, 480 / 160 * 200 = 600 px. If reading the
                // metrics fails, the threshold stays 0, so any positive gap counts as the keyboard
                // being open.
                f = (float) applicationContext.getResources().getDisplayMetrics().densityDpi / 160 * DP_THRESHOLD;
            } catch (Exception e) {
            }
            if (estimatedKeyboardHeight > ((int) f)) {
                //키보드 열림
                activity.setPendingReload(true);
            } else if (activity.isPendingReload()) {
                //키보드 닫힘
                activity.setPendingReload(false);
            }
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

 }
