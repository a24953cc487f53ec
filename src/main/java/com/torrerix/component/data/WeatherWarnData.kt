/*
 * Nests warning titles under a nullable data object; either level may be null.
 */
package com.torrerix.component.data

/** The weather server's warnings for a city. */
data class WeatherWarnData(val data: Data? = null) {
    data class Data(val warning: List<Warning>? = null)

    data class Warning(val title: String = "")
}
