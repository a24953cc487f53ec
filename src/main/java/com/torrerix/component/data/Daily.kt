/*
 * A forecast day as read from the weather server's answer.
 */
package com.torrerix.component.data

import com.caverock.androidsvg.SVG

/** One day of the forecast: date (yyyy-MM-dd), temperatures, the day's icon name (then its url) and the icon once loaded. */
data class Daily(
    val fxDate: String = "",
    val tempMax: String = "",
    val tempMin: String = "",
    var iconDay: String = ""
) {
    /**
     * Transient, so Gson by default and Java serialization skip the loaded SVG.
     */
    @Transient
    var svg: SVG? = null
}
