package com.torrerix.component.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.data.BabyThirdData
import com.torrerix.component.databinding.BabyDevelopSecondItemBinding
import com.torrerix.component.util.Ding.DateUtils
import unnamed.StringDecoder
import kotlin.math.abs

class BabyDevelopDaysAdapter(
    val datalist: List<BabyThirdData>,
    val context: Context,
) : RecyclerView.Adapter<BabyDevelopDaysAdapter.ViewHolder>() {
    class ViewHolder(val binding: BabyDevelopSecondItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val time: TextView = binding.birthTextView
        val birthDay: TextView = binding.nameTextView
        val lastTime: TextView = binding.xingzuoTextView
    }

    val bgg = StringDecoder.huren("")
    val bg2 = StringDecoder.huren("")
    var color = ""

    var shownList: List<BabyThirdData> =
        datalist.filter { !(DateUtils.getDateFromNow(it.time) < 0 && it.name != StringDecoder.huren("")) }

    override fun getItemCount(): Int {
        return shownList.size
    }

    fun refreshShown() {
        shownList = datalist.filter { !(DateUtils.getDateFromNow(it.time) < 0 && it.name != StringDecoder.huren("")) }
        this.notifyDataSetChanged()
    }

    fun setMColor(color: String) {
        this.color = color
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BabyDevelopSecondItemBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding)
    }
    fun stringFormat(string: String):String{
        return (StringDecoder.huren("")
                + string
                + "")
    }
    @SuppressLint("")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (color.isNotBlank()) {
            holder.binding.xingzuoTextView.setTextColor(Color.parseColor(color))
        }
        val data = shownList[position]
        if (data.ten != null) {
            holder.time.text = data.ten.toString() + ""
            holder.birthDay.text = data.time
            val dateFromNow = DateUtils.getDateFromNow(data.time)
            holder.lastTime.text = stringFormat(dateFromNow.toString())
        } else {
            holder.time.text = data.time
            holder.birthDay.text = data.name
            val dateFromNow = DateUtils.getDateFromNow(data.time)
            holder.lastTime.text =  stringFormat(dateFromNow.toString())
            if (dateFromNow < 0) {
                holder.lastTime.text = StringDecoder.huren("") + abs(dateFromNow) + ""
            }
        }
    }
}
