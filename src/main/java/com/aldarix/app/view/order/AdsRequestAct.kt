/*
 * Hosts an ad-request web page in a WebView and pairs it with a native purchase bar, a drawer that
 * lists the products picked on the page. The page drives the screen through numbered messages
 * handled in handleMessage2: adding or removing products, opening login, toggling header buttons,
 * and hiding the bar while certain web layers are open. Native taps call back into the page
 * through `utils.*` JavaScript functions. Dialog results come back in onActivityResult under
 * request 1028 (alarm) and 1029 (inquiry). The static instance, the broadcast receiver registered
 * in onCreate and the WebView are released in onStop or onDestroy.
 */
package com.aldarix.app.view.order

import com.aldarix.app.view.comm.CommAct
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebBackForwardList
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdsRequestAnimationListener
import app.ads.AnimationChainListener
import app.ads.AdsStateRunnable
import app.ads.AppBarFixedBehavior
import app.ads.DrawerClosedListener
import app.ads.DrawerOpenedListener
import app.ads.PayBarRefresher
import app.ads.ViewSlideInListener
import app.ads.ViewSlideOutListener
import app.base.BaseAct
import app.callback.ClickListenerDispatcher
import app.callback.ViewClickListener
import app.click.ClickHandler
import app.ui.click3.ClickDispatcher
import clickaction.CloseButtonClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.aldarix.app.R
import com.aldarix.app.data.PayProductData
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.order.dialog.InquiryLayerDialog
import com.aldarix.app.view.order.dialog.PayAlarmDialog
import com.aldarix.lib.view.JKLinearLayoutManager
import app.databinding.OrderBaseBinding
import app.link.DownloadHelper
import app.link.LoginStore
import app.link.PendingDataStore
import app.log.Logger2
import org.json.JSONObject
import app.prefs.PreferenceUtil
import app.ui.guide.PayProductAdapter
import app.web.WebViewEventListener
import java.util.Locale

/**
 * Implements WebViewEventListener, so the WebView reports progress, page start, page finish and
 * load errors to this activity.
 */
class AdsRequestAct : CommAct(), WebViewEventListener {

    companion object {
        /**
         * Set in onCreate. It is cleared in onStop or onDestroy, but only while it still points at
         * this object, so tearing down an older activity never clears a newer one.
         */
        var instance: AdsRequestAct? = null
    }

    lateinit var mViewDataBinding: OrderBaseBinding
    /**
     * Created in onCreate, so calls made before that go through the safe-call operator and do
     * nothing.
     */
    var purchaseAdapter: PayProductAdapter? = null
    /**
     * Holds the last product JSON received with message 2055. It is parsed into PayProductData
     * through its string form.
     */
    var payJson: JSONObject? = null
    var align: String? = ""
    /**
     * name and state describe the web layer last reported by message 2056. onBackPressed reads
     * state to decide whether Back should first close that layer.
     */
    var name: String? = ""
    var state: String? = ""
    /**
     * Set to true by message 2044 when "goHistoryBackWhenCloseSub" is "1".
     */
    var goHistoryBack: Boolean = false
    /**
     * Set by goCalendar. While it is true, the next 2055 message skips the duplicate check and
     * passes the product to addProduct even if the list already holds it. The flag is reset
     * afterwards.
     */
    var periodSelecting: Boolean = false

    /**
     * These animations are all loaded in onCreate. The pay show and hide animations depend on
     * screen height.
     */
    var fadeInAnimation: Animation? = null
    var payShowAnimation: Animation? = null
    var payHideAnimation: Animation? = null
    var slideUpAnimation: Animation? = null
    var slideDownAnimation: Animation? = null

    /**
     * Registered in onCreate for two actions and unregistered in onDestroy.
     */
    val actionReceiver = ActionReceiver()

    inner class ActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.instance.info("broadcastReceiver intent : " + intent.toString())
                // Finishes the activity unless the sender names this receiver class in
                // "notclosed_classname". For example, an extra equal to ActionReceiver's class
                // name keeps this screen open, while a missing extra closes it.
                if (intent?.action == "ACTION_CLOSE_POPUP") {
                    // notclosed_classname 으로 지정된 리시버는 닫지 않음
                    val notClosed = intent.getStringExtra("notclosed_classname")
                    if (notClosed == null || notClosed != ActionReceiver::class.java.name) {
                        finishWithAnim(-1)
                    }
                } else if (intent?.action == "ACTION_LOGIN_AFTER_WEBVIEW_RELOAD") {
                    // 로그인 후 웹뷰 새로고침
                    mViewDataBinding.webView.reload()
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * super processes each message first. Codes that are not listed fall into the empty else
     * branch.
     */
    override fun handleMessage2(message: Message) {
        super.handleMessage2(message)
        when (message.what) {
            // Picks the URL to reload in this order: the bundle's "url", then the WebView's
            // current URL. Example: the bundle has no url and the WebView shows page A, so
            // previousUrl becomes A and A is loaded again. If neither URL exists, the old
            // previousUrl is loaded if it is non-null.
            2004 -> try {
                val data = message.obj as Bundle?
                if (data != null) {
                    val dataUrl = data.getString("url")
                    if (dataUrl != null) {
                        previousUrl = dataUrl
                    } else {
                        mViewDataBinding.webView.getUrl()?.let { previousUrl = it }
                    }
                } else if (mViewDataBinding.webView.getUrl() != null) {
                    previousUrl = mViewDataBinding.webView.getUrl().toString()
                }

                previousUrl?.let { mViewDataBinding.webView.loadUrl(it) }
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
            // The safe cast lets a missing or non-Bundle obj reach LoginAct as null. The result
            // returns under request code 2021.
            2021 -> {
                // 로그인 호출
                val data = message.obj as? Bundle

                startActivityWithResultDefaults(
                    this,
                    LoginAct::class.java,
                    data,
                    2021,
                    -1
                )

            }
            2039 -> mViewDataBinding.webView.reload()
            2043 -> finishWithAnim(-1)
            // Only the exact strings "true" and "false" change visibility. A missing key or any
            // other value leaves that button as it is.
            2044 -> {
                // 상단 버튼 상태 설정
                val bundle = message.obj as Bundle
                var tempStr = bundle.getString("showbackbtn")
                if ("true" == tempStr) {
                    mViewDataBinding.positiveButton.visibility = View.VISIBLE
                } else if ("false" == tempStr) {
                    mViewDataBinding.positiveButton.visibility = View.GONE
                }

                tempStr = bundle.getString("showclosebtn")
                if ("true" == tempStr) {
                    mViewDataBinding.negativeButton.visibility = View.VISIBLE
                } else if ("false" == tempStr) {
                    mViewDataBinding.negativeButton.visibility = View.GONE
                }

                tempStr = bundle.getString("goHistoryBackWhenCloseSub")
                if ("1" == tempStr) {
                    goHistoryBack = true
                }
            }
            2049 -> onBackPressed()
            // Flow: parse the JSON, convert it with Gson, run the duplicate check, play the show
            // animation, color the bar active, add the product, reveal the drawer and refresh the
            // bar.
            2055 -> {
                // 웹에서 선택한 상품 추가
                val data = message.obj as Bundle
                val sdata = data.getString("json")
                try {
                    payJson = JSONObject(sdata)
                    val product = Gson().fromJson(payJson.toString(), PayProductData::class.java)
                    // periodSelecting : 기간 변경인 경우에는 검사하지 않고 list만 갱신
                    // 이미 담긴 상품(contains)이면 애니메이션만 실행
                    if (periodSelecting == false && purchaseAdapter?.contains(product) == true) {
                        mViewDataBinding.firstImage.startAnimation(fadeInAnimation)
                        periodSelecting = false
                        // Returns from handleMessage2 itself, so none of the adding steps below
                        // run.
                        return
                    }

                    mViewDataBinding.firstImage.visibility = View.GONE
                    mViewDataBinding.firstImage.startAnimation(payShowAnimation)
                    mViewDataBinding.thirdLayout.setBackgroundColor(resources.getColor(R.color.purchase_active_bg))

                    purchaseAdapter?.addProduct(product)
                    // Measures with unspecified specs so the list's measured size reflects the
                    // newly added item.
                    mViewDataBinding.itemList.measure(0, 0)
                    mViewDataBinding.drawer.visibility = View.VISIBLE
                    mViewDataBinding.fourthImage.visibility = View.VISIBLE
                    updatePurchaseBar()
                    periodSelecting = false
                } catch (e: Exception) {
                    Logger2.instance.info("SELECT_PAYPRODUCT e :" + e)
                }
            }
            2056 -> {
                // 웹 레이어 열림/닫힘 상태
                val data = message.obj as Bundle
                name = data.getString("name")
                state = data.getString("state")
                // Only the calendar, prdtGuide and inquire layers move the bar: "open" posts 2060
                // after 200 ms and "close" posts 2061. Other names are still stored in name and
                // state, which onBackPressed uses.
                if (((name == "calendar") || (name == "prdtGuide") || (name == "inquire")) && (state == "open")) {
                    postEmptyMessageDelayed(2060, 200)
                } else if (((name == "calendar") || (name == "prdtGuide") || (name == "inquire")) && (state == "close")) {
                    postEmptyMessageDelayed(2061, 200)
                }
            }
            2058 -> {
                // 구매 바 갱신
                refreshOnUiThread()
            }
            2059 -> {
                // 상품 삭제
                val data = message.obj as Bundle // id : prdt_code , subid : prdt_subcode
                try {
                    val prdtCode = data.getString("id")
                    val prdtSubcode = data.getString("subid")
                    // Removes the product from the adapter only. Nothing is sent back to the page
                    // here.
                    purchaseAdapter?.removeProduct(prdtCode, prdtSubcode)
                } catch (e: Exception) {
                    Logger2.instance.info("DELETE_PAYPRODUCT e :" + e)
                }
            }
            // Hides the drawer and close button, slides the bar down and collapses the app bar
            // with animation.
            2060 -> {
                // DatePick, Option Setting Show 경우 Action Bar 숨기기
                mViewDataBinding.drawer.visibility = View.GONE
                mViewDataBinding.closeButton.visibility = View.GONE
                mViewDataBinding.thirdLayout.startAnimation(slideDownAnimation)
                Logger2.instance.info("collapseTitle ")
                mViewDataBinding.appBar.setExpanded(false, true)
            }
            2061 -> {
                // DatePick, Option Setting 닫은 경우 Action Bar 보이기
                if (purchaseAdapter != null && purchaseAdapter!!.itemCount > 0) {
                    mViewDataBinding.drawer.visibility = View.VISIBLE
                }
                mViewDataBinding.closeButton.visibility = View.VISIBLE
                mViewDataBinding.thirdLayout.startAnimation(slideUpAnimation)
                expandTitle()
            }
            2062 -> {
                // 웹 스크립트 함수 호출
                val msgvalue = message.obj
                // Calls the script function whose name is held in DownloadHelper.referer, passing
                // obj as one quoted string. Example: obj 42 produces referer("42");.
                mViewDataBinding.webView.evaluateJavascript(DownloadHelper.referer + "(" + jsString(msgvalue) + ");", null)
            }
            2090 -> {
                // obj's string form is loaded as a URL with no checks.
                mViewDataBinding.webView.loadUrl(message.obj.toString())
            }
            2099 -> sendJsResult(mViewDataBinding.webView, message.obj.toString())
            else -> {
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request 1028 comes from the PayAlarmDialog launches. RESULT_CANCELED confirms the
        // pending JS dialog result and finishes if the result intent has back=true. Any other
        // result cancels the pending result. Both steps are skipped when no result is pending.
        if (requestCode == 1028) {
            if (resultCode == RESULT_CANCELED) {
                val jsResult = mViewDataBinding.webView.getJsResult()
                jsResult?.confirm()

                if (intent?.getBooleanExtra("back", false) == true)
                    finishWithAnim(-1)
            } else {
                val jsResult = mViewDataBinding.webView.getJsResult()
                jsResult?.cancel()
            }
        } else if (requestCode == 1029) {
            // Request 1029 comes from showInquiryDialog. Result codes 5 to 8 pick an action, and
            // any other code is ignored.
            when (resultCode) {
                5 -> {
                    try {
                        val intent =
                            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:helpdesk@support.example"))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mActivity.startActivity(intent)
                    } catch (e: Exception) {
                        Logger2.instance.logException(e)
                    }
                }
                6 -> {
                    try {
                        // Notifies the page first, then opens the dialer with a fixed number.
                        mViewDataBinding.webView.loadUrl("javascript:utils.appTelSend();")
                        val intent =
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel://0000-0000"))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mActivity.startActivity(intent)
                    } catch (e: Exception) {
                        Logger2.instance.logException(e)
                    }
                }

                7 -> {
                    Logger2.instance.info("goInquiry ")
                    // Asks the page to show its inquiry layer rather than opening a native screen.
                    mViewDataBinding.webView.loadUrl("javascript:utils.appInquireShow();")
                }

                8 -> {
                    try {
                        mViewDataBinding.webView.loadUrl("javascript:utils.appTelSend();")
                        // Uses the phone of the first repManager entry. An empty list throws, and
                        // the exception is logged after the page has already been notified.
                        val phone =
                            LoginStore.loginInfo.repManager
                                ?.get(0)?.phone

                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel://$phone"))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mActivity.startActivity(intent)
                    } catch (e: Exception) {
                        Logger2.instance.logException(e)
                    }
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        instance = this
        mViewDataBinding = DataBindingUtil.setContentView(this, R.layout.act_adsrequest)

        // Extras are chosen in this order: the saved "restore_bundle" on recreation, then a Bundle
        // parked in PendingDataStore under "intent_data_id", then the intent's own extras.
        if (savedInstanceState != null) {
            extras = savedInstanceState.getBundle("restore_bundle")
        } else {
            val key = intent.getStringExtra("intent_data_id")
            if (key != null){
                val pending = PendingDataStore.pending
                val data = pending[key]
                // The key is removed even if its value is not a Bundle, so each parked entry is
                // read at most once.
                pending.remove(key)
                if ((data != null) && (data is Bundle)) {
                    extras = data
                }
            }
            if (extras == null)
                extras = intent.extras
        }
        val bundle = extras
        if (bundle != null) {
            pageUrl = bundle.getString("uitype") // 6 : Back, 7 : Close
            urlType = bundle.getString("urltype")
            previousUrl = bundle.getString("url")
            subUrl = bundle.getString("title")
            align = bundle.getString("align") ?: ""
            bundle.getString("run_from")

            // Turns absent values into empty strings, but only when a bundle exists. Later
            // comparisons and setText then get a string.
            pageUrl ?: run { pageUrl = "" }
            urlType ?: run { urlType = "" }
            previousUrl ?: run { previousUrl = "" }
            subUrl ?: run { subUrl = "" }
        }

        mViewDataBinding.fourthText.setText(subUrl)
        mViewDataBinding.firstLayout.setOnClickListener(ClickHandler(this, 3))
        mViewDataBinding.positiveButton.setOnClickListener(ClickListenerDispatcher(this, 5))
        slideDownAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.purchase_slide_down)
        slideUpAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.purchase_slide_up)

        slideDownAnimation?.setAnimationListener(ViewSlideOutListener(this))
        slideUpAnimation?.setAnimationListener(ViewSlideInListener(this))

        mViewDataBinding.fourthLayout.visibility = View.GONE
        mViewDataBinding.thirdImage.visibility = View.GONE
        mViewDataBinding.thirdText.visibility = View.GONE
        mViewDataBinding.firstText.setText(this.getString(R.string.purchasebar_button_msg))
        mViewDataBinding.firstText.textSize = 16f

        fadeInAnimation =
            AnimationUtils.loadAnimation(applicationContext, R.anim.fade_show)
        fadeInAnimation?.setAnimationListener(AnimationChainListener(this))
        // Chooses the animation set by pixel height. Example: 1920 uses the xhdpi files, while
        // exactly 1280 uses the hdpi files.
        if (resources.displayMetrics.heightPixels > 1280) {
            payHideAnimation =
                AnimationUtils.loadAnimation(applicationContext, R.anim.payselect_hide_xhdpi)
            payShowAnimation =
                AnimationUtils.loadAnimation(applicationContext, R.anim.payselect_show_xhdpi)
        } else {
            payHideAnimation =
                AnimationUtils.loadAnimation(applicationContext, R.anim.payselect_hide_hdpi)
            payShowAnimation =
                AnimationUtils.loadAnimation(applicationContext, R.anim.payselect_show_hdpi)
        }
        // Only the hide animation gets a listener. The show animation started by 2055 runs without
        // one.
        payHideAnimation?.setAnimationListener(AdsRequestAnimationListener(this))

        mViewDataBinding.negativeButton.setOnClickListener(ClickDispatcher(this, 4))

        // uitype "6" shows only the back button and "7" shows only the close button. Other values
        // keep the layout defaults until message 2044 changes them.
        if (pageUrl == "6")
        {
            mViewDataBinding.negativeButton.visibility = View.GONE
            mViewDataBinding.positiveButton.setVisibility(View.VISIBLE)
        }
        else if (pageUrl == "7")
        {
            mViewDataBinding.positiveButton.setVisibility(View.GONE)
            mViewDataBinding.negativeButton.visibility = View.VISIBLE
        }

        // Shows the animated spinning drawable in secondImage, with Glide caching it on disk.
        Glide.with(this)
            .load(R.drawable.spinning)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mViewDataBinding.secondImage)

        mViewDataBinding.webView.setupWebView(this)
        mViewDataBinding.webView.measure(0, 0)

        val webSettings = mViewDataBinding.webView.getSettings()
        webSettings.setBuiltInZoomControls(true)

        // restoreState returns null when it cannot restore anything. In that case, and on every
        // fresh start, previousUrl is loaded instead.
        var result: WebBackForwardList? = null

        if (savedInstanceState != null) {
            result = mViewDataBinding.webView.restoreState(savedInstanceState)
        }

        if (result == null) {
            if (previousUrl != null)
                mViewDataBinding.webView.loadUrl(previousUrl!!)
        }

        // Measuring here gives thirdLayout a measuredHeight before the first layout pass.
        // setPurchaseButtonHeight below needs that height.
        mViewDataBinding.thirdLayout.measure(0, 0)
        mViewDataBinding.thirdLayout.setOnClickListener(ViewClickListener(this, 5))
        mViewDataBinding.fourthImage.setClickable(true)

        val layoutManager = JKLinearLayoutManager(applicationContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mViewDataBinding.itemList.layoutManager = layoutManager
        mViewDataBinding.itemList.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        purchaseAdapter = PayProductAdapter(this, mViewDataBinding.itemList)
        mViewDataBinding.itemList.adapter = purchaseAdapter

        mViewDataBinding.drawer.setAdsRequestActivity(this)
        mViewDataBinding.drawer.webView = mViewDataBinding.webView
        mViewDataBinding.drawer.recyclerView = mViewDataBinding.itemList
        // Example: heightPixels 2000 gives a maximum bar height of 1500 and a topMargin of 500, so
        // the drawer fills the lower three quarters.
        mViewDataBinding.drawer.purchaseBarMaxHeight =
            (resources.displayMetrics.heightPixels * 0.75f).toInt() // 화면의 75%
        val drawerLayoutParams =
            mViewDataBinding.drawer.layoutParams as RelativeLayout.LayoutParams // topMargin : 화면의 25%
        drawerLayoutParams.topMargin = (resources.displayMetrics.heightPixels * 0.25f).toInt()
        mViewDataBinding.drawer.layoutParams = drawerLayoutParams
        mViewDataBinding.drawer.setPurchaseButtonHeight(mViewDataBinding.thirdLayout.measuredHeight)
        mViewDataBinding.drawer.setOnDrawerOpenListener(DrawerOpenedListener(this))
        mViewDataBinding.drawer.setOnDrawerCloseListener(DrawerClosedListener(this))
        // The drawer stays hidden until the first product arrives through 2055. The close button
        // stays hidden until message 2061.
        mViewDataBinding.drawer.visibility = View.GONE

        mViewDataBinding.closeButton.visibility = View.GONE
        mViewDataBinding.closeButton.setOnClickListener(CloseButtonClickListener(this, 1))

        // Appbar 드래그 동작 설정
        val coordinatorLayoutParams =
            mViewDataBinding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        // Replaces the app bar's behavior with a fresh AppBarLayout.Behavior whose drag callback
        // is AppBarFixedBehavior, which decides whether dragging is allowed.
        val behavior = AppBarLayout.Behavior()
        behavior.setDragCallback(AppBarFixedBehavior())
        coordinatorLayoutParams.behavior = behavior

        expandTitle()

        // The guide opens on each creation while "Guide_Show" is true. A missing preference counts
        // as true.
        if (PreferenceUtil.get(applicationContext).getBoolean("Guide_Show", true))
            startActivityWithDefaults(AdsGuideAct::class.java, null, -1)

        // 팝업 닫기 및 로그인 후 웹뷰 새로고침 처리
        val filter = IntentFilter("ACTION_CLOSE_POPUP")
        filter.addAction("ACTION_LOGIN_AFTER_WEBVIEW_RELOAD")
        // This registration is paired with unregisterReceiver in onDestroy.
        registerReceiver(actionReceiver, filter)
    }

    /**
     * Writes the current page URL into extras before saving, so a recreated activity reads it back
     * as "url" and reloads where the user was. With no extras, nothing is saved.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        val bundle = extras
        if (bundle != null) {
            val webUrl = mViewDataBinding.webView.getUrl()
            if (webUrl != null) {
                bundle.putString("url", webUrl)
            }
            outState.putBundle("restore_bundle", bundle)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Animated expansion. It is called at the end of onCreate and on message 2061.
     */
    fun expandTitle() {
        Logger2.instance.info("expandTitle ")
        mViewDataBinding.appBar.setExpanded(true, true)
    }


    /**
     * strMsg becomes the dialog message, and the other two parameters are not read. The dialog
     * runs under request 1028 with confirm=true and back=true.
     */
    fun showPayAlarm(showPaySelect: Boolean, strMsg: String?, isRequest: Boolean) {
        try {
            val data = Intent(this, PayAlarmDialog::class.java)
            data.putExtra("confirm", true)
            data.putExtra("title", "알림")
            data.putExtra("msg", strMsg)
            data.putExtra("back", true)
            startActivityForResult(data, 1028)
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    override fun onProgressChanged(view: WebView, progress: Int) {
        Logger2.instance.info("onProgressChanged value : $progress")
        // Hides the loading text once progress passes 80. For example, 81 hides it and 80 does
        // not. onPageStarted shows it again.
        if (progress > 80) {
            mViewDataBinding.secondText.visibility = View.GONE
        }
    }

    /**
     * Load errors are only logged, and the page is left as the WebView shows it.
     */
    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
        Logger2.instance.info("onWebReceivedError errorCode : $errorCode,description : $description,failingUrl : $failingUrl")
    }

    override fun onPageStarted(webView: WebView, str: String) {
        try {
            Logger2.instance.info("onWebPageStarted url : $str")
            mViewDataBinding.secondText.visibility = View.VISIBLE
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun onPageFinished(webView: WebView, str: String) {
        try {
            Logger2.instance.info("onWebPageFinished url : $str")
            mViewDataBinding.secondText.visibility = View.GONE
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Back is handled in this order: close an open web layer, then step back in WebView history,
     * then ask for confirmation if the bar holds products, otherwise finish.
     */
    override fun onBackPressed() {
        try {
            // Lowercasing makes "OPEN" count as open too.
            if (state?.lowercase(Locale.getDefault()) == "open") {
                if (name == null) {
                    name = ""
                }
                mViewDataBinding.webView.evaluateJavascript("utils.appLayerHide(" + jsString(name) + ");", null)
                // State is set to close locally, so the next Back press moves on to history even
                // if the page sends no 2056 close message.
                state = "close"
                if (name == "calendar") {
                    runOnUiThread(AdsStateRunnable(this, 0))
                }
            } else if (mViewDataBinding.webView.canGoBack()) {
                mViewDataBinding.webView.goBack()
            } else {
                // Clears history before the exit decision, so a Back press after a cancelled
                // dialog has nothing to go back to.
                mViewDataBinding.webView.clearHistory()
                purchaseAdapter?.let {
                    if (it.itemCount > 0) {
                        val msg =
                            this.getString(R.string.recruit_ads_apply_back_msg)
                        showPayAlarm(true, msg, true)
                    } else {
                        finishWithAnim(-1)
                    }
                } ?: run {
                    finishWithAnim(-1)
                }
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * Opens the inquiry dialog whenever the options menu is created. Returning false means no menu
     * is displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        showInquiryDialog()
        return false
    }

    override fun onDestroy() {
        try {
            if (instance === this) instance = null
            // When finishing, onStop has already destroyed the WebView, so it is destroyed here
            // only in the non-finishing case. Exceptions are logged so that super.onDestroy still
            // runs.
            if (!isFinishing) {
                mViewDataBinding.webView.destroy()
            }
            unregisterReceiver(actionReceiver)
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Teardown detaches the WebView from secondLayout and drops its chrome client and its
        // "android" script interface before destroying it.
        if (isFinishing) {
            try {
                if (instance === this) instance = null
                // 종료 중인 경우에만 onStop에서 webView를 destroy 시킨다
                mViewDataBinding.secondLayout.removeView(mViewDataBinding.webView)
                mViewDataBinding.webView.webChromeClient = null

                mViewDataBinding.webView.removeJavascriptInterface("android")
                mViewDataBinding.webView.removeAllViews()
                mViewDataBinding.webView.destroy()
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }
    }

    fun closeScreen() {
        finishWithAnim(-1)
    }

    // 구매 바 갱신
    fun refreshOnUiThread() {
        runOnUiThread {
            updatePurchaseBar()
        }
    }

    /**
     * Asks the page to open period selection for this id, for example utils.appPeriodSelect('12').
     * It also sets periodSelecting, so the product the page sends back through 2055 bypasses the
     * duplicate check.
     */
    fun goCalendar(id: Long) {
        Logger2.instance.info("goCalendar id : $id")
        mViewDataBinding.webView.loadUrl("javascript:utils.appPeriodSelect('$id');")
        periodSelecting = true
    }

    // 구매 바에서 선택한 상품 보기: the page shows that product (its product layer)
    fun selectProduct(id: Long) {
        Logger2.instance.info("selectProduct id : $id")
        mViewDataBinding.webView.loadUrl("javascript:utils.appPrdtSelect('$id');")
    }

    /**
     * Delegates to selectProduct. It selects a product in the page and does not load a URL.
     */
    fun loadUrl(id: Long) = selectProduct(id)

    /**
     * The id is inserted inside single quotes and subid goes through jsString. The bar is
     * refreshed right after the script is queued.
     */
    fun goDeletePayProduct(id: Long, subid: String) {
        Logger2.instance.info("goDeletePayProduct id : $id")
        mViewDataBinding.webView.evaluateJavascript("utils.appPrdtDelete('$id'," + jsString(subid) + ");", null)
        updatePurchaseBar()
    }

    /**
     * Builds a JSON-quoted JavaScript string literal. Example: a"b becomes "a\"b". A null value
     * becomes the text "null" because toString runs first.
     */
    private fun jsString(value: Any?): String {
        return JSONObject.quote(value.toString())
    }

    fun loadWebUrl(type: String?, url: String, param: String?, target: String?) {
        // "POST" sends param through postOrLoadUrl. Any other type, including null, uses a plain
        // loadUrl.
        if (type == "POST") {
            mViewDataBinding.webView.postOrLoadUrl(url, param)
        } else {
            mViewDataBinding.webView.loadUrl(url)
        }
    }


    fun updatePurchaseBar() {
        // Posts PayBarRefresher with 0 to the UI thread. On the main thread, runOnUiThread runs it
        // immediately.
        runOnUiThread(PayBarRefresher(this, 0))
    }

    fun showInquiryDialog() {
        try {
            val bundle = Bundle()
            // "adsrequest" is set to true for the dialog. Its result codes come back under 1029
            // and are handled in onActivityResult.
            bundle.putBoolean("adsrequest", true)

            startActivityWithResultDefaults(
                this,
                InquiryLayerDialog::class.java,
                bundle,
                1029,
                -1
            )
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * Same as showPayAlarm, but the caller sets the confirm flag and no "back" extra is sent. A
     * cancelled result finishes the activity only if the returned intent itself carries back=true.
     */
    fun showPayAlarmWithConfirm(isConfirm: Boolean, strMsg: String) {
        try {
            val data = Intent(this, PayAlarmDialog::class.java)
            data.putExtra("confirm", isConfirm)
            data.putExtra("title", "알림")
            data.putExtra("msg", strMsg)
            startActivityForResult(data, 1028)
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }
}
