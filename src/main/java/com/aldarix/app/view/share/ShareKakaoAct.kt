package com.aldarix.app.view.share

import android.os.Bundle

import androidx.emoji2.text.k_2

import app.base.BaseAct
import app.log.Logger2

class ShareKakaoAct: BaseAct() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The k_2 work runs on its own thread so onCreate returns at once; onResume then
            // finishes the screen.
            val thread: Thread = Thread(k_2(this, 11))
            thread.start()

        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        finish()
    }

}
