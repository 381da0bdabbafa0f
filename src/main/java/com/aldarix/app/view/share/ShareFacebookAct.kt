/*
 * When the screen is created, it builds a Facebook link share from the shared app state. It merges
 * the body and URL text, records the share with the server as SNS type "2", and opens the SDK
 * share dialog with the short URL. Exceptions are ignored. The first onResume follows onCreate
 * directly, so the screen finishes right after the dialog is shown.
 */
package com.aldarix.app.view.share

import io.reactivex.schedulers.Schedulers
import android.net.Uri
import android.os.Bundle

import app.callbacks2.AppEventCallbacks
import app.base.BaseAct
import app.dispatch.RouterCallback
import app.link.AppState
import app.remote.ApiManager

import com.facebook.share.model.ShareLinkContent

import com.facebook.share.widget.ShareDialog


class ShareFacebookAct : BaseAct() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        try{
            var shareHeader = AppState.appTitle
            var shareBody = AppState.appVersionName
            var shareUrl = AppState.shareContent
            var shortUrl = AppState.shareShortUrl

            // Example: body "A" and URL "u" give "Au". An empty body with URL "u" gives "u". A
            // non-empty body with an empty URL stays unchanged.
            if ((null == shareBody ||  "" == shareBody) ||
                ((null == shareUrl) ||  (""== shareUrl)) ) {
                if ((null == shareBody ||  "" == shareBody) &&
                    !((null == shareUrl) ||  (""== shareUrl))) {
                    shareBody = shareUrl
                }
            } else {
                shareBody = shareBody + shareUrl
            }

            // The request is subscribed on an IO scheduler with no observeOn, so its callbacks run
            // off the main thread.
            ApiManager.requestSNSOK(this, "2")
                .subscribeOn(Schedulers.io())
                .subscribe(
                    AppEventCallbacks.LINE_SHARE_ERROR,
                    RouterCallback.ROUTE_21
                )

            // The SDK's link content carries no image, so both branches share the body as the quote.
            // shortUrl is always the content URL.
            when {
                shareHeader == null || shareHeader == "" -> {
                    val content = ShareLinkContent.Builder()
                        .setQuote(shareBody)
                        .setContentUrl(Uri.parse(shortUrl))
                        .build()
                    ShareDialog.show(this, content)
                }
                else -> {
                    val content = ShareLinkContent.Builder()
                        .setQuote(shareBody)
                        .setContentUrl(Uri.parse(shortUrl))
                        .build()
                    ShareDialog.show(this, content)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        finish()
    }

    companion object {
        @JvmField val INITIAL_VALUE = 0
        @JvmField val `$r8$clinit` = 0
    }
}
