/*
 * Binds each ProjectDayItemBean into a day row: the localized day label, its journey names one per
 * line, and a selected state when the day equals chosenDay.
 */
package com.page.travel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.page.travel.bean.ProjectDayItemBean
import com.torrerix.page_travel.R

/** A project's days, each with its journey items; the chosen day is marked. */
class ProjectDayAdapter : BaseQuickAdapter<ProjectDayItemBean, BaseViewHolder>(R.layout.travel_item_day) {
    /**
     * 1-based like ProjectDayItemBean.day; changing it does not rebind rows, so the adapter has to
     * be notified afterwards.
     */
    var chosenDay = 1

    override fun convert(holder: BaseViewHolder, item: ProjectDayItemBean) {
        holder.itemView.isSelected = item.day == chosenDay
        holder.setText(R.id.tv_day, context.getString(R.string.travel_day, item.day))
            .setText(R.id.tv_journey, item.journeyItemList.orEmpty().joinToString("\n") { it.journeyName ?: "" })
    }
}
