/*
 * Fills one row per past exam, formatting the score, wrong and unanswered counts through string
 * resources with placeholders.
 */
package com.torrerix.component.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.DriverExam

/** The past mock exams: date, score, wrong and unanswered counts. */
class DriverExamAdapter : BaseQuickAdapter<DriverExam, BaseViewHolder>(R.layout.item_driver_exam) {
    override fun convert(holder: BaseViewHolder, item: DriverExam) {
        // setText returns the holder, so the calls chain; each number goes through its own string
        // resource.
        holder.setText(R.id.date, item.date)
            .setText(R.id.score, context.getString(R.string.driver_exam_score, item.score))
            .setText(R.id.wrong, context.getString(R.string.driver_exam_wrong, item.wrong))
            .setText(R.id.unDone, context.getString(R.string.driver_exam_undone, item.unDone))
    }
}
