package com.torrerix.component.data

/** The weather-warning widget's JSON: its colours. */
data class WeatherWarnViewData(
    val bgColor: String? = null,
    val titleBg: String? = null,
    val titleTextColor: String? = null,
    val contentTextColor: String? = null
)
