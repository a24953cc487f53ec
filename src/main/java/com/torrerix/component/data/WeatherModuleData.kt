package com.torrerix.component.data

/** The weather module's JSON: day and night backgrounds, the search page's background and gradient, the sun-arc icon's visibility. */
data class WeatherModuleData(
    val bkgMorning: String = "",
    val bkgNight: String = "",
    val bkgSearch: String = "",
    val gradientStart: String = "",
    val gradientEnd: String = "",
    val isIconVis: Boolean = true
)
