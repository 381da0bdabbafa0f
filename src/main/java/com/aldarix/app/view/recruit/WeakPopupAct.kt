/*
 * Keeps a static reference to the running popup and reuses that popup for new links: onNewIntent
 * swaps in the new intent and its extras, then loads the page from them.
 */
package com.aldarix.app.view.recruit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.databinding.WebPageBaseBinding
import com.aldarix.app.R
import com.aldarix.app.view.comm.WebPopupAct

/** Single-top web popup (uitype 18): a new link replaces the page of the open one. */
class WeakPopupAct : WebPopupAct<WebPageBaseBinding>(R.layout.act_popup) {
    override fun pageOf(binding: WebPageBaseBinding) = binding.webView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // An intent without extras still becomes the current intent but loads nothing.
        val bundle = intent.extras ?: return
        extras = bundle
        loadRequest(bundle.getString("RequestMethod"), bundle.getString("url"), bundle.getString("RequestParams"), bundle.getString("title"))
    }

    override fun onDestroy() {
        // Cleared only while it still points here, so a newer popup's reference survives the
        // destruction of this one.
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        @JvmField val DEFAULT_CODE = Activity.RESULT_OK
        @JvmStatic var instance: WeakPopupAct? = null
    }
}
