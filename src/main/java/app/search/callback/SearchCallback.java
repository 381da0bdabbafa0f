/*
 * Callback receiving a LoginHistoryInfo result and whether to scroll to top.
 */
package app.search.callback;

import app.loginhistory.LoginHistoryInfo;

public interface SearchCallback {
    void onResult(LoginHistoryInfo listData, boolean isScrollTop);
}
