/*
 * Date helpers that use the device's default time zone and locale.
 */
package com.branevan.game.utils.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtil {

    /**
     * These are SimpleDateFormat patterns: 0 ms in UTC gives 1970-01-01 or 1970年01月01日.
     */
    enum class FormatTimeType(val pattern: String) {
        yyyyMMdd_en("yyyy-MM-dd"),
        yyyyMMdd_zh("yyyy年MM月dd日")
    }

    /** Whether [ms] falls on today's date. */
    fun isToday(ms: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = ms }
        val today = Calendar.getInstance()
        // Both year and day of year must match, so the same date in another year is not today.
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }

    /** Formats [ms] as [type] gives. */
    fun format(ms: Long, type: FormatTimeType): String = SimpleDateFormat(type.pattern, Locale.getDefault()).format(Date(ms))
}
