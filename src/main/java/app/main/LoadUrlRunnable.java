/*
 * Loads a URL into whichever tab fragment the main view pager currently shows. Referrer and title
 * are always null here, whereas LoadUrlTabRunnable selects a tab and passes both.
 */
package app.main;

import com.aldarix.app.view.main.MainAct;

import app.announce.ui.TabPagerAdapter;
import app.databinding.MainBaseBinding;
import app.log.Logger2;

public final class LoadUrlRunnable implements Runnable {
    public final MainAct activity;
    public final String referrer = null;
    public final String title = null;
    public final String url;

    public LoadUrlRunnable(String url, MainAct mainAct) {
        this.url = url;
        this.activity = mainAct;
    }

    @Override
    public final void run() {
        try {
            Logger2.INSTANCE.info("goLoadUrl url : " + this.url);
            TabPagerAdapter fragmentAdapter = this.activity.fragmentAdapter;
            MainBaseBinding binding = this.activity.mViewDataBinding;
            fragmentAdapter.getFragment(binding.includedBinding.viewPager.getCurrentItem()).loadRequest(this.referrer, this.url, this.title);
        } catch (Exception e2) {
            Logger2.INSTANCE.logException(e2);
        }
    }
}
