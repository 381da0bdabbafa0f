package com.aldarix.lib.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet) : BottomSheetBehavior<V>(context, attrs) {

    override fun u(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return super.u(parent, child, event)
    }

    override fun g(parent: CoordinatorLayout, view: V?, event: MotionEvent): Boolean {
        return super.g(parent, view, event)
    }

    /**
     * Left empty so the superclass handling does not run.
     */
    override fun q(coordinatorLayout: CoordinatorLayout, view: View?, directTargetChild: View, target: View) {
    }

    override fun s(coordinatorLayout: CoordinatorLayout, view: V?, target: View) {
    }

    override fun j(coordinatorLayout: CoordinatorLayout, view: View?, target: View): Boolean {
        // True only when target is the referenced view and J differs from STATE_EXPANDED; a
        // missing or cleared reference gives false.
        val scrollingChildReference = S
        return scrollingChildReference != null && target === scrollingChildReference.get()
                && J != BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Left empty, so the superclass handling does not run and consumed stays unchanged.
     */
    override fun l(coordinatorLayout: CoordinatorLayout, view: View?, target: View, dx: Int, consumed: IntArray) {
    }
}
