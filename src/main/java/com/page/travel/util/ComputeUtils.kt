/*
 * Decimal helpers that sum doubles exactly through BigDecimal and format a double with a capped
 * number of fraction digits.
 */
package com.page.travel.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

object ComputeUtils {

    /**
     * Values convert through their decimal string form, so [1.234565] gives 1.23457 after half-up
     * rounding to five places. An empty list makes reduce throw.
     */
    fun computeDoubleListSum(numbers: List<Double>): BigDecimal {
        val lists = numbers.map { it.toBigDecimal() }
        val bigDecimal = lists.reduce { bigDecimal1, bigDecimal2 ->
            bigDecimal1.add(bigDecimal2)
        }.setScale(5, RoundingMode.HALF_UP)
        return bigDecimal
    }

    fun formatDecimal(d: Double, maxFractionDigits: Int): String {
        // The decimal separator follows the default locale.
        val numberFormat: NumberFormat = NumberFormat.getInstance()
        numberFormat.isGroupingUsed = false
        // 设置小数点后最多保留 maxFractionDigits 位
        numberFormat.maximumFractionDigits = maxFractionDigits
        return numberFormat.format(d)
    }
}
