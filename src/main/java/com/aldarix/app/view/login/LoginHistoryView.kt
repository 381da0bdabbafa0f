/*
 * Custom view that shows login history entries across two panels inflated from view_login_history.
 * setListeners stores the delete callback, marks listenerAttached and renders through
 * updateHistoryItems, which can be called again later with a changed list. Rendering clears both
 * panels, then posts a TaskRunnable to the first panel with the items, this view and shared layout
 * params.
 */
package com.aldarix.app.view.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.background.TaskRunnable
import app.databinding.BaseDualPanelBinding
import app.loginhistory.LoginHistoryInfo
import app.search.callback.SearchCallback

import com.aldarix.app.R

/**
 * 로그인 기록이 표시되는 커스텀뷰
 *
 */
class LoginHistoryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, DEFAULT_VALUE) {

    /**
     * Attaching to root adds the inflated layout as this view's child during construction.
     */
    @JvmField
    val binding: BaseDualPanelBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_login_history,
            this@LoginHistoryView,
            true
        )

    @JvmField
    var listener: SearchCallback? = null

    @JvmField
    var listenerAttached = false

    /**
     * 로그인 기록 개수에 따라 두 번째 패널 표시 여부를 정하고 항목을 배치
     *
     * @param items
     */
    fun updateHistoryItems(items: ArrayList<LoginHistoryInfo>) {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        binding.panelFirst.removeAllViews()
        binding.panelSecond.removeAllViews()

        // Only counts from 1 to 5 post a task. Counts 1 to 3 hide the second panel and pass 2,
        // while 4 and 5 show it and pass 3. An empty list or more than 5 items leaves both panels
        // empty and the second panel's visibility unchanged.
        if (items.isNotEmpty()) {
            when (items.size) {
                1,2,3 -> {
                    binding.panelSecond.visibility = View.GONE

                    binding.panelFirst.post(
                        TaskRunnable(
                            items,
                            this@LoginHistoryView,
                            params,
                            2
                        )
                    )
                }
                4,5 -> {
                    binding.panelSecond.visibility = View.VISIBLE

                    binding.panelFirst.post(
                        TaskRunnable(
                            items,
                            this@LoginHistoryView,
                            params,
                            3
                        )
                    )
                }
            }
        }

    }

    /**
     *
     *  삭제 콜백 설정 후 목록 표시
     *
     * @param items 로그인 기록 리스트
     * @param listener 로그인 기록 삭제 클릭에 따른 콜백에 대한 인터페이스
     */

    fun setListeners(items: ArrayList<LoginHistoryInfo>, listener: SearchCallback) {
        this@LoginHistoryView.listener = listener
        listenerAttached = true

        updateHistoryItems(items)
    }

    companion object {
        /**
         * Passed as defStyleAttr, 0 means no default style attribute is applied.
         */
        const val DEFAULT_VALUE = 0
    }

}
