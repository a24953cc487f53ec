/*
 * Adds vertical spacing between list rows: every row but the last gets spacing below it, and
 * includeEdge adds spacing above the first and below the last; e.g. three rows without edges get
 * spacing, spacing and 0 at the bottom.
 */
package com.torrerix.component.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [spacing] px between the rows of a vertical list; with [includeEdge] also above the first and below the last. */
class VerticalSpacingItemDecoration(private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == state.itemCount - 1
        if (includeEdge && position == 0) outRect.top = spacing
        outRect.bottom = if (!last || includeEdge) spacing else 0
    }
}
