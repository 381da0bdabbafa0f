/*
 * Routes incoming link intents to deep-link handling or forwards them to the splash screen.
 * onResume calls handleIntent when AppUtils.isActivityRunning reports true; otherwise it retargets
 * the same intent to the splash activity and starts it. It then finishes in either case.
 * handleIntent relies on checkOutsideIntent to set three pending flags first, routes the URL once
 * per set flag, and clears the flags afterwards. The flags are not exclusive, so one intent may be
 * routed more than once.
 */
package com.aldarix.app.view.link

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.base.BaseAct
import config.Config
import app.log.AppUtils
import app.log.Logger2
import com.aldarix.app.R
import com.aldarix.app.view.main.MainAct
import java.util.Locale

class LinkAct : BaseAct() {

    private var isWebLinkPending = false
    private var isSchemeLinkPending = false
    private var isFacebookLinkPending = false

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent must be stored because onResume follows onNewIntent and reads getIntent,
        // which would otherwise still hold the earlier link.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        try {
            if (AppUtils.isActivityRunning(this, LinkAct::class.java.name, packageName + ".view")) {
                handleIntent()
            } else {
                // The component is changed on the existing intent, so the splash screen receives
                // the original action and data.
                getIntent().component = ComponentName(packageName, packageName + ".view.splash.SplashAct")
                startActivity(intent)
            }
            finish()
        } catch (e: Exception) {
            Logger2.getInstance().logException(e)
        }
    }

    // 인텐트에 담긴 링크를 확인해 딥링크로 처리
    private fun handleIntent() {
        try {
            Logger2.getInstance().info("checkIntent intent:" + intent)
            val url = intent.dataString
            if (url != null) {
                checkOutsideIntent(applicationContext)
                if (isWebLinkPending && !url.isBlank()) {
                    val schemeLink = url.lowercase(Locale.getDefault())
                    handleDeepLink(url, schemeLink)
                }

                if (isFacebookLinkPending) {
                    url.contains("http://joburl.kr")
                    val intentLink = "toapp://link?url=$url"
                    val aldarixSchemeLink = url.lowercase(Locale.getDefault())
                    handleDeepLink(intentLink, aldarixSchemeLink)
                }

                if (isSchemeLinkPending) {
                    val aldarixLink = url.lowercase(Locale.getDefault())
                    handleDeepLink(url, aldarixLink)
                }
                if (isWebLinkPending || isSchemeLinkPending || isFacebookLinkPending) {
                    autoLogin()
                }

                if (isWebLinkPending || isSchemeLinkPending || isFacebookLinkPending) {
                    MainAct.instance?.postEmptyMessage(2003)
                    // Replacing the intent with an empty one leaves no data behind, so a later
                    // getIntent cannot repeat the same link.
                    intent = Intent()
                }
            }
            isWebLinkPending = false
            isSchemeLinkPending = false
            isFacebookLinkPending = false

        } catch (e: Exception) {
            Logger2.getInstance().logException(e)
        }
    }

    /**
     *
     * 외부에서 들어온 링크(웹, 페이스북, sampleapp://, 카카오링크)인지 확인
     *
     */
    private fun checkOutsideIntent(context: Context) {
        if (Intent.ACTION_VIEW == intent?.action) {
            if (intent?.data?.host == Config.getWebHost()) {
                isWebLinkPending = true
            } else if ("www.aldarix.co.kr" == intent?.data?.host) {
                isWebLinkPending = true
            }
        }

        // SERVER_TYPE 1 selects the dev app id resource and any other value selects the real one.
        // That id forms the expected Facebook action name.
        val appName = context.getString(if (Config.SERVER_TYPE == 1){
                R.string.dev_facebook_app_id
            } else {
                R.string.real_facebook_app_id
            })

        if (intent?.action != null && intent?.action == "com.facebook.application.$appName") {
            isFacebookLinkPending = true
        }

        // Both scheme checks are substring matches over the whole data string, not checks of the
        // URI scheme itself.
        if (intent?.dataString != null && (intent?.dataString ?: "").contains("sampleapp://")) {
            isSchemeLinkPending = true
        } else if (intent?.dataString != null && (intent?.dataString ?: "").contains("://kakaolink")) {
            isSchemeLinkPending = true
        }

        Logger2.getInstance().info("checkOutSide deeplink : $isSchemeLinkPending, intent : $intent")
    }

}
