/*
 * Loads the forecast in a chain of LiveData steps: getCityList fills cityLiveData, the first city
 * whose name contains the current city is asked for its forecast, the daily part of that forecast
 * goes to getWeatherIcon, and the resulting daily list becomes a new adapter. If no city name
 * matches, the chain stops and no rows appear.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.WeatherForecastAdapter
import com.torrerix.component.databinding.ComponentViewWeatherForecastBinding
import com.torrerix.component.viewmodel.WeatherViewModel

/** The forecast of the current city, one row a day; its data list JSON gives the two colours of the temperature bars. */
class WeatherForecastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : JsonBaseView(context, attrs) {

    private val binding = ComponentViewWeatherForecastBinding.inflate(LayoutInflater.from(context), this, true)
    private val viewModel = WeatherViewModel()
    private var colorList: List<String> = emptyList()

    override fun onCreate() {
        viewModel.cityLiveData.observe(this) { list ->
            val curCity = viewModel.getCurCity()
            list.firstOrNull { it.name.contains(curCity) }?.let { viewModel.getWeatherForecast(it.location) }
        }
        viewModel.weatherForecastLiveData.observe(this) {
            it?.data?.daily?.let { daily -> viewModel.getWeatherIcon(context, daily, this) }
        }
        viewModel.weatherDailyLiveData.observe(this) {
            // A new adapter is built with colorList each time, so the colours set by
            // setDataListJson before the days arrive are the ones used.
            binding.forecastList.adapter = WeatherForecastAdapter(colorList).apply { setList(it) }
        }
        viewModel.getCityList(context)
    }

    override fun setDataListJson(dataListJson: String) {
        colorList = Gson().fromJson(dataListJson, object : TypeToken<List<String>>() {}.type)
    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataJson(dataJson: String) {}

    override fun onResume() {}

    override fun onPause() {}
}
