package com.torrerix.component.netService.weather

import com.torrerix.component.netService.Response
import com.torrerix.component.data.TopCityWeatherResponse
import com.torrerix.component.data.WeatherResponseData

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 星空天气网络服务数据
 */
interface WeatherService {
    @GET("/callshow-account/openapi/auditPageThirdApi/qweather/weather/today")
    suspend fun getWeather(
        @Query("location") location: String,
    ): Response<WeatherResponseData>

    @GET("/callshow-account/openapi/auditPageThirdApi/qweather/city/top")
    suspend fun getTopCityWeather(): Response<TopCityWeatherResponse>
}
