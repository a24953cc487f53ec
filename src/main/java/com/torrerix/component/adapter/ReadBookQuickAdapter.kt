package com.torrerix.component.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.ReadBookItemData
import com.torrerix.component.databinding.BoCaiBookReaderItemBinding
import com.bumptech.glide.Glide

class ReadBookQuickAdapter :
    BaseQuickAdapter<ReadBookItemData, ReadBookQuickAdapter.ViewHolder>(R.layout.bo_cai_book_reader_item) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: BoCaiBookReaderItemBinding = BoCaiBookReaderItemBinding.bind(view)
    }


    override fun convert(holder: ViewHolder, item: ReadBookItemData) {

        holder.binding.apply {
            itemWrongTitle.setText(item.name)
            itemWrongDate.setText(item.content)
            Glide.with(context).load(item.img).into(itemWrongIv)
        }

    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.itemWrongIv.apply {
            setImageResource(0)
        }
    }
}
