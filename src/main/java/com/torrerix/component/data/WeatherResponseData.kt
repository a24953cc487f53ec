/*
 * Wraps a location's weather payload; toNeedWeather returns the held NeedWeather itself, with no
 * conversion.
 */
package com.torrerix.component.data

/** The weather server's payload for today's weather at a location: when it was updated, and the weather. */
data class WeatherResponseData(val updateTime: Long = 0L, val weather: NeedWeather = NeedWeather()) {
    fun toNeedWeather(): NeedWeather = weather
}
