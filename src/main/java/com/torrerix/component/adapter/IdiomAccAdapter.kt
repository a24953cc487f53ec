/*
 * Lists saved idioms with their meanings and tints each row's delete label with the theme colour
 * from IdiomAccViewData.
 */
package com.torrerix.component.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.IdiomAccData
import com.torrerix.component.data.IdiomAccViewData
import com.torrerix.component.databinding.IdiomItemAccBinding

/**
 * The view data is taken once, so a changed theme colour needs a new adapter.
 */
class IdiomAccAdapter(private val viewData: IdiomAccViewData) :
    BaseQuickAdapter<IdiomAccData, IdiomAccAdapter.ViewHolder>(R.layout.idiom_item_acc) {

    /**
     * The row layout is bound once per holder, and convert reuses that binding.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: IdiomItemAccBinding = IdiomItemAccBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: IdiomAccData) {
        holder.binding.apply {
            tvIdiom.text = item.idiom
            tvMean.text = item.mean
            ivDelete.setTextColor(Color.parseColor(viewData.themeColor))
        }
    }
}
