/*
 * A two-column grid layout manager that logs and swallows any exception from laying out children,
 * so a failed layout pass does not propagate.
 */
package com.aldarix.lib.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2

class JKGridLayoutManager(context: Context) : GridLayoutManager(context, 2) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }
}
