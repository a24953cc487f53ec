package com.torrerix.component.data

/** A city of the weather pages: name, province, location ("lng,lat" or a city id) and its weather of today. */
data class City(
    val name: String = "",
    val provinceName: String = "",
    val location: String = "",
    val weather: NeedWeather = NeedWeather()
)
