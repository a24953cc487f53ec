package com.torrerix.component.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.ReadBookItemData
import com.torrerix.component.databinding.BoCaiBookEditItemBinding
import com.torrerix.component.util.GlideUtils

class ReadBookEditQuickAdapter(var editing: Boolean) :
    BaseQuickAdapter<ReadBookItemData, ReadBookEditQuickAdapter.ViewHolder>(R.layout.bo_cai_book_edit_item) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: BoCaiBookEditItemBinding = BoCaiBookEditItemBinding.bind(view)

    }


    override fun convert(holder: ViewHolder, item: ReadBookItemData) {

        holder.binding.imageView.apply {
            GlideUtils.load(this@ReadBookEditQuickAdapter.context, this, item.img)
        }

        holder.binding.textview.setText(item.name)

        if (editing) {
            holder.binding.overlay.visibility = View.VISIBLE
            holder.binding.icon.visibility = View.VISIBLE
        }else{
            holder.binding.overlay.visibility = View.GONE
            holder.binding.icon.visibility = View.GONE
        }

        if (editing){
            if (item.state){
                holder.binding.icon.setImageResource(R.mipmap.round_hui_btn)
            }else{
                holder.binding.icon.setImageResource(R.mipmap.round_select_yes)
            }
        }

    }
}
