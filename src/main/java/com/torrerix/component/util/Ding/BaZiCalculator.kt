package com.torrerix.component.util.Ding

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import unnamed.StringDecoder

class BaZiCalculator {

    private val TIANGAN = arrayOf(
        StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren(""),
        StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren(""),
        StringDecoder.huren(""), StringDecoder.huren("")
    )

    private val DIZHI = arrayOf(
        StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren(""),
        StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren(""),
        StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren("")
    )

    private val CANGAN = mapOf(
        StringDecoder.huren("") to listOf(StringDecoder.huren("")),
        StringDecoder.huren("") to listOf(StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren("")),
        StringDecoder.huren("") to listOf(StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren("")),
        StringDecoder.huren("") to listOf(StringDecoder.huren("")),
        StringDecoder.huren("") to listOf(StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren("")),
        StringDecoder.huren("") to listOf(StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren("")),
        StringDecoder.huren("") to listOf(StringDecoder.huren(""), StringDecoder.huren("")),
        StringDecoder.huren("") to listOf(StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren("")),
        StringDecoder.huren("") to listOf(StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren("")),
        StringDecoder.huren("") to listOf(StringDecoder.huren("")),
        StringDecoder.huren("") to listOf(StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren("")),
        StringDecoder.huren("") to listOf(StringDecoder.huren(""), StringDecoder.huren(""))
    )

    private val NAYIN = mapOf(
        StringDecoder.huren("") to StringDecoder.huren(""), StringDecoder.huren("") to StringDecoder.huren(""),
        StringDecoder.huren("") to StringDecoder.huren(""), StringDecoder.huren("") to StringDecoder.huren(""),
    )



    @RequiresApi(Build.VERSION_CODES.O)
    private fun calculateDayZhu(year: Int, month: Int, day: Int): Array<String> {
        val baseDate = LocalDate.of(2020, 1, 1)
        val calDate = LocalDate.of(year, month, day)
        val dayCount = ChronoUnit.DAYS.between(baseDate, calDate)
        // 基准日之前的日期也要落在 0..59 内
        val index = Math.floorMod(39 + dayCount, 60L).toInt()
        return arrayOf(
            TIANGAN[index % 10],
            DIZHI[index % 12]
        )
    }

    private fun calculateHourZhu(dayGan: String, hour: Int): Array<String> {
        val dizhiIndex = (hour + 1) / 2 % 12
        val dz = DIZHI[dizhiIndex]
        val tgIndex = TIANGAN.indexOf(dayGan) % 5
        val tgOffset = when (tgIndex) {
            0 -> 0
            1 -> 2
            2 -> 4
            3 -> 6
            4 -> 8
            else -> throw IllegalStateException()
        }
        val tgIndexFinal = (tgOffset + dizhiIndex) % 10
        return arrayOf(TIANGAN[tgIndexFinal], dz)
    }

    private fun calculateMonthZhu(year: Int, month: Int): Array<String> {
        val yearZhu = calculateYearZhu(year)
        val yearIndex = TIANGAN.indexOf(yearZhu[0]) % 5
        val monthTGIndex = when (yearIndex) {
            0 -> 2
            1 -> 4
            2 -> 6
            3 -> 8
            4 -> 0
            else -> throw IllegalStateException()
        }
        val tgIndex = (monthTGIndex + month - 1) % 10
        val dzIndex = (1 + month) % 12
        return arrayOf(TIANGAN[tgIndex], DIZHI[dzIndex])
    }

    private fun calculateYearZhu(year: Int): Array<String> {
        val base = 4
        val yearIndex = (year - base) % 60
        return arrayOf(
            TIANGAN[yearIndex % 10],
            DIZHI[yearIndex % 12]
        )
    }

    private fun printResult(name: String, zhu: Array<String>) {
        val gz = zhu[0] + zhu[1]
        println("$name${StringDecoder.huren("")}")
        println("${StringDecoder.huren("")}$gz")
        println("${StringDecoder.huren("")}${CANGAN[zhu[1]]}")
        println("${StringDecoder.huren("")}${NAYIN[gz] ?: StringDecoder.huren("")}")
    }

    /** The year, month, day and hour pillars, each its heavenly stem and earthly branch together. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun calculate(year: Int, month: Int, day: Int, hour: Int): List<String> {
        val dayZhu = calculateDayZhu(year, month, day)
        return listOf(calculateYearZhu(year), calculateMonthZhu(year, month), dayZhu, calculateHourZhu(dayZhu[0], hour))
            .map { it[0] + it[1] }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun calculateAndPrint(year: Int, month: Int, day: Int, hour: Int) {
        val yearZhu = calculateYearZhu(year)
        val monthZhu = calculateMonthZhu(year, month)
        val dayZhu = calculateDayZhu(year, month, day)
        val hourZhu = calculateHourZhu(dayZhu[0], hour)

        printResult(StringDecoder.huren(""), yearZhu)
        printResult(StringDecoder.huren(""), monthZhu)
        printResult(StringDecoder.huren(""), dayZhu)
        printResult(StringDecoder.huren(""), hourZhu)
    }
}
