/*
 * Shows a swipeable guide pager that can close itself when a broadcast arrives. onCreate picks its
 * arguments bundle from a pending-data entry, the launch intent or saved state, and reads the
 * ads-request flag from it. It then wires the pager adapter, page listener and click handler,
 * copies sizes from the layout and registers the close receiver. The static instance lets other
 * code reach the live activity, and onDestroy clears it and unregisters the receiver.
 */
package com.aldarix.app.view.order

import com.aldarix.app.view.comm.CommAct
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.ads.GuidePageChangeListener
import app.base.BaseAct
import app.databinding.BannerBinding
import app.link.PendingDataStore
import app.log.Logger2
import app.ui.click3.ClickDispatcher
import app.ui.guide.GuidePagerAdapter
import com.aldarix.app.R

class AdsGuideAct : CommAct() 
{
	var width: Int = 0
	var height: Int = 0
	var rightMargin: Int = 0
	/**
	 * onCreate overwrites this whenever a bundle exists, and getBoolean yields false for a missing
	 * "adsrequest" key, so true survives only when no bundle is found.
	 */
	var adsRequest: Boolean = true
	lateinit var binding: BannerBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		instance = this
		binding = DataBindingUtil.setContentView(this, R.layout.act_adsguide)
		
		// On a fresh start, a pending-data entry named by "intent_data_id" wins over the intent's
		// own extras, which are only a fallback.
		if (savedInstanceState == null) {
			val dataId = intent.getStringExtra("intent_data_id")
			if (dataId != null) {
				val data = PendingDataStore.take(dataId)
				if (data is Bundle)
				{
					extras = data
				}
			}
			if (extras == null) {
				extras = intent.extras
			}
		} else {
			// After recreation, the bundle kept by onSaveInstanceState is reused instead of the
			// intent.
			extras = savedInstanceState.getBundle("restore_bundle")
		}
		
		val intent = extras
		if (intent != null) {
			adsRequest = intent.getBoolean("adsrequest")
		}
		val slidePagerAdapter = GuidePagerAdapter(this, layoutInflater)
		binding.viewpagerBanner.adapter = slidePagerAdapter
		binding.viewpagerBanner.addOnPageChangeListener(GuidePageChangeListener(this))
		binding.slideImage7.setOnClickListener(ClickDispatcher(this, 3))

		//init
		var spaceParam = binding.slideImage5.layoutParams as LinearLayout.LayoutParams
		// Copies the margin and size set in the layout for slideImage5 and slideImage6; the casts
		// require both views to sit inside a LinearLayout.
		rightMargin = spaceParam.rightMargin
		spaceParam = binding.slideImage6.layoutParams as LinearLayout.LayoutParams
		width = spaceParam.width
		height = spaceParam.height

		//BroadcastReceiver 등록
		val filter = IntentFilter("ACTION_CLOSE_POPUP")
		registerReceiver(closeReceiver, filter)
	}
	
	override fun onSaveInstanceState(outState: Bundle) {
		val extras = extras
		if (extras != null) {
			outState.putBundle("restore_bundle", extras)
		}
		super.onSaveInstanceState(outState)
	}

	override fun onDestroy() {
		try {
			// Clears the static reference only if it still points here, so a newer instance's
			// reference is not lost.
			if (instance === this) instance = null
			//BroadcastReceiver 해제
			unregisterReceiver(closeReceiver)
		} catch (e: Exception) {
			Logger2.logException(e)
		}
		super.onDestroy()
	}

	//팝업 닫기 브로드캐스트 수신
	private val closeReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent?) {
			try {
				Logger2.info("broadcastReceiver intent : " + intent?.toString())
				if (intent?.action == "ACTION_CLOSE_POPUP") {
					val clsname = intent?.getStringExtra("notclosed_classname");
					// Finishes unless the "notclosed_classname" extra equals javaClass.getName()
					// of this receiver object; a missing extra always closes.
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

	companion object {
		private var instance: AdsGuideAct? = null

		fun getInstance(): AdsGuideAct? {
			return instance
		}
	}
}
