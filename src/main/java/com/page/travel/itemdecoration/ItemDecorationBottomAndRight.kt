/*
 * Sets grid offsets per item: a fixed bottom gap, and a right gap for every column but the last.
 */
package com.page.travel.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A grid's gaps: [bottom] px under each item, [right] px after each item but the last of its row. */
class ItemDecorationBottomAndRight(private val bottom: Int, private val right: Int, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = bottom
        // With spanCount 3, positions 0, 1, 2 give 1, 2, 0 after (p+1)%3, so only position 2 gets
        // no right gap; a spanCount of 0 throws here.
        outRect.right = if ((parent.getChildAdapterPosition(view) + 1) % spanCount == 0) 0 else right
    }
}
