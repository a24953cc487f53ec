package com.torrerix.component.adapter

import android.graphics.Color
import android.util.Log
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.EveryDayTraget
import com.torrerix.component.data.WalkCalendarDay
import com.torrerix.component.databinding.WalkEverydayItemBinding
import com.torrerix.component.util.Ding.WalkEveryDayObj
import com.torrerix.component.view.RoundTextView

import unnamed.StringDecoder

class WalkEveryDayAdapter(
    val callback: (EveryDayTraget) -> Unit
) :
    BaseQuickAdapter<WalkCalendarDay, WalkEveryDayAdapter.ViewHolder>(R.layout.walk_everyday_item) {
    fun changeState(view: RoundTextView, item: WalkCalendarDay) {
        view.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
        view.setTextColor(Color.WHITE)
        view.setOnClickListener() {
            callback.invoke(item.data)
        }
    }

    override fun convert(holder: ViewHolder, item: WalkCalendarDay) {

        if (item.item == 0) {
            //超过一个月的天数
            holder.binding.text.visibility = View.INVISIBLE
        } else {
            holder.binding.text.visibility = View.VISIBLE
            holder.binding.text.text = item.item.toString()
            holder.binding.text.setTextColor(Color.BLACK)
            holder.binding.text.setBackgroundColor(0)
            holder.binding.text.setOnClickListener(null)
            val str = WalkEveryDayObj.chooseYear.value.toString() + "" + WalkEveryDayObj.chooseMonth.value.toString() + item.item + ""
            // 本地保存的刷新一下
            for (alldays in WalkEveryDayObj.dataListAll) {
                Log.d(StringDecoder.huren(""), StringDecoder.huren("") + alldays.date + " " + str)
                if (alldays.date == str) {
                    Log.d(StringDecoder.huren(""), StringDecoder.huren("") + alldays)
                    alldays.everyDayTraget?.let {
                        item.data = it
                    }
                    changeState(holder.binding.text, item)

                }
            }
        }

    }


    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = WalkEverydayItemBinding.bind(view)
    }
}
