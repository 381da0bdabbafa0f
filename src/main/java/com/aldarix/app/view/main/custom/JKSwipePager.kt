/*
 * Extends JKViewPager so paging can be switched off, and so horizontal drags past a touch-slop
 * threshold are reported to an OnSwipeOutListener with a target position. setOnSwipeOutListener
 * must be called after the adapter is set, because it captures the page count, computes the
 * threshold and installs the page-change listener that keeps scrollState current.
 * onInterceptTouchEvent records where each gesture starts, and onTouchEvent compares the current x
 * with that start while the pager is dragging.
 */
package com.aldarix.app.view.main.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import com.aldarix.lib.view.JKViewPager
import app.log.Logger2

class JKSwipePager : JKViewPager {

    var listener: OnSwipeOutListener? = null
    var touchSlop: Int = 0
    var adapterCount = 0
    /**
     * When false, canScroll and onInterceptTouchEvent both return false, so child views keep their
     * scrolls and the pager does not take gestures from them.
     */
    var paginEnabled: Boolean = false
    val scrollDragState: Int
        get() = this.scrollState
    var startDragX = 0.toFloat()
    var scrollState = ViewPager.SCROLL_STATE_IDLE

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return paginEnabled && super.canScroll(v, checkV, dx, x, y)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            val action = it.action
            val x = it.x
            val y = it.y
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    startDragX = x
                }
                MotionEvent.ACTION_MOVE -> {
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    startDragX = 0f
                }
            }
        }
        return try {
            paginEnabled && super.onInterceptTouchEvent(ev)
        } catch (ignore: Exception) {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        try {
            ev?.let {
                val action = ev.action
                val x = ev.x
                when (action) {
                    MotionEvent.ACTION_MOVE -> {
                        // A leftward drag wider than touchSlop while dragging reports the next
                        // page; e.g. startDragX 300, x 280 and slop 12 give 20 > 12. Past the last
                        // page, adapterCount itself is reported.
                        if (startDragX - x > touchSlop && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                            val nextItem = this.currentItem + 1
                            if (nextItem < adapterCount) {
                                listener?.onSwipeNext(nextItem)
                            } else {
                                listener?.onSwipeNext(adapterCount)
                            }
                        } else if (x - startDragX > touchSlop && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                            val prevItem = this.currentItem - 1
                            // A current item of 0 would give -1, which is reported as 0.
                            if (prevItem > 0) {
                                listener?.onSwipePrevious(prevItem)
                            } else {
                                listener?.onSwipePrevious(0)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
        return super.onTouchEvent(ev)
    }

    fun setOnSwipeOutListener(listener: OnSwipeOutListener) {
        this.listener = listener
        // This is 1.5 times the system slop, so a scaled slop of 8 px gives 12.
        this.touchSlop = (ViewConfiguration.get(context).getScaledTouchSlop() * 1.5).toInt()
        this.adapter?.let { adapterCount = it.count }
        this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                Logger2.instance.info("onTouchEvent onPageScrollStateChanged")
                // This is the only place scrollState is set, so the drag callbacks in onTouchEvent
                // never fire before this listener is added.
                scrollState = state
            }

            override fun onPageSelected(position: Int) {
                Logger2.instance.info("onTouchEvent onPageSelected")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Logger2.instance.info("onTouchEvent onPageScrolled")
            }
        })
    }

    interface OnSwipeOutListener {
        fun onSwipePrevious(previousPosition: Int)
        fun onSwipeNext(nextPosition: Int)
    }
}
