/*
 * Draws the answer sheet as one numbered cell per question, each coloured by its result.
 */
package com.torrerix.component.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.DriverOneAndFourData

/** The answer sheet: one numbered cell a question, coloured right, wrong or not done. */
class DriverPracticeGridAdapter :
    BaseQuickAdapter<DriverOneAndFourData, BaseViewHolder>(R.layout.component_item_driver_practice_grid) {
    override fun convert(holder: BaseViewHolder, item: DriverOneAndFourData) {
        // A result of 0 is right, 1 is wrong, and any other value counts as not done.
        val color = when (item.result) {
            0 -> R.color.driver_server_right
            1 -> R.color.driver_server_wrong
            else -> R.color.driver_server_undone
        }
        // Cells are numbered from their layout position plus one, so the first cell reads 1.
        holder.setText(R.id.gridRoot, (holder.layoutPosition + 1).toString())
            .setBackgroundColor(R.id.gridRoot, ContextCompat.getColor(context, color))
    }
}
