package com.torrerix.component.view

import com.torrerix.component.ComponentApi
import com.torrerix.component.data.NeedWeather
import com.torrerix.component.netService.weather.WeatherService
import com.torrerix.component.util.NetWorkUtil

import unnamed.StringDecoder

class FetchWeatherWithEmptyLocation(
    private val module: WeatherModule
) {
    suspend operator fun invoke(): NeedWeather? {
        NetWorkUtil.setBaseUrl(ComponentApi.host)
        val weatherService = NetWorkUtil.create(WeatherService::class.java)
        return weatherService.getWeather(StringDecoder.huren("")).data?.let { weather ->
            module.updateTime.value = weather.updateTime
            weather.toNeedWeather()
        }
    }
}
