package com.aldarix.app.view.sub

import android.os.Bundle
import app.announce.ui.MenuItemClickListener
import app.databinding.WebPageBinding
import com.aldarix.app.R
import com.aldarix.app.view.comm.WebPopupAct

/** Web popup over a sub screen (uitype 16). */
class SubPopupAct : WebPopupAct<WebPageBinding>(R.layout.act_sub_popup) {
    override fun pageOf(binding: WebPageBinding) = binding.webView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        mViewDataBinding.tvTitle.text = subUrl
        mViewDataBinding.ivLeft.setOnClickListener(MenuItemClickListener(this, MenuItemClickListener.SUBPOPUP_ACT))
    }

    /** Back inside the page; false when there is no history left (the caller closes). */
    fun handleBack(view: android.webkit.WebView): Boolean {
        if (!view.canGoBack()) return false
        view.goBack()
        return true
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic var instance: SubPopupAct? = null
    }
}
