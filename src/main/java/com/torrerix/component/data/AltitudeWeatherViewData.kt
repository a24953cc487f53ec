package com.torrerix.component.data

/** The altitude-weather widget's JSON: its style (0-2) and background image. */
data class AltitudeWeatherViewData(val style: Int? = null, val iconUrl: String? = null)
