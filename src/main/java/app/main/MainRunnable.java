/*
 * One Runnable for three MainAct jobs, chosen by $index. Index 0 reloads the alarm menu web view,
 * the current tab's web view and the split bar. Index 1 shows iconFifth only when the split bar
 * container is not visible. Any other index animates the card view's width from its current value
 * to 120dp while a second animator runs from 1 to 0, and BannerAnimatorListener rearranges the
 * banner at the end.
 */
package app.main;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;

import com.aldarix.app.view.main.MainAct;

import app.announce.ui.TabPagerAdapter;
import app.base.BaseAct;
import app.databinding.MainBaseBinding;
import app.databinding.WebViewLayoutBinding2;
import app.log.Logger2;
import app.menu.MyMenuView;
import app.splitbar.SplitBarView;

public final class MainRunnable implements Runnable {
    public final int $index;
    public final MainAct activity;

    public MainRunnable(MainAct mainAct, int index) {
        this.$index = index;
        this.activity = mainAct;
    }

    @Override
    public final void run() {
        switch (this.$index) {
            case 0:
                MainAct mainAct = this.activity;
                try {
                    MainBaseBinding binding = mainAct.mViewDataBinding;
                    // 0 is View.VISIBLE. The alarm menu reloads only while the main layout is on
                    // screen, but the tab web view and the split bar are refreshed either way.
                    if (binding.mainLayout.getVisibility() == 0) {
                        MyMenuView myMenuView = mainAct.alarmView;
                        if (myMenuView != null) {
                            WebViewLayoutBinding2 menuBinding = myMenuView.mViewDataBinding;
                            menuBinding.webView.reload();
                        }
                    }
                    TabPagerAdapter fragmentAdapter = mainAct.fragmentAdapter;
                    MainBaseBinding binding2 = mainAct.mViewDataBinding;
                    WebView webView2 = fragmentAdapter.getFragment(binding2.includedBinding.viewPager.getCurrentItem()).getWebView();
                    if (webView2 != null) {
                        webView2.reload();
                    }
                    SplitBarView splitbarView = mainAct.getSplitBarViewModel().getSplitBar();
                    if (splitbarView != null) {
                        splitbarView.refresh();
                    }
                    return;
                } catch (Exception e2) {
                    Logger2.INSTANCE.logException(e2);
                    return;
                }
            case 1:
                MainAct mainAct2 = this.activity;
                View splitBarContainer = mainAct2.splitBarContainer;
                // Without a split bar container nothing changes, so iconFifth keeps whatever
                // visibility it had.
                if (splitBarContainer != null) {
                    MainBaseBinding binding3 = mainAct2.mViewDataBinding;
                    if (splitBarContainer.getVisibility() == 0) {
                        binding3.iconFifth.setVisibility(View.GONE);
                        return;
                    }
                    binding3.iconFifth.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                MainAct mainAct3 = this.activity;
                // The method returns before touching any views when the activity is finishing or
                // destroyed, or when mIsWidthSet is already true.
                if (mainAct3.isFinishing() || mainAct3.isDestroyed() || mainAct3.mIsWidthSet) {
                    return;
                }
                try {
                    MainBaseBinding binding5 = mainAct3.mViewDataBinding;
                    final int width = binding5.cardView.getWidth();
                    BaseAct currentAct = BaseAct.mActivity;
                    float targetWidth;
                    try {
                        // 120dp converted to pixels
                        targetWidth = (float) currentAct.getResources().getDisplayMetrics().densityDpi / 160 * 120;
                    } catch (Exception e) {
                        // If the density cannot be read, the target falls back to 0, so the card
                        // animates down to zero width.
                        targetWidth = 0.0f;
                    }
                    // Example: at densityDpi 480 the target is 480 / 160 * 120 = 360 px, so a 1000
                    // px card shrinks from 1000 to 360 over 300 ms.
                    ValueAnimator ofInt = ValueAnimator.ofInt(width, (int) targetWidth);
                    ofInt.addUpdateListener(new WidthAnimUpdater(mainAct3, 0));
                    ofInt.setDuration(300L);
                    // This 200 ms animation runs alongside the 300 ms width change. playTogether
                    // starts both at once, and the set ends only after the longer one, which is
                    // when BannerAnimatorListener runs.
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
                    ofFloat.addUpdateListener(new MainAnimUpdateListener(mainAct3, 0));
                    ofFloat.setDuration(200L);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(ofInt, ofFloat);
                    animatorSet.addListener(new BannerAnimatorListener(mainAct3));
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSet.start();
                    // The running set is stored on the activity, where other MainAct code can
                    // reach it.
                    mainAct3.animatorSet = animatorSet;
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
