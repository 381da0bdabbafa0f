/*
 * Shows a full-screen transparent dialog with a floating menu that animates open once its view is
 * bound and animates closed before it dismisses itself. newInstance stores the bottom offset in
 * the arguments, setupDialog reads it back, and bindView places the card and starts the opening
 * animation through animateVisibility(true). The flags bound and dismissing are shared by
 * animateVisibility, the set's end listener and onDestroyView. Together they decide whether an
 * animation may start and whether dismiss may still be called. Menu buttons close at once and pass
 * a URL to the Listener, while close and background taps run the closing animation first.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsTracker
import app.base.BaseDialogFragment
import config.ServerConfig
import app.databinding.ItemBaseBinding2
import app.link.AppState
import app.log.AppUtils
import app.main.MainAnimUpdateListener
import app.main.WidthAnimUpdater
import app.ui.touch.MultiTouchListener
import com.aldarix.app.R

class FloatingMenuDialog: BaseDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Only the bottom margin goes into the arguments bundle; the listener is held only in the
         * field, and every call on it goes through ?. so a null listener is skipped.
         */
        fun newInstance(
            bottomMargin: Int,
            listener: Listener
        ) = FloatingMenuDialog().apply {
            val bundle = Bundle().apply {
                putInt("bottom_margin", bottomMargin)
            }
            arguments = bundle
            this.listener = listener
        }
    }

    private var listener: Listener? = null
    /**
     * Added straight to the card's layout bottom margin, which is in pixels, with 15dp more on top
     * in bindView.
     */
    private var bottomMargin = 0
    /**
     * Keeps the latest set so the next animateVisibility call can cancel it if it is still
     * running.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * True from bindView until onDestroyView; while it is false animateVisibility returns at once
     * and the end listener skips dismiss.
     */
    var bound: Boolean = false
        private set
    /**
     * Once true it is never reset, so this instance accepts only one close request.
     */
    private var dismissing: Boolean = false // 중복 방지용 플래그

    override fun getLayoutId(): Int = R.layout.dialog_floating_menu

    override fun setupDialog() {
        setDialogStyle(R.style.transParentDialog)
        arguments?.let {
            // A missing key yields 0, which leaves only the fixed 15dp margin.
            bottomMargin = it.getInt("bottom_margin",0)
        }
    }

    override fun bindView(binding: ViewDataBinding, savedInstanceState: Bundle?) {
        bound = true
        binding.apply {
            this as ItemBaseBinding2
            this.clickListener = this@FloatingMenuDialog
            cardView.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                val context = requireContext()
                // 15dp를 픽셀로 변환, 실패 시 0
                val marginPx = try {
                    // densityDpi / 160 is the dp scale factor; at 480 dpi this gives 3 × 15 = 45
                    // px.
                    context.resources.displayMetrics.densityDpi.toFloat() / 160 * 15
                } catch (e: Exception) {
                    0f
                }
                params.bottomMargin = bottomMargin + marginPx.toInt()
                it.layoutParams = params
            }
            titleText.text = AppState.searchScope

            animateVisibility(true)

            // Strings compare lexicographically, so a null tab (read as "") or "1" hides btnTest
            // while "2" or "3" keeps it; "10" also sorts before "2".
            if(AppState.selectedTab.orEmpty() < "2") {
                btnTest.visibility = View.GONE
            }

            if(!ServerConfig.flag) {
                iconView.setOnTouchListener(MultiTouchListener(this@FloatingMenuDialog, 1))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Applied on every resume, after the window exists, so the transparent window covers the
        // whole screen with its content centered.
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.CENTER
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }


    private fun animateVisibility(visible: Boolean) {
        // Nothing runs before bindView or after onDestroyView.
        if (!bound) return

        // 닫기 애니메이션은 한 번만 실행
        if (!visible) {
            if (dismissing) return
            dismissing = true
        }
        animatorSet?.apply {
            // A set that is still running is cancelled so that two sets never drive the same views
            // at once; its listeners are then removed.
            if (this.isRunning) {
                this.cancel()
                this.interpolator = null
                this.removeAllListeners()
            }
        }

        // Every element is reset to the start alpha first. Opening uses 0, so buttons whose fade
        // is delayed stay hidden until their animator starts. Closing uses 1, and no item animator
        // is added on close, so nothing in this method fades the buttons.
        val initialAlpha = if (visible) 0f else 1f
        getBinding<ItemBaseBinding2>().apply {
            bottomLayout.alpha = initialAlpha
            closeLayout.alpha = initialAlpha
            titleText.alpha = initialAlpha
            btnTv.alpha = initialAlpha
            btnInterview.alpha = initialAlpha
            btnIntroduction.alpha = initialAlpha
            btnTalk.alpha = initialAlpha
            btnCorpAnalyze.alpha = initialAlpha
            btnTest.alpha = initialAlpha
        }

        // Moves an integer pixel size from 120dp to 155dp when opening and back when closing, over
        // 300 ms, and passes each value to WidthAnimUpdater.
        val sizeAnim = ValueAnimator.ofInt(
            AppUtils.dpToPx(requireContext(), if (visible) 120 else 155),
            AppUtils.dpToPx(requireContext(), if (visible) 155 else 120)
        ).apply {
            duration = 300
            addUpdateListener(WidthAnimUpdater(this@FloatingMenuDialog, 1))
        }

        // Uses the same 300 ms timing as sizeAnim and moves an integer pixel value between 11dp
        // and 17dp.
        val positionAnim = ValueAnimator.ofInt(
            AppUtils.dpToPx(requireContext(), if (visible) 11 else 17),
            AppUtils.dpToPx(requireContext(), if (visible) 17 else 11)
        ).apply {
            duration = 300
            addUpdateListener(MainAnimUpdateListener(this@FloatingMenuDialog, 1))
        }

        val baseParentFadeAnim = ValueAnimator.ofFloat(
            if (visible) 0f else 1f,
            if (visible) 1f else 0f
        ).apply {
            // Opening fades from 0 to 1 in 200 ms after a 100 ms delay, so it ends at 300 ms like
            // the size animation; closing fades from 1 to 0 over the full 300 ms with no delay.
            duration = if (visible) 200 else 300
            addUpdateListener(ToolbarFadeListener(this@FloatingMenuDialog))
            startDelay = if (visible) 100L else 0
        }

        val optionParentFadeAnim = ValueAnimator.ofFloat(
            if (visible) 0f else 1f,
            if (visible) 1f else 0f
        ).apply {
            // Opening runs 100 ms after a 100 ms delay. Closing takes only 10 ms, so this fade is
            // done almost at once while the size animation still runs.
            duration = if (visible) 100 else 10
            addUpdateListener(PanelFadeListener(this@FloatingMenuDialog, visible))
            startDelay = if (visible) 100L else 0
        }


        // 애니메이션 세트 구성
        animatorSet = AnimatorSet().apply {
            if (visible) {
                // 열릴 때: 모든 요소를 등장시킴
                playTogether(
                    sizeAnim, positionAnim, baseParentFadeAnim, optionParentFadeAnim,
                    createItemAnimator(getBinding<ItemBaseBinding2>().btnCorpAnalyze),
                    createItemAnimator(getBinding<ItemBaseBinding2>().btnIntroduction),
                    createItemAnimator(getBinding<ItemBaseBinding2>().btnInterview),
                    createItemAnimator(getBinding<ItemBaseBinding2>().btnTalk),
                    createItemAnimator(getBinding<ItemBaseBinding2>().btnTv),
                    createItemAnimator(getBinding<ItemBaseBinding2>().btnTest)
                )
            } else {
                // 닫힐 때
                playTogether(sizeAnim, positionAnim, baseParentFadeAnim, optionParentFadeAnim)
            }

            // An interpolator set on an AnimatorSet applies to every child animator, the item
            // fades included.
            interpolator = AccelerateDecelerateInterpolator()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Only a close that finishes while the view is still bound dismisses the
                    // dialog; when an opening set ends, nothing happens.
                    if (bound && !visible) {
                        dismiss() // 애니메이션 끝나고 돌아갈 때만 다이얼로그 닫기
                    }
                }
            })

            start()
        }
    }

    private fun createItemAnimator(view: View): ValueAnimator {
        // Fades one button from 0 to 1 over 200 ms.
        return ValueAnimator.ofFloat(0f, 1f)
            .setDuration(200)
            .apply {
                addUpdateListener(ViewFadeListener(this@FloatingMenuDialog, view))
                // Delays are 100 ms apart: btnCorpAnalyze takes the default 200 ms, and btnTest
                // starts at 700 ms and ends at 900 ms.
                startDelay = when (view.id) {
                    R.id.btnIntroduction -> 300L
                    R.id.btnInterview -> 400L
                    R.id.btnTv -> 600L
                    R.id.btnTest -> 700L
                    R.id.btnTalk -> 500L
                    else -> 200L
                }
            }
    }

    /**
     * loadUrl receives a full URL built from ServerConfig.baseUrl, and onDismiss is called from
     * onDestroyView.
     */
    interface Listener {
        fun loadUrl(url: String)
        fun onDismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // These taps run the closing animation, which dismisses the dialog when it ends.
            R.id.btnClose, R.id.layBackground -> animateVisibility(false)
            // Each menu button dismisses without the closing animation, then passes its URL to the
            // listener and sends an analytics event labelled with that item's title string.
            R.id.btnCorpAnalyze -> {
                dismiss()
                listener?.loadUrl("${ServerConfig.baseUrl}start/companyreport/")
                AnalyticsTracker.sendEvent(requireContext(), "공통_MO", "플로팅 버튼", getString(R.string.floating_menu_title_01))
            }
            R.id.btnIntroduction -> {
                dismiss()
                listener?.loadUrl("${ServerConfig.baseUrl}start/passassay/")
                AnalyticsTracker.sendEvent(requireContext(), "공통_MO", "플로팅 버튼", getString(R.string.floating_menu_title_02))
            }
            R.id.btnInterview -> {
                dismiss()
                listener?.loadUrl("${ServerConfig.baseUrl}start/interview/")
                AnalyticsTracker.sendEvent(requireContext(), "공통_MO", "플로팅 버튼", getString(R.string.floating_menu_title_03))
            }
            R.id.btnTalk -> {
                dismiss()
                listener?.loadUrl("${ServerConfig.baseUrl}textuser/qna/index")
                AnalyticsTracker.sendEvent(requireContext(), "공통_MO", "플로팅 버튼", getString(R.string.floating_menu_title_04))
            }
            R.id.btnTv -> {
                dismiss()
                listener?.loadUrl("${ServerConfig.baseUrl}start/onair/")
                AnalyticsTracker.sendEvent(requireContext(), "공통_MO", "플로팅 버튼", getString(R.string.floating_menu_title_05))
            }
            R.id.btnTest -> {
                dismiss()
                listener?.loadUrl("${ServerConfig.baseUrl}MICT/MICT.asp?uitype=4")
                AnalyticsTracker.sendEvent(requireContext(), "공통_MO", "플로팅 버튼", getString(R.string.floating_menu_title_06))
            }

        }
    }

    override fun onDestroyView() {
        // Clearing bound stops a pending close set from calling dismiss and blocks new animations,
        // and dismissing = true rejects any later close request.
        bound = false
        dismissing = true // 뷰가 사라지면 무조건 중단
        // Both the animated close and the immediate button dismiss end here, so the listener gets
        // onDismiss once for each destroyed view.
        listener?.onDismiss()
        super.onDestroyView()
    }

    /** Set while a press on the hidden test trigger is being counted (MultiTouchListener). */
    @JvmField var tapCounting = false
}
