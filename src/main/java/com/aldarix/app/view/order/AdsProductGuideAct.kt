/*
 * Hosts a web page in a popup-style activity with a title bar and a loading indicator. onCreate
 * resolves its arguments the same way as the other guide screens and copies the URL, title and
 * alignment strings from them. It then sets up the WebView and either restores its history or
 * loads the given URL. Page events toggle topLayout, while handleMessage2 acts on numeric message
 * codes for closing, going back, retitling, opening login and reloading. A static instance and a
 * close broadcast receiver let other code end the screen, and teardown is split between onStop and
 * onDestroy so the WebView is destroyed once.
 */
package com.aldarix.app.view.order

import com.aldarix.app.view.comm.CommAct
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.WebBackForwardList
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.base.BaseAct
import app.databinding.WebViewLayoutBinding
import app.callback.ViewClickListener
import app.link.PendingDataStore
import app.log.Logger2
import app.web.WebViewEventListener
import com.bumptech.glide.Glide
import com.aldarix.app.R
import com.aldarix.app.view.login.LoginAct
import com.bumptech.glide.load.engine.DiskCacheStrategy

class AdsProductGuideAct : CommAct(), WebViewEventListener 
{
	lateinit var binding: WebViewLayoutBinding
	private var align: String? = ""
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		instance = this
		binding = DataBindingUtil.setContentView(this, R.layout.act_adsproductguide)
		
		if (savedInstanceState == null) {
			val dataId = intent.getStringExtra("intent_data_id")
			if (dataId != null) {
				// The entry is removed after it is read, so the data can be taken only once;
				// recreation relies on the saved "restore_bundle" instead.
				val dataMap = PendingDataStore.pending
				val data = dataMap[dataId]
				dataMap.remove(dataId)
				if (data is Bundle)
				{
					extras = data
				}
			}
			if (extras == null) {
				extras = intent.extras
			}
		} else {
			extras = savedInstanceState.getBundle("restore_bundle")
		}
		
		val intent = extras
		if (intent != null) {
			pageUrl = intent.getString("uitype")
			urlType = intent.getString("urltype")
			previousUrl = intent.getString("url")
			subUrl = intent.getString("title")
			align = intent.getString("align")
			intent.getString("run_from")
			// Missing keys become empty strings, so later code can treat these values as non-null.
			if (pageUrl == null) pageUrl = ""
			if (urlType == null) urlType = ""
			if (previousUrl == null) previousUrl = ""
			if (subUrl == null) subUrl = ""
			if (align == null) align = ""
		}
		binding.titleView.text = subUrl;
		binding.actionButton.setOnClickListener(ViewClickListener(this, 4));
		binding.webView.setupWebView(this)

		//콘텐츠 초기화
		var webChache: WebBackForwardList? = null;
		if (savedInstanceState != null) {
			// restoreState returns null when nothing was restored, and only then is the URL loaded
			// afresh, so recreation keeps the page and its back history.
			webChache = binding.webView.restoreState(savedInstanceState!!);
		}
		if (webChache == null && previousUrl != null) {
			binding.webView.loadUrl(previousUrl!!);
		}
		Glide.with(this).load(R.drawable.spinning).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.iconView);
		
		//BroadcastReceiver 등록
		val filter = IntentFilter("ACTION_CLOSE_POPUP")
		registerReceiver(closeReceiver, filter)
	}

	override fun handleMessage2(msg: Message) {
		super.handleMessage2(msg)

		when (msg.what) {
			// 닫기
			2043 -> {
				finishWithAnim(Activity.RESULT_OK)
			}
			// 뒤로가기
			2049 -> {
				onBackPressed()
			}
			// 제목 변경
			2044 -> {
				val param = msg.obj as Bundle
				subUrl = param.getString("title") ?: "";
				binding.titleView.text = subUrl;
			}
			// 로그인 화면 호출
			2021 -> {
				val param = msg.obj as? Bundle
				startActivityWithResultDefaults(this, LoginAct::class.java, param, 2021, -1)
			}
			// URL 다시 불러오기
			2004 -> {
				try {
					// With no payload the current page is reloaded. With a Bundle payload, its
					// "url" wins, then the current URL, then the old previousUrl; for example, a
					// bundle without "url" while showing page A reloads A.
					if (msg.obj == null) {
						if (binding.webView.url != null) {
							previousUrl = binding.webView.url.toString()
						}
					} else {
						val param = msg.obj as Bundle
						previousUrl = param.getString("url") ?: binding.webView.url ?: previousUrl
					}
					if (previousUrl != null) {
						binding.webView.loadUrl(previousUrl!!)
					}
				} catch (e: Exception) {
					Logger2.logException(e)
				}
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		val extras = extras
		if (extras != null) {
			outState.putBundle("restore_bundle", extras)
		}
		super.onSaveInstanceState(outState)
	}

	override fun onProgressChanged(view : WebView , newProgress : Int) {
		// Hidden once progress passes 80, so 81 hides it and 80 does not; onPageFinished makes it
		// visible again.
		if (newProgress > 80)
			binding.topLayout.visibility = View.GONE;
	}
	
	override fun onReceivedError(view : WebView , errorCode : Int , description : String , failingUrl:String)	{
	}

	override fun onPageFinished(view: WebView, url: String) {
		binding.topLayout.visibility = View.VISIBLE;
	}

	override fun onPageStarted(view: WebView, url: String) {
		try {
			binding.topLayout.visibility = View.GONE;
		} catch (e: Exception) {
			Logger2.logException(e)
		}
	}

	override fun onBackPressed() {
		try {
			// Back walks the WebView history first, and the activity finishes only when no earlier
			// page is left.
			if (binding.webView.canGoBack()) {
				binding.webView.goBack();
				return;
			}
			binding.webView.clearHistory();
			finishWithAnim(Activity.RESULT_OK)
		} catch (e: Exception) {
		}
	}

	override fun onDestroy() {
		try {
			if (instance === this) instance = null
			// A finishing activity already destroyed the WebView in onStop, so it is destroyed
			// here only when not finishing, which avoids a second destroy.
			if (!isFinishing) {
				binding.webView.destroy()
			}
			//BroadcastReceiver 해제
			unregisterReceiver(closeReceiver)
		} catch (e: Exception) {
			Logger2.logException(e)
		}
		super.onDestroy()
	}

	override fun onStop() {
		super.onStop()
		// Only on the finishing path is the WebView detached from its parent, stripped of its
		// chrome client, the "android" JavaScript interface and its child views, and then
		// destroyed.
		if (isFinishing) {
			try {
				if (instance === this) instance = null;
				binding.progressLayout.removeView(binding.webView);
				binding.webView.setWebChromeClient(null)
				binding.webView.removeJavascriptInterface("android");
				binding.webView.removeAllViews();
				binding.webView.destroy();
			} catch (e: Exception) {
				Logger2.logException(e)
			}
		}
	}

	//URL 로드 후 제목 변경 메시지 전송
	fun loadContent(method: String?, url: String, previousUrl: String?, title: String?) {
		// POST goes through postOrLoadUrl with previousUrl, and any other method, including null,
		// uses a plain load.
		if (method == "POST") {
			binding.webView.postOrLoadUrl(url, previousUrl);
		} else {
			binding.webView.loadUrl(url);
		}
		var param = Bundle();
		param.putString("title", title);
		// The title is sent as message 2044, the same code handleMessage2 uses to set titleView,
		// instead of being set directly.
		val msg = Message.obtain()
		msg.obj = param
		msg.what = 2044
		handler.sendMessage(msg)
	}

	//팝업 닫기 브로드캐스트 수신
	private val closeReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent?) {
			try {
				Logger2.info("broadcastReceiver intent : " + intent?.toString())
				if (intent?.action == "ACTION_CLOSE_POPUP") {
					val clsname = intent?.getStringExtra("notclosed_classname");
					if (clsname == null || clsname != javaClass.getName()) {
						finishWithAnim(Activity.RESULT_OK)
					}
				}
			} catch (e: Exception) {
			}
		}
	}
	fun closePopup() {
		finishWithAnim(Activity.RESULT_OK)
	}

	//goReload
	fun reloadPage() {
		Logger2.info("goReload")
		binding.webView.reload();
	}

	companion object {

		private var instance: AdsProductGuideAct? = null

		fun getInstance(): AdsProductGuideAct? {
			return instance
		}
	}
}
