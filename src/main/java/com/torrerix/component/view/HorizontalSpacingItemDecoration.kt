/*
 * Sets offsets per item from its adapter position and the total item count. Example with three
 * items and spacing 8: without edges the right gaps are 8, 8 and 0; with includeEdge the first
 * item also gets a left gap of 8, and every right gap is 8.
 */
package com.torrerix.component.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [spacing] px between the items of a horizontal list; with [includeEdge] also before the first and after the last. */
class HorizontalSpacingItemDecoration(private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == state.itemCount - 1
        if (includeEdge && position == 0) outRect.left = spacing
        outRect.right = if (!last || includeEdge) spacing else 0
    }
}
