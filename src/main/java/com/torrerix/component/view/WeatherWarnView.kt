package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.data.City
import com.torrerix.component.data.WeatherWarnData
import com.torrerix.component.data.WeatherWarnViewData
import com.torrerix.component.databinding.ComponentViewWeatherWarnBinding
import com.torrerix.component.viewmodel.WeatherViewModel
import unnamed.StringDecoder

/**
 * 天气预警View
 */
class WeatherWarnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : JsonBaseView(context, attrs) {

    private val binding = ComponentViewWeatherWarnBinding.inflate(LayoutInflater.from(context))
    private val viewModel = WeatherViewModel()
    // 默认城市
    private var defaultCity: City =
        City(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))

    init {
        addView(binding.root)
    }

    private fun initView() {
        viewModel.cityLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                // 查找名称包含当前城市的城市，找不到则使用默认城市
                val cityName = viewModel.getCurCity()
                val city = it.firstOrNull { data ->
                    data.name.contains(cityName)
                } ?: defaultCity
                viewModel.getWeatherWarnData(city.location)
            }
        }
        viewModel.weatherWarnLiveData.observe(this) {
            val warnList = it?.data?.warning
            if (!warnList.isNullOrEmpty()) {
                // 只取第一条预警消息
                val data = warnList.first()
                binding.tvContent.text = data.title
                return@observe
            }
            // 预警数据为空时显示默认文本
            binding.tvContent.text = StringDecoder.decode("")
        }
        viewModel.getCityList(context)
    }

    override fun onCreate() {
        initView()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        val data = Gson().fromJson(dataJson, WeatherWarnViewData::class.java)
        val bgColor = data?.bgColor ?: StringDecoder.decode("")
        val titleBg = data?.titleBg ?: StringDecoder.decode("")
        val titleTextColor = data?.titleTextColor ?: StringDecoder.decode("")
        val contentTextColor = data?.contentTextColor ?: StringDecoder.decode("")
        binding.root.setBackgroundColor(Color.parseColor(bgColor))
        binding.tvTitle.setBackgroundColor(Color.parseColor(titleBg))
        binding.tvTitle.setTextColor(Color.parseColor(titleTextColor))
        binding.tvContent.setTextColor(Color.parseColor(contentTextColor))
    }

    override fun setDataListJson(dataListJson: String) {

    }
}
