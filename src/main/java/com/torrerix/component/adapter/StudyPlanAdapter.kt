/*
 * Binds each study plan to a row that shows its title, date and completion state as the item gives
 * them.
 */
package com.torrerix.component.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.StudyPlanData

/** The study plans: task, day and how far each is done; a row (planContainer) opens it for editing. */
class StudyPlanAdapter : BaseQuickAdapter<StudyPlanData, BaseViewHolder>(R.layout.component_item_study_plan) {
    /**
     * The calls chain because each setText returns the holder.
     */
    override fun convert(holder: BaseViewHolder, item: StudyPlanData) {
        holder.setText(R.id.planTitle, item.title)
            .setText(R.id.planDate, item.date)
            .setText(R.id.planState, item.completeState)
    }
}
