/*
 * Shows a contact card for the user's representative, taken as the first entry of the login info's
 * manager list. onCreate first recovers the extras bundle, then fills the card in one of two
 * styles depending on whether that entry has a non-empty cname, then attaches touch and click
 * listeners. onSaveInstanceState writes the bundle back, so a recreated activity reads it instead
 * of the intent.
 */
package com.aldarix.app.view.order.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.base.BaseAct
import app.ui.click3.ClickDispatcher
import app.ui.click3.ViewClickListener
import com.aldarix.app.R
import com.aldarix.app.data.RepManager
import androidx.core.content.ContextCompat
import app.config.UrlConfig
import app.databinding.CardBaseBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.link.LoginStore
import app.link.PendingDataStore
import touch.InquiryTouchListener
import app.log.Logger2

class InquiryLayerDialog : BaseAct() {

    lateinit var mViewDataBinding: CardBaseBinding
    var repManager: RepManager? = null
    /**
     * Arguments for this screen; stays null when neither the pending store, the intent nor the
     * saved state supplies a bundle.
     */
    var mExtras: Bundle? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getWindow()?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.corp_color)
        }

        mViewDataBinding = DataBindingUtil.setContentView(this, R.layout.layout_inquirylayerdialog)
        try {
            // Fresh start: take the pending data bundle, falling back to the intent extras
            if (savedInstanceState == null) {
                // The intent may carry only an id; the bundle is fetched from PendingDataStore,
                // and a missing or non-Bundle result falls through to the plain extras below.
                val dataId = intent.getStringExtra("intent_data_id")
                if (dataId != null) {
                    val pendingData = PendingDataStore.take(dataId)
                    if (pendingData is Bundle) {
                        mExtras = pendingData
                    }
                }
                if (mExtras == null) {
                    mExtras = intent.extras
                }
            } else {
                // Recreation reuses the bundle written by onSaveInstanceState under the same key
                // instead of repeating the lookup.
                mExtras = savedInstanceState.getBundle("restore_bundle")
            }

            // Only the first manager is used; with a null or empty list repManager stays null,
            // neither branch below runs and the card keeps the layout's own texts.
            if (LoginStore.loginInfo.repManager?.isNotEmpty() == true) {
                repManager = LoginStore.loginInfo.repManager!![0]
            }

            if  (repManager != null)   {
                // A null or empty cname gets generic titles and an email button instead of a
                // personal card.
                if (repManager!!.cname == null || repManager!!.cname == "") {
                    mViewDataBinding.tvCtbaseCard02.text = getString(R.string.inquiry_title_default)
                    mViewDataBinding.tvCardTwoTwo.text = getString(R.string.inquiry_img_title)
                    mViewDataBinding.tvCardTwoTwo.setTextColor(Color.parseColor("#ff000000"))
                    mViewDataBinding.tvCardTwoTwo.textSize = 21f
                    mViewDataBinding.tvCardTwo.text = getString(R.string.inquiry_img_msg)
                    mViewDataBinding.tvCardTwo.textSize = 13f
                    mViewDataBinding.tvCardTwo.setTextColor(Color.parseColor("#ff666666"))
                    val iconInquiry = resources.getDrawable(
                        R.drawable.icon_email, null
                    )
                    mViewDataBinding.btnCard01.setCompoundDrawablesWithIntrinsicBounds(iconInquiry, null, null, null)
                    mViewDataBinding.btnCard01.setText(getString(R.string.inquiry_email))
                } else {
                    mViewDataBinding.tvCtbaseCard02.text = getString(R.string.inquiry_title_manager)
                    Glide.with(this)
                        .load(UrlConfig.getImageUrl(repManager!!.code))
                        .transform(CircleCrop())
                        .into(mViewDataBinding.ivCardMainIcon)

                    val sb = SpannableStringBuilder(repManager!!.cname + " 전담")
                    val setSpan = ForegroundColorSpan(-10066330)
                    // Colours only the last two characters, the appended suffix: cname "Kim" gives
                    // length 6, so the span runs from 4 to 6 and the name keeps the default
                    // colour.
                    sb.setSpan(setSpan, sb.length - 2, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mViewDataBinding.tvCardTwoTwo.text = sb
                    mViewDataBinding.tvCardTwoTwo.textSize = 13f

                    mViewDataBinding.tvCardTwo.text = repManager!!.charger
                    mViewDataBinding.tvCardTwo.textSize = 17f
                    mViewDataBinding.tvCardTwo.setTextColor(Color.parseColor("#ff000000"))
                    val iconInquiry = resources.getDrawable(
                        R.drawable.icon_inquiry, null
                    )
                    mViewDataBinding.btnCard01.setCompoundDrawablesWithIntrinsicBounds(iconInquiry, null, null, null)
                    mViewDataBinding.btnCard01.setText(getString(R.string.inquiry_inquiry))
                }
            }

            // These listeners come after the card is filled inside the same try, so an exception
            // while filling it leaves these views without handlers.
            mViewDataBinding.layoutMiddle.isClickable = true
            mViewDataBinding.layoutMiddle.setOnTouchListener(InquiryTouchListener(this))
            mViewDataBinding.btnCard01.setOnClickListener(ClickDispatcher(this, 7))
            mViewDataBinding.btnCard02.setOnClickListener(app.callback.ViewClickListener(this, 7))
            mViewDataBinding.tvCardOne.setOnClickListener(ViewClickListener(this, 3))

        } catch (exception: Exception) {
            // Failures are only logged; the activity stays open with whatever was set before the
            // exception.
            Logger2.logException(exception)
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Skipped when mExtras is null, which makes the restore in onCreate read a null bundle.
        mExtras?.let { outState.putBundle("restore_bundle", it) }
        super.onSaveInstanceState(outState)
    }

    public override fun onBackPressed() {
        finishWithAnim(Activity.RESULT_OK)
    }

    companion object   {
        const val DEFAULT_VALUE: Int = 0
    }
}
