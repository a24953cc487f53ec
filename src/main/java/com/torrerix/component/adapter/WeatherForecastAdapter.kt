package com.torrerix.component.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.graphics.ColorUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.Daily
import com.torrerix.component.databinding.ComponentItemWeatherForecastBinding
import com.torrerix.component.util.TimeFormatUtils

import java.util.Calendar

import unnamed.StringDecoder

class WeatherForecastAdapter(
    private val colorList:List<String>
):BaseQuickAdapter<Daily,WeatherForecastAdapter.ForecastViewHolder>(R.layout.component_item_weather_forecast) {
    private fun changeDateToStamp(data: String): Long {
        val array = data.split('-')
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = Integer.parseInt(array[0])
        calendar[Calendar.MONTH] = Integer.parseInt(array[1]) - 1
        calendar[Calendar.DAY_OF_MONTH] = Integer.parseInt(array[2])

        return calendar.timeInMillis
    }
    private fun blendFactor(tempRange:Int):Float{
        val range=Math.abs(tempRange)
        if(range in 1..4)
            return 0.1f
        else if(range in 5..9)
            return 0.4f
        else if (range in 10..19)
            return 0.6f
        return 1.0f
    }
    override fun convert(holder: ForecastViewHolder, item: Daily) {
        val date=changeDateToStamp(item.fxDate)
        val startColor:Int= Color.parseColor(colorList[0])
        val endColor:Int= Color.RED
        val color=ColorUtils.blendARGB(startColor,endColor,blendFactor(item.tempMax.toInt()-item.tempMin.toInt()))
        val colors=IntArray(2)
        colors[0]= color
        colors[1]= Color.parseColor(colorList[1])
        val gradientDrawable=GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colors)
        holder.binding.itemWeatherTop.text=item.tempMax+StringDecoder.huren("")
        holder.binding.itemWeatherMin.text=item.tempMin+StringDecoder.huren("")
        holder.binding.itemWeatherDate.text=TimeFormatUtils.getFormatMMDD(date)
        if(holder.layoutPosition==0)
            holder.binding.itemWeatherWeek.text=StringDecoder.huren("")
        else
            holder.binding.itemWeatherWeek.text= TimeFormatUtils.getWeek(date)
        holder.binding.itemWeatherProgress.background=gradientDrawable
        holder.binding.itemWeatherIv.setSVG(item.svg)
    }
    class ForecastViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ComponentItemWeatherForecastBinding.bind(view)
    }
}
