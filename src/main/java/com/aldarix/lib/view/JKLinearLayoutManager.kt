/*
 * A linear layout manager that turns off predictive item animations and keeps scroll and layout
 * exceptions from propagating.
 */
package com.aldarix.lib.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2

class JKLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    override fun scrollVerticallyBy(i: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        var scrollRange = 0
        try {
            // If the superclass throws, 0 is returned, meaning no distance was scrolled; unlike
            // layout errors, this is not logged.
            scrollRange = super.scrollVerticallyBy(i, recycler, state)
        } catch (e: Exception) {
        }
        return scrollRange
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }
}
