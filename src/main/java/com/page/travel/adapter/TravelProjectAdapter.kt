/*
 * Binds each TravelProjectBean to a row with its icon, name and a start–end date string, and tints
 * the date with the template's buttonColor once setDataTravel has supplied one.
 */
package com.page.travel.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.page.travel.bean.TravelProjectBean
import com.page.travel.data.TravelTemplate
import com.torrerix.page_travel.R

/** The travel projects: icon, name and dates (in the widget's button colour when it has one). */
class TravelProjectAdapter : BaseQuickAdapter<TravelProjectBean, BaseViewHolder>(R.layout.travel_item_project) {
    private var travel = TravelTemplate()

    /**
     * Replaces the template and rebinds every row so the colour reaches rows already on screen.
     */
    fun setDataTravel(template: TravelTemplate) {
        travel = template
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: TravelProjectBean) {
        holder.setImageResource(R.id.iv_icon, item.iconId)
            .setText(R.id.tv_name, item.projectName)
            .setText(R.id.tv_date, context.getString(R.string.travel_dates, item.startTime, item.endTime))
        // Color.parseColor throws on a string it cannot read; a null or blank colour leaves the
        // date colour untouched.
        if (!travel.buttonColor.isNullOrBlank()) {
            holder.setTextColor(R.id.tv_date, Color.parseColor(travel.buttonColor))
        }
    }
}
