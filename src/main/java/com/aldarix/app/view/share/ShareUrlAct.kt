/*
 * Records the share as SNS type "5", copies the current short URL to the clipboard, and shows a
 * confirmation toast. It finishes inside onCreate itself, so the screen closes without waiting for
 * onResume.
 */
package com.aldarix.app.view.share

import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast

import app.base.BaseAct
import app.callbacks.DispatchCallback
import app.link.AppState
import app.remote.ApiManager
import app.callbacks2.AppDataCallbacks


import com.aldarix.app.R

class ShareUrlAct: BaseAct() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            ApiManager.requestSNSOK(this, "5")
                .subscribeOn(Schedulers.io())
                .subscribe(
                    AppDataCallbacks.URL_SHARE_ERROR,
                    DispatchCallback.slot27
                )
            // The clipboard gets the short URL, not the content. The toast shows even if copying
            // fails, because the returned boolean is not checked.
            val currentUrl = AppState.shareShortUrl
            val ctx = applicationContext
            copyToClipboard(ctx, currentUrl)
            Toast.makeText(applicationContext,
                getString(R.string.share_url_toast_msg),
                Toast.LENGTH_LONG).show()
        } catch (e : Exception) {
        }
        // finish runs whether or not the share steps threw, because it sits outside the try block.
        finish()
    }

    @SuppressLint("NewApi")
    fun copyToClipboard(context: Context, text: String) : Boolean {
        return try {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val titleLabel = context.resources.getString(R.string.share_url_text)
            val clip = ClipData.newPlainText(titleLabel, text)
            clipboardManager.setPrimaryClip(clip)
            true
        } catch (e : Exception) {
            false
        }
    }

    companion object {
        @JvmField val flags = 0
        @JvmField val INITIAL_VALUE = 0
    }
}
