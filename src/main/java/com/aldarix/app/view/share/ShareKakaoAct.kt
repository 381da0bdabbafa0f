/*
 * Sends a KakaoTalk text share from a background thread started in onCreate, using the app state's
 * subject, content and short URL. The SDK callback switches back to the UI thread. There it either
 * launches the returned intent from the application context, or logs the error and shows a toast.
 */
package com.aldarix.app.view.share

import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import android.widget.Toast

import app.base.BaseAct
import app.callbacks.DispatchCallback
import app.callbacks2.AppDataCallbacks
import app.link.AppState
import app.log.Logger2
import app.remote.ApiManager

import com.aldarix.app.R
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Link
import com.kakao.sdk.template.model.TextTemplate


class ShareKakaoAct: BaseAct() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The share work runs on its own thread so onCreate returns at once; onResume then
            // finishes the screen.
            val thread: Thread = Thread { shareKakao() }
            thread.start()

        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /** Logs the share (Sns_Type 1) and sends the page to KakaoTalk; its link reopens the page in the app. */
    private fun shareKakao() {
        ApiManager.requestSNSOK(this, "1")
            .subscribeOn(Schedulers.io())
            .subscribe(AppDataCallbacks.KAKAO_SHARE_ERROR, DispatchCallback.slot26)

        // Null state values become empty strings, so the template text is the subject followed by
        // the content. The first two link arguments are both the short URL, and the third adds the
        // prefix: pageUrl "p" gives "url=p".
        val shareSubject = AppState.appVersionName ?: ""
        val shareUrl = AppState.shareContent ?: ""
        val pageUrl = AppState.shareShortUrl ?: ""
        val template = TextTemplate(shareSubject + shareUrl, Link(pageUrl, pageUrl, "url=" + pageUrl))
        val ctx = applicationContext
        ShareClient.instance.shareDefault(ctx, template) { intent, error ->
            runOnUiThread {
                if (intent != null) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the
                    // application context and not from this activity.
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent)
                } else {
                    Logger2.instance.info("ShareKakaoAct error : " + error)
                    Toast.makeText(ctx, getString(R.string.kakaotalk_error_msg), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        finish()
    }

    companion object {
        @JvmField val flags = 0
        @JvmField val INITIAL_VALUE = 0
    }
}
