package app.splitbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import anim.SplitBarAnimator

/**
 * The split bar: the category panel that slides in under the main/sub toolbar. It keeps the page
 * it shows and the url that page was opened with.
 */
class SplitBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var page: Int = 1
    var pageUrl: String? = null

    /** True while the bar is shown. */
    val viewVisibility: Boolean
        get() = visibility == View.VISIBLE

    fun show() {
        visibility = View.VISIBLE
        SplitBarAnimator.move(this, 0, null, true)
    }

    fun hide() {
        SplitBarAnimator.move(this, -height, null, false)
        visibility = View.GONE
    }

    fun setPage(page: Int, url: String?) {
        this.page = page
        this.pageUrl = url
        show()
    }

    /** Shows the current page again (after a reload of the main screen). */
    fun refresh() {
        if (viewVisibility) setPage(page, pageUrl)
    }
}
