/*
 * Binds each saying to a row that shows only its content text.
 */
package com.torrerix.component.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.SayingData

/** The sentences of the saying test, one a row. */
class SayingAdapter : BaseQuickAdapter<SayingData, BaseViewHolder>(R.layout.component_item_saying) {
    /**
     * Runs on every bind, so a recycled row always gets the current saying's text.
     */
    override fun convert(holder: BaseViewHolder, item: SayingData) {
        holder.setText(R.id.sayingContent, item.content)
    }
}
