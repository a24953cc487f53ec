package com.torrerix.component.util

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {
    fun Float.roundTo(decimalPlaces: Int): Float {
        val bd = BigDecimal(this.toString())
        val roundedBd = bd.setScale(decimalPlaces, RoundingMode.HALF_UP)
        return roundedBd.toFloat()
    }

    fun Double.roundTo(decimalPlaces: Int): Double {
        val bd = BigDecimal(this.toString())
        val roundedBd = bd.setScale(decimalPlaces, RoundingMode.HALF_UP)
        return roundedBd.toDouble()
    }
}
