/*
 * Opens the mail composer with the current page's subject and links. It records the share as SNS
 * type "4", fills a mailto intent from the app state, and starts it through the base class's
 * stored activity. Any exception is logged, and a missing mail app also shows a short toast.
 * onResume then finishes this screen.
 */
package com.aldarix.app.view.share

import io.reactivex.schedulers.Schedulers
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import android.net.Uri
import android.os.Bundle

import app.base.BaseAct
import app.callbacks.ResultCallback
import app.dispatch.RouterCallback
import app.link.AppState
import app.log.Logger2
import app.remote.ApiManager


class ShareMailAct: BaseAct() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            ApiManager.requestSNSOK(this, "4")
                .subscribeOn(Schedulers.io())
                .subscribe(
                RouterCallback.ROUTE_22,
                ResultCallback.CASE_22
            )

            val shareSubject = AppState.appVersionName
            val shareUrl = AppState.shareContent
            val shortUrl = AppState.shareShortUrl
            // The mailto URI has no address, so the user picks the recipient, and ACTION_SENDTO
            // limits the targets to apps that handle mailto.
            val mailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            // Example: subject "A" and URL "u" give the mail subject "Au" and the text "Au", a
            // newline, then shortUrl. When both are empty, no branch matches and the mail opens
            // with no subject or text.
            when {
                // shortUrl is appended as it is, so a null short URL appears in the text as
                // "null".
                shareSubject?.isNotEmpty() == true && shareUrl?.isNotEmpty() == true -> {
                    val text = shareSubject + shareUrl
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, text)
                    val text1 = shareSubject + shareUrl + "\n" + shortUrl
                    mailIntent.putExtra(Intent.EXTRA_TEXT, text1)
                }
                shareSubject?.isNotEmpty() == true && shareUrl.isNullOrEmpty() -> {
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
                    val text = shareSubject + "\n" + shortUrl
                    mailIntent.putExtra(Intent.EXTRA_TEXT, text)
                }
                shareSubject.isNullOrEmpty() && shareUrl?.isNotEmpty() == true -> {
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, shareUrl)
                    val text = shareUrl + "\n" + shortUrl
                    mailIntent.putExtra(Intent.EXTRA_TEXT, text)
                }
            }
            // The flags are assigned, not added, so they replace any flags set on the intent
            // earlier.
            mailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // When nothing handles mailto, startActivity throws ActivityNotFoundException, and the
            // catch block turns it into the toast.
            BaseAct.mActivity.startActivity(mailIntent)
        } catch (e : Exception) {
            Logger2.instance.logException(e)
            if (e is ActivityNotFoundException) {
                Toast.makeText(applicationContext, "No mail app available", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        finish()
    }

    companion object {
        @JvmField val flags = 0
        @JvmField val `$r8$clinit` = 0
    }
}
