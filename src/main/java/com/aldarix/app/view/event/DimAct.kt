/*
 * Shows the web popup in the act_dim layout through the binding's webview, and keeps a static
 * reference to the newest open instance so it can be reloaded through goReload.
 */
package com.aldarix.app.view.event

import android.os.Bundle
import app.databinding.WebBaseBinding
import com.aldarix.app.R
import com.aldarix.app.view.comm.WebPopupAct

/** Dimmed-background web layer (uitype 13). */
class DimAct : WebPopupAct<WebBaseBinding>(R.layout.act_dim) {
    override fun pageOf(binding: WebBaseBinding) = binding.webview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    fun goReload() = reloadPage()

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic var instance: DimAct? = null
    }
}
