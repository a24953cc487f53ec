package com.torrerix.component.view

import com.torrerix.component.data.City
import kotlinx.coroutines.flow.FlowCollector

/**
 * 天气UI收集器
 */
class WeatherUiCollector(private val module: WeatherModule) : FlowCollector<City> {
    override suspend fun emit(value: City) {
        module.updateWeatherUI(value)
    }
}
