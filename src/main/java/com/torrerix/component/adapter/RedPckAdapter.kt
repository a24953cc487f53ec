/*
 * Shows gift-money records with name, date and amount, colouring the amount with a colour set
 * through setMColor.
 */
package com.torrerix.component.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.RedPckRecordData

/** Gift-money ledger rows: name, day, amount in the theme colour, and a delete button. */
class RedPckAdapter : BaseQuickAdapter<RedPckRecordData, BaseViewHolder>(R.layout.redbag_record_item) {
    private var mColor = ""

    /**
     * Only stores the colour; rows take it up when they are next bound.
     */
    fun setMColor(color: String) {
        mColor = color
    }

    override fun convert(holder: BaseViewHolder, item: RedPckRecordData) {
        holder.setText(R.id.item_name, item.name)
            .setText(R.id.item_date, item.date)
            .setText(R.id.item_money, item.money)
        // A blank colour leaves the amount in its layout colour.
        if (mColor.isNotBlank()) holder.setTextColor(R.id.item_money, Color.parseColor(mColor))
    }
}
