package com.torrerix.component.view

import android.content.Context
import com.torrerix.component.ComponentApi
import com.torrerix.component.data.NeedWeather
import com.torrerix.component.data.WeatherModuleData
import com.torrerix.component.netService.weather.WeatherService
import com.torrerix.component.util.NetWorkUtil
import unnamed.StringDecoder.huren

object WeatherData {
    var weatherModuleData = WeatherModuleData(huren(""), huren(""), huren(""), huren(""), huren(""), true)

    /** Today's weather at [location] from the weather server. */
    suspend fun fetchWeather(context: Context, location: String): NeedWeather? {
        NetWorkUtil.setBaseUrl(ComponentApi.host)
        return NetWorkUtil.create(WeatherService::class.java).getWeather(location).data?.toNeedWeather()
    }
}
