package com.torrerix.component.netService

import com.torrerix.component.data.WeatherResponse

import retrofit2.http.GET
import retrofit2.http.Query

import unnamed.StringDecryptor

interface StartNetFind {
    @GET("weather/now")
    suspend fun getWeather(
        @Query("phoneId") location: String,
        @Query("prdId") apiKey: String =  StringDecryptor.huren("")
    ): WeatherResponse

}
