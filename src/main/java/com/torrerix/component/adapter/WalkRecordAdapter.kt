package com.torrerix.component.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.WalkDate
import com.torrerix.component.data.WalkTimeData
import com.torrerix.component.databinding.ComponentItemWalkBinding
import com.torrerix.component.util.TimeFormatUtils

import unnamed.StringDecoder

class WalkRecordAdapter:BaseQuickAdapter<Any, WalkRecordAdapter.WalkViewHolder>(R.layout.component_item_walk) {
    override fun convert(holder: WalkViewHolder, item: Any) {
        convert(holder,item as Pair<WalkDate, WalkTimeData>)
    }
    fun convert(holder: WalkViewHolder, item: Pair<WalkDate, WalkTimeData>) {
        val walkDate = item.first
        val walkTimeData = item.second

        holder.binding.itemWalkDate.text = walkDate.monthAndDay+","+walkDate.week
        holder.binding.itemWalkStep.text = TimeFormatUtils.secondsFormatTimeToHMS(walkTimeData.time)
        val walkDistance: String
        val walkHeight: String
        if (walkTimeData.step<5000) {
            walkDistance = StringDecoder.huren("")
            walkHeight = StringDecoder.huren("")
        } else if (walkTimeData.step>10000) {
            walkDistance = StringDecoder.huren("")
            walkHeight = StringDecoder.huren("")
        } else {
            walkDistance = StringDecoder.huren("")
            walkHeight = StringDecoder.huren("")
        }
        holder.binding.itemWalkTotalMile.text = walkDistance
        holder.binding.itemWalkCalorie.text = walkTimeData.calorie
        holder.binding.itemWalkTotalHeight.text = walkHeight
    }
    class WalkViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ComponentItemWalkBinding.bind(view)
    }
}
