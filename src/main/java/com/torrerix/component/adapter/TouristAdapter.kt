package com.torrerix.component.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.Travel
import com.torrerix.component.databinding.ComponentItemTouristBinding

import com.bumptech.glide.Glide

class TouristAdapter: BaseQuickAdapter<Travel, TouristAdapter.TouristViewHolder>(R.layout.component_item_tourist) {
    override fun convert(holder: TouristViewHolder, item: Travel) {
        Glide.with(context).load(item.photos).into(holder.binding.itemTouristBg)
        holder.binding.itemTouristName.text = item.name
        holder.binding.itemTouristRank.text = item.rank
        holder.binding.itemTouristRoute.text = item.bar
        holder.binding.itemTouristStar.rating = item.rating
        holder.binding.itemTouristStar.setEnabled(false)
    }
    class TouristViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ComponentItemTouristBinding.bind(view)
    }
}
