/*
 * Binds each keypad key's label string into the tv_number text of the travel_item_number row.
 */
package com.page.travel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.page_travel.R

/** The keys of the amount keypad. */
class NumberAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.travel_item_number) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_number, item)
    }
}
