/*
 * Activity shown as a dialog that picks one of two layouts from the "type" extra, wires its
 * buttons to this activity's click handler and touch listeners, and ignores back presses and
 * outside touches. Clicking the bt_alarm_ok id calls requestRightMenuInterestDelete and hands the
 * result to a RequestHandler. The cancel, close and ok ids return RESULT_OK with the starting
 * intent and close through finishWithAnim.
 */
package com.aldarix.app.view.main.dialog

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseAct
import com.aldarix.app.R
import app.databinding.ConfirmDialogBinding as LayoutInterestmenuClearDialogBinding
import app.databinding.BottomBarBinding as LayoutInterestmenuDialogBinding
import app.dispatch.RequestHandler
import app.dispatch.RouterCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.remote.ApiManager
import app.ui.touch.InterestMenuItemTouchListener
import app.ui.touch.InterestMenuSecondItemTouchListener
import app.ui.touch.InterestMenuTouchListener

class InterestMenuDialog : BaseAct(), View.OnClickListener {

    @JvmField var hitRect = Rect()

    fun init() {
        // A missing intent, missing extras or missing key leaves type null, which falls through to
        // the default layout.
        var type = this.intent?.extras?.getString("type")
        var bindingAlarm: ViewDataBinding = when (type) {
            "1" -> {
                // The binding is cast to the aliased class here, while the wiring below uses safe
                // casts, so a binding of any other class gets no listeners.
                DataBindingUtil.setContentView<ViewDataBinding>(
                    this@InterestMenuDialog,
                    R.layout.layout_interestmenu_clear_dialog
                ) as LayoutInterestmenuClearDialogBinding
            }
            else -> {
                DataBindingUtil.setContentView<ViewDataBinding>(
                    this,
                    R.layout.layout_interestmenu_dialog
                ) as LayoutInterestmenuDialogBinding
            }
        }

        // Any type other than "1" wires the default layout's buttons, matching the layout chosen
        // above; type "1" wires the clear binding's buttons.
        when {
            type != "1" -> {
                (bindingAlarm as? LayoutInterestmenuDialogBinding)?.let {
                    it.btnOk.setOnTouchListener(InterestMenuTouchListener(it, this))
                    it.btnOk.setOnClickListener(this)
                    it.ivClose.setOnClickListener(this)
                }
            }
            else -> {
                (bindingAlarm as? LayoutInterestmenuClearDialogBinding)?.let {
                    it.btPositive.setOnTouchListener(InterestMenuItemTouchListener(it, this))
                    it.btPositive.setOnClickListener(this)
                    it.btNegative.setOnTouchListener(
                        InterestMenuSecondItemTouchListener(
                            it,
                            this
                        )
                    )
                    it.btNegative.setOnClickListener(this)
                    it.ivClose.setOnClickListener(this)
                }
            }
        }


        // Together with the empty onBackPressed, this leaves the buttons as the only way to close
        // the dialog.
        setFinishOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onBackPressed() {}  // 백키 & 이벤트키 차단

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_alarm_ok -> {
                // The request runs on the io scheduler and its result is delivered on the main
                // thread; this branch does not finish the activity itself.
                ApiManager.requestRightMenuInterestDelete(
                    applicationContext, "A", ""
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).let {
                        it.subscribe(
                            RequestHandler(
                                this,
                                8
                            ), RouterCallback.ROUTE_19
                        )

                    }
            }
            R.id.bt_alarm_cancel, R.id.iv_alarm_close, R.id.bt_ok -> {
                // The starting intent is returned unchanged as the result data.
                setResult(Activity.RESULT_OK, this.intent)
                finishWithAnim(Activity.RESULT_OK)
            }
        }
    }

    companion object
}
