/*
 * Nested to mirror the answer's data.daily layout; all parts nullable.
 */
package com.torrerix.component.data

/** The weather server's forecast for a city: one entry a day. */
data class HttpWeatherForecast(val data: Data? = null) {
    data class Data(val daily: List<Daily>? = null)
}
