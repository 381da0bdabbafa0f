/*
 * Reloads the web view of the current pager page when its tab is selected again, then refreshes
 * the page; the other tab events are ignored.
 */
package app.main;

import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.aldarix.app.view.main.MainAct;

public final class MainTabListener implements TabLayout.OnTabSelectedListener {

    public final MainAct activity;

    public MainTabListener(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Any failure to find the fragment or its web view is ignored, so refreshCurrentPage below
        // still runs.
        try {
            WebView webView = activity.fragmentAdapter.getFragment(activity.mViewDataBinding.includedBinding.viewPager.getCurrentItem()).getWebView();
            if (webView != null) {
                String url = webView.getUrl();
                // With no URL loaded, the reload is skipped.
                if (url != null) {
                    webView.loadUrl(url);
                }
            }
        } catch (Exception ignored) {

        }
        activity.refreshCurrentPage();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

}
