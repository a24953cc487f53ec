package com.torrerix.component.data

/** The weather server's payload for today's weather at a location. */
data class WeatherResponseData(
    val updateTime: Long = 0L,
    val tempMin: String = "",
    val tempMax: String = "",
    val precip: String = "",
    val windSpeed: String = "",
    val humidity: String = "",
    val vis: String = "",
    val text: String = ""
) {
    fun toNeedWeather(): NeedWeather = NeedWeather(tempMin, tempMax, precip, windSpeed, humidity, vis, text)
}
