/*
 * Shares the current page to LINE. It records the share as SNS type "3", then looks through the
 * activities that accept a plain-text ACTION_SEND for LINE's chat-selection screen and sends the
 * text straight to it. If no such activity is found, it tries to open LINE's store page and shows
 * a toast. Errors are ignored, and onResume finishes the screen right after onCreate.
 */
package com.aldarix.app.view.share

import io.reactivex.schedulers.Schedulers
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import binding.OutLinkActBinding

import java.util.Locale

import app.base.BaseAct
import app.callbacks2.AppEventCallbacks
import app.link.AppState
import app.remote.ApiManager


import com.aldarix.app.R

class ShareLineAct : BaseAct() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            ApiManager.requestSNSOK(this, "3")
                .subscribeOn(Schedulers.io())
                .subscribe(
                OutLinkActBinding.LINE_SHARE_SUCCESS,
                AppEventCallbacks.COMMON_JSON_SILENT
            )

            // This query intent only needs the action and MIME type, because it is used to list
            // possible targets and is never started.
            val pToshare = "text/plain"

            val intent = Intent(android.content.Intent.ACTION_SEND)
            intent.type = pToshare

            val pm = applicationContext.packageManager
            // Flags 0 means no filtering by match type. On newer Android versions, package
            // visibility rules can limit which activities appear in this list.
            val resInfo = pm.queryIntentActivities(intent, 0)

            var isHasApp = false
            var className = ""
            var packageName = ""
            for (resolveInfo in resInfo) {
                // The class name is lowercased before matching, so the substring check ignores
                // case. The first match wins, and its package and class names are kept for an
                // explicit intent.
                val classLower = resolveInfo.activityInfo.name.lowercase(Locale.getDefault())

                // LINE 채팅 선택 화면을 찾으면 그 액티비티로 공유
                if (classLower.contains("jp.naver.line.android.activity.selectchat")) {
                    packageName = resolveInfo.activityInfo.packageName

                    className = resolveInfo.activityInfo.name
                    isHasApp = true

                    break
                }
            }
            if (isHasApp) {
                val shareSubject = AppState.appVersionName
                val shareUrl = AppState.shareContent
                val shortUrl = AppState.shareShortUrl
                val lineIntent = Intent(Intent.ACTION_SEND)
                lineIntent.type = "text/plain"
                lineIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
                // The text is subject, then URL, then a newline and shortUrl, with empty parts
                // dropped. When both subject and URL are empty, no text extra is added and only
                // the subject extra is sent.
                when {
                    (shareSubject == null || shareSubject == "") && (shareUrl == null || shareUrl == "") -> {}
                    (shareSubject == null || shareSubject == "") && !(shareUrl == null || shareUrl == "") -> {
                        lineIntent.putExtra(Intent.EXTRA_TEXT, shareUrl + "\n" + shortUrl)
                    }
                    !(shareSubject == null || shareSubject == "") && (shareUrl == null || shareUrl == "") -> {
                        lineIntent.putExtra(Intent.EXTRA_TEXT, shareSubject + "\n" + shortUrl)
                    }
                    else -> {
                        lineIntent.putExtra(Intent.EXTRA_TEXT, shareSubject + shareUrl + "\n" + shortUrl)
                    }
                }
                // setClassName sends the intent directly to LINE's chat-selection activity, so the
                // system chooser is skipped.
                lineIntent.setClassName(packageName, className)
                lineIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(lineIntent)
            } else {
                val ctx = applicationContext
                // Opening the store can fail on devices with no market handler. That exception is
                // ignored, and the toast below still shows in every case.
                try {
                    val marketIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "jp.naver.line.android")
                    )
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(marketIntent)
                } catch (e: Exception) {
                }
                Toast.makeText(
                    applicationContext,
                    getString(R.string.share_line_toast_msg),
                    Toast.LENGTH_LONG
                ).show()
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
    }
}
