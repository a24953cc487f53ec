/*
 * Sets each cell's offsets from its column, so every cell gives up the same total width and
 * columns stay equal in size.
 */
package com.torrerix.component.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of [spanCount] columns: [hSpace] px between columns, [vSpace] px between rows;
 * with [includeEdge] the same gaps around the outside.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val hSpace: Int,
    private val vSpace: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // Example with spanCount 3 and hSpace 30: columns 0, 1 and 2 get left/right 30/10,
            // 20/20 and 10/30. Each inner gap is 10+20 = 30, and each outer edge is 30.
            outRect.left = hSpace - column * hSpace / spanCount
            outRect.right = (column + 1) * hSpace / spanCount
            // Only the first row gets a top gap. Every cell gets a bottom gap, so each row
            // boundary is vSpace.
            if (position < spanCount) outRect.top = vSpace
            outRect.bottom = vSpace
        } else {
            // Without edges, the same example gives 0/20, 10/10 and 20/0, so the inner gaps are 30
            // and the outer edges are 0.
            outRect.left = column * hSpace / spanCount
            outRect.right = hSpace - (column + 1) * hSpace / spanCount
            // Every row after the first takes vSpace on top, and nothing is added below the last
            // row.
            if (position >= spanCount) outRect.top = vSpace
        }
    }
}
