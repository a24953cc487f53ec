/*
 * Nested to mirror the server's data.weatherToday layout; absent parts stay null.
 */
package com.torrerix.component.data

/** The weather server's answer for today's weather of a city. */
data class SimpleWeatherData(val data: Data? = null) {
    data class Data(val weatherToday: WeatherToday? = null)

    /**
     * Values stay strings as sent; missing ones default to empty.
     */
    data class WeatherToday(
        val pressure: String = "",
        val windDirDay: String = "",
        val windDirNight: String = "",
        val textDay: String = "",
        val textNight: String = "",
        val tempMin: String = "",
        val tempMax: String = ""
    )
}
