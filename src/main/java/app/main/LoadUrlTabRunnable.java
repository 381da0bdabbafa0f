/*
 * Switches the main tab bar to tabIndex, then asks the fragment at that same index to load the URL
 * with the given referrer and title. The fragment is looked up by index, not by the pager's
 * current item.
 */
package app.main;

import com.google.android.material.tabs.TabLayout;

import com.aldarix.app.view.main.MainAct;

import app.databinding.MainBaseBinding;
import app.log.Logger2;

public final class LoadUrlTabRunnable implements Runnable {
    public final MainAct activity;
    public final int tabIndex;
    public final String title;
    public final String referrer;
    public final String url;

    public LoadUrlTabRunnable(String url, int tabIndex, MainAct mainAct, String referrer, String title) {
        this.url = url;
        this.tabIndex = tabIndex;
        this.activity = mainAct;
        this.referrer = referrer;
        this.title = title;
    }

    @Override
    public final void run() {
        try {
            Logger2.INSTANCE.info("goLoadUrl url : " + this.url + ", tabIndex : " + this.tabIndex);
            MainBaseBinding binding = this.activity.mViewDataBinding;
            TabLayout.Tab tab = binding.includedBinding.tabLayout.getTabAt(this.tabIndex);
            // getTabAt returns null for an out-of-range index. The tab is then not selected, but
            // the fragment load is still attempted and any failure is logged below.
            if (tab != null) {
                tab.select();
            }
            this.activity.fragmentAdapter.getFragment(this.tabIndex).loadRequest(this.referrer, this.url, this.title);
        } catch (Exception e2) {
            Logger2.INSTANCE.logException(e2);
        }
    }
}
