package com.torrerix.component.data

/** Today's weather as the weather module shows it. */
data class NeedWeather(
    val tempMin: String = "",
    val tempMax: String = "",
    val precip: String = "",
    val windSpeed: String = "",
    val humidity: String = "",
    val vis: String = "",
    val text: String = ""
)
