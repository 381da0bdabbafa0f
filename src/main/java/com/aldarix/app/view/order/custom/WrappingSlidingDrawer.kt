/*
 * Changes only measurement: setPurchaseButtonHeight stores a height and requests layout, and
 * onMeasure subtracts that height and the handle's height from the space the content may use.
 */
package com.aldarix.app.view.order.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.SlidingDrawer
import androidx.recyclerview.widget.RecyclerView
import com.aldarix.app.view.order.AdsRequestAct

/**
 * The purchase bar of AdsRequestAct: a SlidingDrawer (handle + product list) that wraps its
 * content instead of filling its parent. The list takes at most purchaseBarMaxHeight less the
 * handle and the pay button below it.
 */
@Suppress("DEPRECATION")
class WrappingSlidingDrawer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SlidingDrawer(context, attrs, defStyle) {

    var adsRequestActivity: AdsRequestAct? = null
        private set
    var webView: WebView? = null
    var recyclerView: RecyclerView? = null
    /**
     * Zero or less means no cap, and the parent's height spec size is used instead.
     */
    var purchaseBarMaxHeight: Int = 0
    private var purchaseButtonHeight: Int = 0

    fun setAdsRequestActivity(activity: AdsRequestAct) {
        adsRequestActivity = activity
    }

    fun setPurchaseButtonHeight(height: Int) {
        purchaseButtonHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val handle: View = handle
        val content: View = content
        measureChild(handle, widthMeasureSpec, heightMeasureSpec)
        var available = MeasureSpec.getSize(heightMeasureSpec)
        if (purchaseBarMaxHeight > 0) available = purchaseBarMaxHeight
        // Example: parent size 1000, purchaseBarMaxHeight 600, handle 80 and button 120 leave 400.
        // If the handle and button exceed the space, the result is 0 rather than negative.
        available = (available - handle.measuredHeight - purchaseButtonHeight).coerceAtLeast(0)
        content.measure(
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST)
        )
        // The width always follows the spec size. Content that wants 250 of the 400 makes the
        // drawer 330 tall.
        setMeasuredDimension(widthSize, handle.measuredHeight + content.measuredHeight)
    }
}
