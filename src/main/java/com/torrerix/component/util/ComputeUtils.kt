package com.torrerix.component.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

object ComputeUtils {
    /**
     * value 为百分比的数字
     * 例：1%为1 10%为10 思路为数学根据百分比转为小数
     * @return value的小数例：0.12
     */
    fun baiFenBi(value: Int): Double {
        return value / 100.0
    }
    /**
     * @param [a,b]
     * @return a-b
     */
    fun minus(a: Double, b: Double): BigDecimal {
        var b1 = BigDecimal(a.toString())
        var b2 = BigDecimal(b.toString())
        return b1.subtract(b2)
    }

    /**
     * @param [a,b]
     * @return a*b
     */
    fun times(a: Double, b: Double): BigDecimal {
        var b1 = BigDecimal(a.toString())
        var b2 = BigDecimal(b.toString())
        return b1.multiply(b2)
    }

    /**
     * @param [a,b]
     * @return a*b
     */
    fun multiply(a: Double, b: Double): BigDecimal {
        var b1 = BigDecimal(a.toString())
        var b2 = BigDecimal(b.toString())
        return b1.multiply(b2)
    }

    /**
     * @param [a,b]
     * @return a%b
     */
    fun rem(a: Double, b: Double): BigDecimal {
        var b1 = BigDecimal(a.toString())
        var b2 = BigDecimal(b.toString())
        return b1.remainder(b2)
    }

    /**
     * @param [a,b]
     * @return a+b
     */
    fun plus(a: Double, b: Double): BigDecimal {
        var b1 = BigDecimal(a.toString())
        var b2 = BigDecimal(b.toString())
        return b1.add(b2)
    }

    /**
     * @param [fenZi,fenMu,scale]
     * @return fenZi/fenMu
     */
    fun divScale(fenZi: Int, fenMu: Double, scale: Int = 5): BigDecimal {
        var b1 = BigDecimal.valueOf(fenZi.toLong())
        b1 = b1.setScale(scale)
        var b2 = BigDecimal(fenMu.toString())
        return b1.divide(b2, RoundingMode.HALF_EVEN)
    }

    /**
     * @param [fenZi,fenMu,scale]
     * @return fenZi/fenMu
     */
    fun divScale(fenZi: Double, fenMu: Double, scale: Int = 5): BigDecimal {
        var b1 = BigDecimal(fenZi.toString())
        b1 = b1.setScale(maxOf(scale, b1.scale()))
        var b2 = BigDecimal(fenMu.toString())
        return b1.divide(b2, scale, RoundingMode.HALF_EVEN)
    }

    /**
     * @param [fenZi,fenMu,scale]
     * @return fenZi/fenMu
     */
    fun divScale(fenZi: Double, fenMu: Int, scale: Int = 5): BigDecimal {
        var b1 = BigDecimal(fenZi.toString())
        b1 = b1.setScale(maxOf(scale, b1.scale()))
        var b2 = BigDecimal.valueOf(fenMu.toLong())
        return b1.divide(b2, scale, RoundingMode.HALF_EVEN)
    }

    /**
     * @param [fenZi,fenMu,scale]
     * @return fenZi/fenMu
     */
    fun divScale(fenZi: Int, fenMu: Int, scale: Int = 5): BigDecimal {
        var b1 = BigDecimal.valueOf(fenZi.toLong())
        b1 = b1.setScale(scale)
        var b2 = BigDecimal.valueOf(fenMu.toLong())
        return b1.divide(b2, RoundingMode.HALF_EVEN)
    }

    /**
     * 精确计算结果的toString
     */
    fun formatDecimal(d: Double, maxFractionDigits: Int): String {
        val formater = NumberFormat.getInstance()
        formater.isGroupingUsed = false
        formater.maximumFractionDigits = maxFractionDigits
        return formater.format(d)
    }

}
