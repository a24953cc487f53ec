package com.torrerix.component.data

/** A weather icon of the icon list: its name and the url of its SVG. */
data class WeatherIcon(val resName: String = "", val resUrl: String = "")
