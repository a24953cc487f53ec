package com.torrerix.component.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.BabyPlanData
import com.torrerix.component.data.CalenderData
import com.torrerix.component.databinding.ComponentItemBabyPlanCalendarBinding
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.viewmodel.BabyPlanViewmodel
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class BabyPlanAdapter(private val viewmodel: BabyPlanViewmodel) :
    BaseQuickAdapter<CalenderData.Date, BabyPlanAdapter.BabyPlanViewHolder>
        (R.layout.component_item_baby_plan_calendar) {

    private var babyPlanList: MutableList<BabyPlanData> = mutableListOf()

    class BabyPlanViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ComponentItemBabyPlanCalendarBinding.bind(view)
    }

    private var selectionPosition = -1    //选中位置
    private fun iconUrlOf(babyPlan: BabyPlanData?, item: CalenderData.Date): String {
        var priority = 5
        var url = ""
        if (babyPlan != null) {
            if (babyPlan.isMovement == true) {
                priority = 3
                url = viewmodel.smallIconUrl[StringDecoder.huren("")]!!
            }
        }
        val waitOutDay = viewmodel.getWaitOutDay(context)
        if (waitOutDay != 0L) {
            if (item.date == waitOutDay) return viewmodel.smallIconUrl[StringDecoder.huren("")]!!
        }
        babyPlan?.planList?.forEach {
            if (viewmodel.priorityMap[it.title]!! < priority && it.title != StringDecoder.huren("")) {
                priority = viewmodel.priorityMap[it.title]!!
                url = viewmodel.smallIconUrl[it.title]!!
            }
        }
        return url
    }

    fun setBabyPlans(babyPlanList: MutableList<BabyPlanData>) {
        this.babyPlanList = babyPlanList
        notifyDataSetChanged()
    }

    fun setSelectPosition(position: Int) {
        this.selectionPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BabyPlanViewHolder, item: CalenderData.Date) {
        val binding = holder.binding
        if (item.isGrey) {
            binding.itemTv.setTextColor(Color.parseColor(StringDecoder.huren("")))
        } else {
            binding.itemTv.setTextColor(Color.parseColor(StringDecoder.huren("")))
        }
        if (item.date == CalendarUtil.getFormatTimestamp(System.currentTimeMillis())) {
            if (selectionPosition == holder.layoutPosition) {
                binding.itemTv.setBackgroundResource(R.drawable.round7_bafdff_1_4d92ff)
            } else {
                binding.itemTv.setBackgroundResource(R.drawable.round7_bafdff)
            }
        } else {
            if (selectionPosition == holder.layoutPosition) {
                binding.itemTv.setBackgroundResource(R.drawable.round7_1_4d92ff)
            } else {
                binding.itemTv.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
            }
        }
        var index = -1
        babyPlanList.forEachIndexed { i, plan ->
            if (plan.date == item.date) {
                index = i
            }
        }
        var url = ""
        if (index != -1) {
            url = iconUrlOf(babyPlanList[index], item)
        }

        val waitOutDay = viewmodel.getWaitOutDay(context)
        val firstDay = viewmodel.getFirstDay(context)
        if (waitOutDay == 0L && firstDay != 0L) {
            // 280 days after the first day
            if (item.date == firstDay + 24192000000) url =
                viewmodel.smallIconUrl[StringDecoder.huren("")]!!
        }

        if (url.isNotBlank()) {
            Glide
                .with(context.applicationContext)
                .load(url)
                .into(binding.itemIv)
        } else {
            if (viewmodel.getFirstDay(context) == item.date) {
                Glide
                    .with(context.applicationContext)
                    .load(viewmodel.smallIconUrl[StringDecoder.huren("")])
                    .into(binding.itemIv)
            } else {
                Glide
                    .with(context.applicationContext)
                    .load("")
                    .into(binding.itemIv)
            }

        }
        binding.itemTv.text = item.day.toString()
    }
}
