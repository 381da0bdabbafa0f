/*
 * Shows a spinning progress image with two choices and sends the one the user picks to the server
 * through ApiManager.requestSetEventInfo. The agree button sends "1" and the decline text sends
 * "2". The request runs on an IO thread and its outcome is handled on the main thread. On success
 * the activity returns RESULT_OK with the chosen code under "result" and closes; on error it
 * closes without calling setResult, so the caller sees RESULT_CANCELED.
 */
package com.aldarix.app.view.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseAct
import com.bumptech.glide.Glide
import com.aldarix.app.R
import app.databinding.AgreeDialogBinding
import app.remote.ApiManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PushAgreeAct : BaseAct() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var mViewDataBinding: AgreeDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewDataBinding = DataBindingUtil.setContentView(this, R.layout.act_pushagree)

        Glide.with(this)
                .load(R.drawable.spinning)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mViewDataBinding.ivProgress)

        //동의
        mViewDataBinding.btAgree.setOnClickListener {
            val itemValue = "1"
            sendAgreement(itemValue)
        }

        //비동의
        mViewDataBinding.tvNoagree.setOnClickListener {
            val itemValue = "2"
            sendAgreement(itemValue)
        }
    }

    fun sendAgreement(value: String) {
        // Both callbacks end in finish(), so every tap closes the screen once the request
        // finishes, whether it succeeds or fails.
        ApiManager.requestSetEventInfo(this, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { _ ->
                            setResult(Activity.RESULT_OK, Intent().putExtra("result", value))
                            // setResult comes before finish() so the caller receives the value in
                            // its result.
                            finish()
                        },
                        { _ -> finish() })
    }
}
