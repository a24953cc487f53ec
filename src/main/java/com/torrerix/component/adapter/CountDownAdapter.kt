/*
 * Binds countdown events to rows, showing each title and the days left computed by the item. The
 * day count is tinted with the widget's theme colour when one is set.
 */
package com.torrerix.component.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.CountDownData
import com.torrerix.component.data.CountDownViewData

/** The countdown list: each event's title and its days left, in the widget's theme colour. */
class CountDownAdapter(private val viewData: CountDownViewData) :
    BaseQuickAdapter<CountDownData, BaseViewHolder>(R.layout.component_item_count_down) {

    override fun convert(holder: BaseViewHolder, item: CountDownData) {
        holder.setText(R.id.countDownTitle, item.title)
        holder.setText(R.id.countDownDays, item.daysLeft().toString())
        // A blank theme colour leaves the day count in its layout colour.
        if (viewData.themeColor.isNotBlank()) holder.setTextColor(R.id.countDownDays, Color.parseColor(viewData.themeColor))
    }
}
