/*
 * Each item is a luggage-list id. A row's title comes from LuggageUtils' title list at the same
 * position, and its count is read from storage on every bind. A tap builds a TravelProjectBean
 * from the id and title, then opens DetailsActivity in luggage mode with the template given to
 * setDataTravel.
 */
package com.page.travel.adapter

import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.page.travel.activity.DetailsActivity
import com.page.travel.bean.TravelProjectBean
import com.page.travel.data.TravelTemplate
import com.page.travel.util.LiveEvent
import com.page.travel.util.LuggageUtils
import com.torrerix.page_travel.R

/**
 * The luggage lists (their ids, titles at the same place in the title list): title and packed/all count.
 * A list opens in DetailsActivity on its luggage; counts refresh when luggage changes.
 */
class BaggageAdapter(owner: LifecycleOwner) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.travel_item_baggage) {
    private var travel = TravelTemplate()

    init {
        // Any luggage change rebinds every row, because the counts are read in convert and not
        // held.
        LiveEvent.updateLuggageListLiveData.observe(owner) { notifyDataSetChanged() }
        setOnItemClickListener { _, _, position ->
            val id = getItem(position)
            // The title is null when the title list is shorter than the id list; the dates are
            // empty and the icon is fixed.
            val project = TravelProjectBean(title(position), R.mipmap.ic_item_pic_icon1, id, "", "")
            DetailsActivity.launch(context, project, travel, true)
        }
    }

    fun setDataTravel(template: TravelTemplate) {
        travel = template
    }

    /**
     * Reads the whole title list on each call, and a position past its end gives null.
     */
    private fun title(position: Int) = LuggageUtils.getTitleList(context).getOrNull(position)

    override fun convert(holder: BaseViewHolder, item: String) {
        val luggage = LuggageUtils.get(context, item)
        holder.setText(R.id.tv_name, title(holder.layoutPosition))
            .setText(R.id.tv_count, context.getString(R.string.travel_luggage_count, luggage.count { it.organized == 1 }, luggage.size))
    }
}
