/*
 * onCreate registers both observers before getCityList, so the chain runs city list, then weather,
 * then text. The first city whose name contains getCurCity's value supplies the location for
 * getWeatherData, and the reply fills the four labels.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torrerix.component.databinding.ComponentViewSimpleWeatherBinding
import com.torrerix.component.viewmodel.WeatherViewModel

/** Today's weather of the current city: weather, temperatures, wind and pressure. */
class SimpleWeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : JsonBaseView(context, attrs) {

    /**
     * attachToRoot true adds the layout to this view, so no addView is needed.
     */
    private val binding = ComponentViewSimpleWeatherBinding.inflate(LayoutInflater.from(context), this, true)
    private val viewModel = WeatherViewModel()

    override fun onCreate() {
        viewModel.cityLiveData.observe(this) { list ->
            val curCity = viewModel.getCurCity()
            // With no matching city no weather is requested, and the labels keep their layout
            // text.
            list.firstOrNull { it.name.contains(curCity) }?.let { viewModel.getWeatherData(it.location) }
        }
        viewModel.simpleWeatherLiveData.observe(this) {
            it?.data?.weatherToday?.let { info ->
                binding.tvWeather.text = info.textDay
                binding.tvDegree.text = "${info.tempMin}~${info.tempMax}"
                binding.tvWind.text = info.windDirDay
                binding.tvPressure.text = info.pressure
            }
        }
        viewModel.getCityList(context)
    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataJson(dataJson: String) {}

    override fun setDataListJson(dataListJson: String) {}

    override fun onResume() {}

    override fun onPause() {}
}
