/*
 * Draws each card of the matching game as either its picture or its word. Its background shows
 * whether the card is normal, selected, wrong or correct.
 */
package com.torrerix.component.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.ItemState
import com.torrerix.component.data.SignBoomStateData
import com.torrerix.component.util.GlideUtils

/** The matching game's cards: the picture side (sort 1) or the word side, coloured by how the card stands. */
class SignBoomSecondAdapter : BaseQuickAdapter<SignBoomStateData, BaseViewHolder>(R.layout.sign_boom_state_item) {

    override fun convert(holder: BaseViewHolder, item: SignBoomStateData) {
        val picture = item.sort == 1
        // Exactly one of image and text is shown: sort 1 hides the text, and any other sort hides
        // the image.
        holder.setGone(R.id.image, !picture).setGone(R.id.text, picture).setText(R.id.text, item.text)
        if (picture) GlideUtils.load(context, holder.getView(R.id.image), item.url)
        holder.itemView.setBackgroundResource(
            when (item.state) {
                ItemState.NORMAL -> R.color.sign_normal
                ItemState.SELECTED -> R.color.sign_selected
                ItemState.ERROR -> R.color.sign_error
                ItemState.CORRECT -> R.color.sign_correct
            }
        )
    }
}
