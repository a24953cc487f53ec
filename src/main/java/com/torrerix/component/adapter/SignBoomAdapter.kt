/*
 * Shows each card's picture from its url and its word; the layout given must hold views with the
 * ids image and text.
 */
package com.torrerix.component.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.SmallData
import com.torrerix.component.util.GlideUtils

/** Sign cards, picture over word: grid cells, or whole pages with [layoutResId] R.layout.sign_boom_page. */
class SignBoomAdapter(layoutResId: Int = R.layout.sign_boom_item) :
    BaseQuickAdapter<SmallData, BaseViewHolder>(layoutResId) {

    /**
     * Runs on every bind, so a recycled card loads the new item's picture.
     */
    override fun convert(holder: BaseViewHolder, item: SmallData) {
        GlideUtils.load(context, holder.getView(R.id.image), item.url)
        holder.setText(R.id.text, item.text)
    }
}
