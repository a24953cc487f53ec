/*
 * Lists idioms from the store with their name, pinyin and meaning; each holder binds its row
 * layout once, and convert only sets the three texts.
 */
package com.torrerix.component.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.databinding.IdiomItemStoreBinding

class IdiomStoreAdapter :
    BaseQuickAdapter<IdiomStoreData, IdiomStoreAdapter.ViewHolder>(R.layout.idiom_item_store) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: IdiomItemStoreBinding = IdiomItemStoreBinding.bind(view)
    }

    /**
     * Every field is set on each bind, so a recycled row never shows the previous idiom.
     */
    override fun convert(holder: ViewHolder, item: IdiomStoreData) {
        holder.binding.apply {
            name.text = item.name
            pinyin.text = item.pinyin
            mean.text = item.mean
        }
    }
}
