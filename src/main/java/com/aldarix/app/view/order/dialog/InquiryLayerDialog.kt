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
import image.OutLinkActBinding
import app.link.LoginStore
import app.link.PendingDataStore
import touch.InquiryTouchListener
import app.log.ImageUtils
import app.log.Logger2

class InquiryLayerDialog : BaseAct() {

    lateinit var mViewDataBinding: CardBaseBinding
    var repManager: RepManager? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Status bar colouring only works with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        getWindow()?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.corp_color)
        }

        mViewDataBinding = DataBindingUtil.setContentView(this, R.layout.layout_inquirylayerdialog)
        try {
            // Fresh start: take the pending data bundle, falling back to the intent extras
            if (savedInstanceState == null) {
                val dataId = intent.getStringExtra("intent_data_id")
                if (dataId != null) {
                    // Only a Bundle result is used. Anything else, or no id, falls through to the
                    // intent extras below.
                    val pendingData = PendingDataStore.take(dataId)
                    if (pendingData is Bundle) {
                        mExtras = pendingData
                    }
                }
                if (mExtras == null) {
                    mExtras = intent.extras
                }
            } else {
                // Restores what onSaveInstanceState stored under the same key. This is null if
                // nothing was saved.
                mExtras = savedInstanceState.getBundle("restore_bundle")
            }

            // Only the first manager in the list is shown. With a null or empty list repManager
            // stays null, the text setup below is skipped and the layout keeps its own defaults.
            if (LoginStore.loginInfo.repManager?.isNotEmpty() == true) {
                repManager = LoginStore.loginInfo.repManager!![0]
            }

            if  (repManager != null)   {
                // A manager without a name gets the generic email-inquiry version of the layer.
                if (repManager!!.cname == null || repManager!!.cname == "") {
                    mViewDataBinding.fourthText.text = getString(R.string.inquiry_title_default)
                    mViewDataBinding.thirdText.text = getString(R.string.inquiry_img_title)
                    mViewDataBinding.thirdText.setTextColor(Color.parseColor("#ff000000"))
                    mViewDataBinding.thirdText.textSize = 21f
                    mViewDataBinding.secondText.text = getString(R.string.inquiry_img_msg)
                    mViewDataBinding.secondText.textSize = 13f
                    mViewDataBinding.secondText.setTextColor(Color.parseColor("#ff666666"))
                    val iconInquiry = resources.getDrawable(
                        R.drawable.icon_email, null
                    )
                    mViewDataBinding.firstButton.setCompoundDrawablesWithIntrinsicBounds(iconInquiry, null, null, null)
                    mViewDataBinding.firstButton.setText(getString(R.string.inquiry_email))
                } else {
                    mViewDataBinding.fourthText.text = getString(R.string.inquiry_title_manager)
                    OutLinkActBinding.with()
                        .load(UrlConfig.getImageUrl(repManager!!.code))
                        .transform(ImageUtils.CircleCropTransformation())
                        .into(mViewDataBinding.iconImage, null)

                    val sb = SpannableStringBuilder(repManager!!.cname + " 전담")
                    // -10066330 is 0xFF666666, the same grey as "#ff666666" used elsewhere.
                    val setSpan = ForegroundColorSpan(-10066330)
                    // The span covers the last two characters, which are the two-character suffix
                    // after the space. The name itself keeps the default colour.
                    sb.setSpan(setSpan, sb.length - 2, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mViewDataBinding.thirdText.text = sb
                    mViewDataBinding.thirdText.textSize = 13f

                    mViewDataBinding.secondText.text = repManager!!.charger
                    mViewDataBinding.secondText.textSize = 17f
                    mViewDataBinding.secondText.setTextColor(Color.parseColor("#ff000000"))
                    val iconInquiry = resources.getDrawable(
                        R.drawable.icon_inquiry, null
                    )
                    mViewDataBinding.firstButton.setCompoundDrawablesWithIntrinsicBounds(iconInquiry, null, null, null)
                    mViewDataBinding.firstButton.setText(getString(R.string.inquiry_inquiry))
                }
            }

            mViewDataBinding.firstLayout.isClickable = true
            mViewDataBinding.firstLayout.setOnTouchListener(InquiryTouchListener(this))
            mViewDataBinding.firstButton.setOnClickListener(ClickDispatcher(this, 7))
            mViewDataBinding.secondButton.setOnClickListener(app.callback.ViewClickListener(this, 7))
            mViewDataBinding.thirdButton.setOnClickListener(ViewClickListener(this, 3))

        } catch (exception: Exception) {
            Logger2.logException(exception)
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the bundle is part of the saved state passed to onCreate.
        mExtras?.let { outState.putBundle("restore_bundle", it) }
        super.onSaveInstanceState(outState)
    }

    public override fun onBackPressed() {
        // Back closes the dialog with RESULT_OK and the exit animation.
        finishWithAnim(Activity.RESULT_OK)
    }

    companion object   {
        const val DEFAULT_VALUE: Int = 0
    }
}
