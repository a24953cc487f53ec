/*
 * Shows the names of the idioms to learn, one per row, through a view binding made once per
 * holder.
 */
package com.torrerix.component.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.databinding.IdiomItemLearnBinding

class IdiomLearnAdapter :
    BaseQuickAdapter<IdiomStoreData, IdiomLearnAdapter.ViewHolder>(R.layout.idiom_item_learn) {

    /**
     * The binding is created when the holder is built, not on each bind.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: IdiomItemLearnBinding = IdiomItemLearnBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: IdiomStoreData) {
        holder.binding.idiom.text = item.name
    }
}
