/*
 * Sets the scroll flags on the main screen's app bar when run: scroll plus enter-always when
 * scrolling is enabled, and no-scroll otherwise. The public constructor takes a MainAct, and kind
 * is worked out from it once, on first use. run reads the app bar's layout params, changes the
 * flags and assigns the params back.
 */
package app.background

import com.google.android.material.appbar.AppBarLayout
import com.aldarix.app.view.main.MainAct

/**
 * AppBarLayout.layoutParams.scrollFlags 를 설정한다
 */
class AppBarRunnable private constructor(
    private val any: Any,
    private val isEnableScroll: Boolean,
) : Runnable {
    /** The private primary constructor means any is always a MainAct, so kind is 1. */
    private val kind by lazy {
        when (any) {
            is MainAct -> 1
            else -> 0
        }
    }

    constructor(isEnableScroll: Boolean, mainAct: MainAct) : this(
        any = mainAct,
        isEnableScroll = isEnableScroll
    )

    override fun run() {
        when (kind) {
            // A kind other than 1 does nothing.
            1 -> (any as MainAct).run {
                (if (isEnableScroll) {
                    (mViewDataBinding.tabBinding.appBar.layoutParams as AppBarLayout.LayoutParams).apply {
                        scrollFlags =
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    }
                } else {
                    (mViewDataBinding.tabBinding.appBar.layoutParams as AppBarLayout.LayoutParams).apply {
                        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                    }
                }).run {
                    // Assigning the changed params back calls setLayoutParams, which requests a
                    // new layout so the new flags take effect.
                    mViewDataBinding.tabBinding.appBar.layoutParams = this
                }
            }
            else -> {}
        }
    }
}
