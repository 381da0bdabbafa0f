/*
 * Callback contract for WebView page events: load progress, page start, page finish, and load
 * errors with code, description and failing URL.
 */
package app.web;

import android.webkit.WebView;

public interface WebViewEventListener {
    void onProgressChanged(final WebView webView, final int progress);
    void onPageFinished(final WebView webView, final String pageUrl);
    void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl);
    void onPageStarted(final WebView webView, final String pageUrl);
}
