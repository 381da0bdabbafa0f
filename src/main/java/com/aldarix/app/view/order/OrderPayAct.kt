/*
 * Hosts an order and payment flow in a WebView, with an app bar whose title, back, close and
 * inquiry controls are driven by the page. onCreate takes its start bundle from PendingDataStore
 * by id, from the intent, or from saved state, then either restores the WebView history or loads
 * the start URL. Page events arrive as handler messages in handleMessage2, which update the
 * header, reload, open login, close or go back, and record the layer state that steers
 * onBackPressed. Leaving the start page shows PayAlarmDialog, and onActivityResult uses its answer
 * to confirm or cancel the WebView's pending JS result. A static instance lets callers reach the
 * live activity, and a broadcast can close it.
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
import android.view.View
import android.webkit.JsResult
import android.webkit.WebBackForwardList
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.ads.AppBarFixedBehaviorCompact
import app.base.BaseAct
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.aldarix.app.R
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.order.dialog.PayAlarmDialog
import app.databinding.AppBarWebBaseBinding
import app.log.Logger2
import app.link.LoginStore
import app.link.PendingDataStore
import app.web.WebViewEventListener
import java.util.Locale

// 주문/결제 페이지(WebView)
class OrderPayAct : CommAct(), WebViewEventListener {
    /**
     * Assigned by setContentView in onCreate; every callback reaches views through it, and any use
     * before that assignment throws.
     */
    lateinit var mViewDataBinding: AppBarWebBaseBinding
    var goHistoryBack = false
    /**
     * Copied from the start URL in onCreate; onBackPressed compares the current page with it to
     * decide when to ask before leaving, and reloads it after a failed payment or when stepping
     * back onto a payment host.
     */
    var initialUrl: String? = null
    /**
     * Name and state of the page layer last reported by message 2056; while the state is "open",
     * back hides that layer instead of navigating.
     */
    var elementName: String? = ""
    var elementState: String? = ""
    /**
     * Either "center" or "left"; any other value leaves both title views as they were.
     */
    var align: String? = ""

    companion object {
        /**
         * Points at the most recently created activity; onStop and onDestroy clear it only while
         * it still refers to themselves, so an older instance's teardown does not unset a newer
         * one.
         */
        private var instance: OrderPayAct? = null

        fun getInstance(): OrderPayAct? {
            return instance
        }
    }

    override fun handleMessage2(msg: Message) {
        super.handleMessage2(msg)
        when(msg.what){
            // With no payload it reloads the current WebView URL; with a bundle it prefers its
            // "url", then the current URL, then the previous value. The chosen URL is stored in
            // previousUrl before loading.
            2004 -> {
                try {
                    val obj = msg.obj
                    if (obj == null) {
                        if (mViewDataBinding.webView.url != null) {
                            previousUrl = "${mViewDataBinding.webView.url}"
                        }
                    } else {
                        val url = (obj as Bundle).getString("url")
                        previousUrl = url ?: mViewDataBinding.webView.url ?: previousUrl
                    }
                    previousUrl?.let {
                        mViewDataBinding.webView.loadUrl(it)
                    }
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                }
            }
            // Opens LoginAct for result code 2021, passing msg.obj through when it is a Bundle and
            // null otherwise.
            2021 -> {
                val bundle = msg.obj as? Bundle
                startActivityWithResultDefaults(this, LoginAct::class.java, bundle, 2021, -1)
            }
            2043 -> {
                goClose()
            }
            2049 -> {
                onBackPressed()
            }
            2056 -> {
                // 주소검색/문의 레이어의 열림/닫힘 상태 반영
                val bundle = msg.obj as Bundle
                elementName = bundle.getString("name")
                elementState = bundle.getString("state")
                // Only these three layer names toggle btnBack; other names still update
                // elementName and elementState, which onBackPressed then acts on.
                val isLayer = elementName == "div_addrSearch" || elementName == "inquire" || elementName == "inquiry"
                if (isLayer && elementState == "open") {
                    runOnUiThread { mViewDataBinding.btnBack.visibility = View.VISIBLE }
                } else if (isLayer && elementState == "close") {
                    runOnUiThread { mViewDataBinding.btnBack.visibility = View.GONE }
                }
            }
            2044 -> {
                val bundle = msg.obj as Bundle

                // subUrl keeps the title so onBackPressed can recognise the failure page by it; a
                // null title leaves both text views unchanged.
                subUrl = bundle.getString("title")
                subUrl?.let {
                    mViewDataBinding.tvTitle.text = it
                    mViewDataBinding.tvLeftTitle.text = it
                }

                val showClose: String?

                align = bundle.getString("align")
                // A missing or empty align falls back to center, so an update that omits align
                // turns a left title back to centred.
                if(align.isNullOrEmpty()){
                    align = "center"
                }
                if (align == "center"){
                    mViewDataBinding.tvTitle.visibility = View.VISIBLE
                    mViewDataBinding.tvLeftTitle.visibility = View.GONE
                } else if(align == "left") {
                    mViewDataBinding.tvTitle.visibility = View.GONE
                    mViewDataBinding.tvLeftTitle.visibility = View.VISIBLE
                }

                // Each flag below acts only on the exact strings "true" or "false"; absent or
                // other values keep the current visibility, so a page can change one button
                // without resending the others.
                val backButton = bundle.getString("showbackbtn")
                if (backButton != null && backButton == "true") {
                    mViewDataBinding.btnBack.visibility = View.VISIBLE
                } else if (backButton != null && backButton == "false") {
                    mViewDataBinding.btnBack.visibility = View.GONE
                }

                showClose = bundle.getString("showclosebtn")
                if (showClose != null && showClose == "true") {
                    mViewDataBinding.btnClose.visibility = View.VISIBLE
                } else if (showClose != null && showClose == "false") {
                    mViewDataBinding.btnClose.visibility = View.GONE
                }

                val showInquiryBtn = bundle.getString("showinquirybtn")
                if (showInquiryBtn != null && showInquiryBtn == "true") {
                    mViewDataBinding.rlInquiry.visibility = View.VISIBLE
                } else if (showInquiryBtn != null && showInquiryBtn == "false") {
                    mViewDataBinding.rlInquiry.visibility = View.GONE
                }

                // Set only on the value "1"; no branch in this handler sets it back to false.
                val gobackUseInquiry = bundle.getString("goHistoryBackWhenCloseSub")
                if(gobackUseInquiry != null && gobackUseInquiry == "1"){
                    goHistoryBack = true
                }
            }
        }
    }

    /**
     * Finishes this activity on the ACTION_CLOSE_POPUP broadcast unless the notclosed_classname
     * extra matches javaClass.name as evaluated here; errors inside the callback are swallowed.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.instance.info("broadcastReceiver intent : " + intent?.toString())
                if (intent?.action == "ACTION_CLOSE_POPUP") {
                    val omitPopupCls = intent.getStringExtra("notclosed_classname")
                    if (omitPopupCls == null || omitPopupCls != javaClass.name) {
                        finishWithAnim(RESULT_OK)
                    }
                }
            } catch (ignored: Exception) { }
        }
    }

    /**
     * @param isConfirm 팝업 Yes, No 버튼 나타내고 선택가능하게 하는것
     * @param msg       팝업창에 나타낼 메세지
     * @param isBack    이전페이지로 돌아갈것이냐, 닫을것이냐
     */
    fun showDialog(isConfirm: Boolean, msg: String, isBack: Boolean) {
        try {
            val intent = Intent(this, PayAlarmDialog::class.java)
            intent.putExtra("confirm", isConfirm)
            intent.putExtra("title", "알림")
            intent.putExtra("msg", msg)
            intent.putExtra("back", isBack)
            // Request code 1028 routes the dialog's answer back to onActivityResult.
            this.startActivityForResult(intent, 1028)
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    fun goClose() {
        finishWithAnim(RESULT_OK)
    }

    /**
     * 타이틀 펼치기
     */
    fun expandTitle() {
        Logger2.instance.info("expandTitle ")
        // Animated expand; onCreate calls it so the header starts open.
        mViewDataBinding.appBar.setExpanded(true, true)
    }

    /**
     * 웹뷰 리로드
     */
    fun goReload() {
        Logger2.instance.info("goReload")
        mViewDataBinding.webView.reload()
    }

    //BroadCast를 Unregister해주는 메소드
    override fun onDestroy() {
        try {
            if (instance === this) instance = null
            // When the activity is not finishing, for example on a configuration change, the
            // WebView is destroyed here; when it is finishing, onStop has already torn it down.
            if (!isFinishing) {
                mViewDataBinding.webView.destroy()
            }
            // Pairs with registerReceiver at the end of onCreate; a failure here is logged and
            // super.onDestroy still runs.
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Only when finishing: the WebView is removed from its parent, loses its chrome client and
        // the "android" JS interface, then is destroyed.
        if (isFinishing) {
            try {
                if (instance === this) instance = null
                //webView destroy
                mViewDataBinding.rlWebview.removeView(mViewDataBinding.webView)
                mViewDataBinding.webView.setWebChromeClient(null)
                mViewDataBinding.webView.removeJavascriptInterface("android")
                mViewDataBinding.webView.removeAllViews()
                mViewDataBinding.webView.destroy()
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }
    }

    override fun onPageStarted(webView: WebView, s: String) {
        try {
            Logger2.instance.info("onWebPageStarted url : $s")
            mViewDataBinding.rlProgress.visibility = View.VISIBLE
        } catch (ignored: Exception) { }
    }

    override fun onPageFinished(webView: WebView, s: String) {
        try {
            Logger2.instance.info("onWebPageFinished url : $s")
            mViewDataBinding.rlProgress.visibility = View.GONE
        } catch (ignored: Exception) { }
    }

    override fun onReceivedError(webView: WebView, errorCode: Int, s: String, failUrl: String) {
        Logger2.instance.info("onWebReceivedError errorCode : $errorCode,description : $s,failingUrl : $failUrl")
    }

    override fun onProgressChanged(webView: WebView, value: Int) {
        Logger2.instance.info("onProgressChanged value : $value")
        // Hides the spinner once progress passes 80, before onPageFinished; a value of 81 already
        // clears it, 80 does not.
        if (value > 80) {
            mViewDataBinding.rlProgress.visibility = View.GONE
        }
    }

    fun loadUrlWithTitle(method: String?, url: String, data: String?, title: String?) {
        // "POST" sends data through postOrLoadUrl; any other method, null included, does a plain
        // load.
        if (method == "POST") {
            mViewDataBinding.webView.postOrLoadUrl(url, data)
        } else {
            mViewDataBinding.webView.loadUrl(url)
        }

        val b = Bundle()
        b.putString("title", title)
        val message = Message.obtain()
        message.obj = b
        message.what = 2044
        // The title goes through the handler as message 2044, so it follows the page-driven path:
        // with only a title in the bundle, align resets to center and the button flags stay as
        // they are.
        handler.sendMessage(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this

        mViewDataBinding = DataBindingUtil.setContentView(this, R.layout.act_orderpay)

        // On a fresh start the bundle may be parked in PendingDataStore under intent_data_id; it
        // is removed on read so it is used once, and only a Bundle value replaces the default.
        // Without one, intent.extras is used. After recreation the restore_bundle written by
        // onSaveInstanceState is taken instead.
        extras = if (savedInstanceState == null) {
            val pending_id = intent.getStringExtra("intent_data_id")
            var bundle: Bundle? = extras
            if (pending_id != null) {
                val store = PendingDataStore.pending
                val data = store[pending_id]
                store.remove(pending_id)
                if (data != null && data is Bundle) {
                    bundle = data
                }
            }
            if (bundle == null) {
                intent.extras
            } else bundle
        } else {
            savedInstanceState.getBundle("restore_bundle")
        }

        extras?.let { bundle ->
            pageUrl = bundle.getString("uitype")
            urlType = bundle.getString("urltype")
            previousUrl = bundle.getString("url")
            subUrl = bundle.getString("title")
            align = bundle.getString("align")
            bundle.getString("run_from")

            // When a bundle exists, missing strings become empty and align becomes center, so the
            // later comparisons see no nulls.
            if (pageUrl == null) pageUrl = ""
            if (urlType == null) urlType = ""
            if (previousUrl == null) previousUrl = ""
            if (subUrl == null) subUrl = ""
            if (align == null) align = "center"

            // The start URL is kept apart because message 2004 rewrites previousUrl.
            initialUrl = previousUrl
        }

        mViewDataBinding.btnBack.visibility = View.GONE
        mViewDataBinding.btnBack.setOnClickListener { onBackPressed() }

        mViewDataBinding.tvTitle.text = subUrl
        mViewDataBinding.tvLeftTitle.text = subUrl

        if (align == "center"){
            mViewDataBinding.tvTitle.visibility = View.VISIBLE
            mViewDataBinding.tvLeftTitle.visibility = View.GONE
        } else if(align == "left") {
            mViewDataBinding.tvTitle.visibility = View.GONE
            mViewDataBinding.tvLeftTitle.visibility = View.VISIBLE
        }

        Glide.with(this).load(R.drawable.spinning)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mViewDataBinding.ivProgress)

        mViewDataBinding.rlInquiry.visibility = View.GONE
        // Runs the page's Qna.Open() script, the same call that result 7 of request 1029 makes.
        mViewDataBinding.rlInquiry.setOnClickListener { mViewDataBinding.webView.loadUrl("javascript:Qna.Open();") }

        mViewDataBinding.btnClose.setOnClickListener { goClose() }

        mViewDataBinding.webView.setupWebView(this)
        mViewDataBinding.webView.settings.setBuiltInZoomControls(true)

        // restoreState returns null when nothing was restored; only then, or on a fresh start, is
        // previousUrl loaded, so a restored history is not replaced.
        val r: WebBackForwardList? = if (savedInstanceState == null) {
            null
        } else {
            mViewDataBinding.webView.restoreState(savedInstanceState)
        }

        if (r == null) {
            if (previousUrl != null) mViewDataBinding.webView.loadUrl(previousUrl!!)
        }

        // AppBar에 고정 드래그 동작 지정
        (mViewDataBinding.appBar.layoutParams as CoordinatorLayout.LayoutParams).also { params ->
            params.behavior = AppBarLayout.Behavior().also { behavior -> behavior.setDragCallback(AppBarFixedBehaviorCompact()) }
        }

        expandTitle()

        val filter = IntentFilter("ACTION_CLOSE_POPUP")
        registerReceiver(receiver, filter)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Saving the resolved bundle lets recreation skip PendingDataStore, whose entry was
        // removed on first read.
        val extras = extras
        if (extras != null) {
            outState.putBundle("restore_bundle", extras)
        }
        super.onSaveInstanceState(outState)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 0 confirms the WebView's pending JS result and, if the returned intent carries
        // back=true, closes the activity; any other result cancels the JS result.
        if (requestCode == 1028) {
            if (resultCode == 0) {
                var jsResult = mViewDataBinding.webView.getJsResult()
                jsResult?.confirm()
                if (data != null && data.getBooleanExtra("back", false)) {
                    finishWithAnim(RESULT_OK)
                }
            } else {
                var jsResult:JsResult? = mViewDataBinding.webView.getJsResult()
                jsResult?.cancel()
            }
        } else if (requestCode == 1029) {
            // Request 1029: 7 opens the page's inquiry layer, 5 starts an email intent, 6 and 8
            // notify the page through Qna.AppCall() and open the dialer, 8 using the phone of the
            // first rep manager from LoginStore.
            when (resultCode) {
                7 -> {
                    Logger2.instance.info("goInquiry ")
                    mViewDataBinding.webView.loadUrl("javascript:Qna.Open();")
                }
                5 -> {
                    try {
                        var uri = Uri.parse("mailto:helpdesk@company.example")
                        val intent = Intent(Intent.ACTION_SENDTO, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mActivity.startActivity(intent)
                    } catch (e: Exception) {
                        Logger2.instance.logException(e)
                    }
                }
                6 -> {
                    try {
                        mViewDataBinding.webView.loadUrl("javascript:Qna.AppCall();")
                        var uri = Uri.parse("tel://1500-0000")
                        val intent = Intent(Intent.ACTION_DIAL, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mActivity.startActivity(intent)
                    } catch (e: Exception) {
                        Logger2.instance.logException(e)
                    }
                }
                8 -> {
                    try {
                        mViewDataBinding.webView.loadUrl("javascript:Qna.AppCall();")
                        val info = LoginStore.loginInfo.repManager
                        val manager = info?.get(0)
                        var uri = Uri.parse("tel://" + manager?.phone)
                        val intent = Intent(Intent.ACTION_DIAL, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mActivity.startActivity(intent)
                    } catch (e: Exception) {
                        Logger2.instance.logException(e)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        try {
            // An open layer takes priority: back hides it through utils.appLayerHide, also runs
            // Qna.Close() for the inquiry layers, then marks it closed so the next back navigates.
            val state = elementState?.lowercase(Locale.getDefault())
            if (state == "open") {
                if (elementName == null) {
                    elementName = ""
                }
                // 레이어 이름의 따옴표/역슬래시가 스크립트를 깨지 않도록 이스케이프
                val safeName = (elementName ?: "").replace("\\", "\\\\").replace("'", "\\'")
                val jsCode = "javascript:utils.appLayerHide('$safeName');"
                mViewDataBinding.webView.loadUrl(jsCode)
                if (elementName == "inquiry" || elementName == "inquire") {
                    mViewDataBinding.webView.loadUrl("javascript:Qna.Close();")
                }
                elementState = "close"
            } else {
                // With history present, initialUrl and the current WebView URL are compared by
                // host, path and query, ignoring scheme and fragment.
                if (mViewDataBinding.webView.canGoBack()) {
                    val uri = Uri.parse(initialUrl)
                    val host: String?
                    val path: String?
                    val query: String?
                    if (uri != null) {
                        host = uri.host
                        path = uri.path
                        query = uri.query
                    } else {
                        host = ""
                        path = ""
                        query = ""
                    }

                    val prevHost: String?
                    val prevPath: String?
                    val prevQuery: String?

                    val uri1 = Uri.parse(mViewDataBinding.webView.url)
                    if (uri1 != null) {
                        prevHost = uri1.host
                        prevPath = uri1.path
                        prevQuery = uri1.query
                    } else {
                        prevHost = ""
                        prevPath = ""
                        prevQuery = ""
                    }

                    // 현재 페이지가 initialUrl과 같으면 결제 종료 확인 팝업을 띄움
                    if (host != null && host == prevHost && path != null && path == prevPath && query == prevQuery) {
                        mViewDataBinding.webView.clearHistory()
                        showDialog(true, getString(R.string.orderpay_back_msg), true)
                    } else {
                        // 타이틀이 '결제실패'인 경우 initialUrl로 되돌리고 타이틀을 '주문/결제'로 초기화함
                        if (subUrl != null && subUrl == "결제실패") {
                            // Reloading the start URL and clearing history returns the user to the
                            // order page; the header is reset to the fixed title with close shown
                            // and back hidden.
                            initialUrl?.let {mViewDataBinding.webView.loadUrl(it)}

                            mViewDataBinding.webView.clearHistory()
                            if (align == "center") {
                                mViewDataBinding.tvTitle.text = "주문/결제"
                                mViewDataBinding.tvTitle.visibility = View.VISIBLE
                                mViewDataBinding.tvLeftTitle.visibility = View.GONE
                            } else if (align == "left") {
                                mViewDataBinding.tvTitle.visibility = View.GONE
                                mViewDataBinding.tvLeftTitle.text = "주문/결제"
                                mViewDataBinding.tvLeftTitle.visibility = View.VISIBLE
                            }
                            mViewDataBinding.btnBack.visibility = View.GONE
                            mViewDataBinding.btnClose.visibility = View.VISIBLE
                        } else {
                            // 이전 페이지가 이니시스 결제 페이지이면 initialUrl을 다시 로드함
                            val index = mViewDataBinding.webView.copyBackForwardList()
                            // canGoBack ensured currentIndex is at least 1, so this reads the
                            // entry just behind the current one.
                            val previousUrl1 = index.getItemAtIndex(index.currentIndex - 1).url
                            // If that entry is on either of the two fixed payment hosts, the start
                            // URL is reloaded and history cleared instead of stepping back into
                            // the payment page.
                            if (previousUrl1 != null && (previousUrl1.startsWith("https://drmobile.inicis.com", ignoreCase = false) || previousUrl1.startsWith(
                                            "https://fcmobile.inicis.com",
                                            ignoreCase = false
                                    ))) {
                                // 현재 페이지 url을 initialUrl로 변경함.
                                initialUrl?.let {mViewDataBinding.webView.loadUrl(it)}
                                mViewDataBinding.webView.clearHistory()
                            } else {
                                // 현재 페이지 url을 이전 페이지 url로 변경함.
                                mViewDataBinding.webView.goBack()
                            }
                        }
                    }
                } else {
                    // With no history the user is on the only page, so the same leave confirmation
                    // is shown.
                    mViewDataBinding.webView.clearHistory()
                    showDialog(true, getString(R.string.orderpay_back_msg), true)
                }
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

}
