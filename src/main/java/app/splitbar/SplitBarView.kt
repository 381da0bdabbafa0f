package app.splitbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import anim.SplitBarAnimator
import app.base.BaseAct
import com.aldarix.app.web.JKWebView

/**
 * The split bar: the category panel that slides in under the main/sub toolbar. It keeps the page
 * it shows and the url that page was opened with, and loads that url in its WebView.
 */
class SplitBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var page: Int = 1
    var pageUrl: String? = null

    /** The page's WebView, set up with its activity's bridge and clients when a page is first shown. */
    val webView: JKWebView by lazy {
        JKWebView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)); (context as? BaseAct)?.let(it::setupWebView) }
    }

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
        if (url != null) webView.loadUrl(url)
        show()
    }

    /** Shows the current page again (after a reload of the main screen). */
    fun refresh() {
        if (viewVisibility) setPage(page, pageUrl)
    }
}
