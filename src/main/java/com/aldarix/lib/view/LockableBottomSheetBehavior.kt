package com.aldarix.lib.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

class LockableBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet) : BottomSheetBehavior<V>(context, attrs) {

    // The superclass keeps its own reference package-private; the accepted nested-scroll target is kept here.
    private var scrollingChildRef: WeakReference<View>? = null

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, view: V, event: MotionEvent): Boolean {
        return super.onTouchEvent(parent, view, event)
    }

    /**
     * The superclass handling does not run; only the target is remembered.
     */
    override fun onNestedScrollAccepted(coordinatorLayout: CoordinatorLayout, view: V, directTargetChild: View, target: View, axes: Int, type: Int) {
        scrollingChildRef = WeakReference(target)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, view: V, target: View, type: Int) {
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, view: V, target: View, velocityX: Float, velocityY: Float): Boolean {
        // True only when target is the referenced view and state differs from STATE_EXPANDED; a
        // missing or cleared reference gives false.
        val scrollingChildReference = scrollingChildRef
        return scrollingChildReference != null && target === scrollingChildReference.get()
                && state != BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Left empty, so the superclass handling does not run and consumed stays unchanged.
     */
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, view: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
    }
}
