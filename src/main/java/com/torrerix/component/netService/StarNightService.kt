package com.torrerix.component.netService

import com.torrerix.component.data.WeatherResponse

import retrofit2.http.GET
import retrofit2.http.Query

import unnamed.StringDecryptor

interface StarNightService {
    @GET("weather/now")
    suspend fun getWeather(
        @Query("location") location: String,
        @Query("key") apiKey: String =  StringDecryptor.huren("")
    ): WeatherResponse

}
