package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing of the right menu's interest grid: one dp after each cell, right and below. */
class MenuItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = Math.max(1, (context.resources.displayMetrics.density).toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, space, space)
    }
}
