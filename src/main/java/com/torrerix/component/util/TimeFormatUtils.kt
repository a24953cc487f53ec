package com.torrerix.component.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** Formats of seconds, milliseconds and dates that the screens show. */
object TimeFormatUtils {

    private const val DAY_MS = 24 * 60 * 60 * 1000.0

    private val calendar: Calendar = Calendar.getInstance()

    private fun format(pattern: String, ms: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))

    /** 3725 -> "01:02:05" */
    fun secondsFormatTimeToHMS(seconds: Int): String =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)

    /** 125 -> "02:05" */
    fun secondsFormatTime(seconds: Int): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    /** milliseconds -> "mm:ss" */
    fun millisFormatTime(ms: Long): String = secondsFormatTime((ms / 1000).toInt())

    fun getFormatDate(ms: Long): String = format("yyyy-MM-dd HH:mm", ms)

    fun getFormatDateYMD(ms: Long): String = format("yyyy-MM-dd", ms)

    fun getFormatMMDD(ms: Long): String = format("MM-dd", ms)

    fun getFormatMMDDStr(ms: Long, separator: String): String = format("MM", ms) + separator + format("dd", ms)

    /** The day of the week's name. */
    fun getWeek(ms: Long): String = format("EEEE", ms)

    /** The time from [start] to [end], both "h:m:s"; an end before the start lies on the next day. */
    fun getTimeBetweenHMS(start: String, end: String): String {
        fun seconds(hms: String) = hms.split(":").map { it.trim().toInt() }.let { it[0] * 3600 + it[1] * 60 + it[2] }
        val between = seconds(end) - seconds(start)
        return secondsFormatTimeToHMS(if (between < 0) between + 24 * 3600 else between)
    }

    /** (year, month 1-12, day) of a timestamp. */
    fun timestampFormatTimeToYMD(ms: Long): Triple<Int, Int, Int> = Calendar.getInstance().run {
        timeInMillis = ms
        Triple(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))
    }

    /** Year, month and day joined (yyyyMMdd; unpadded, the month has two digits where only they fit) -> the timestamp of that day's start. */
    fun ymdFormatToTimestamp(ymd: String): Long =
        SimpleDateFormat(if (ymd.length == 8 || ymd.length == 7 && ymd[5] == '0') "yyyyMMd" else "yyyyMd", Locale.getDefault()).parse(ymd)!!.time

    /** Whole days from day [start] to day [end]. */
    fun getDaysBetweenFromStamp(start: Long, end: Long): Int =
        ((CalendarUtil.getFormatTimestamp(end) - CalendarUtil.getFormatTimestamp(start)) / DAY_MS).roundToInt()

    /** [hours, minutes, seconds] left until [time] ("yyyy-MM-dd-HH:mm:ss"); all 0 once it has passed. */
    fun calculateTimeDifferenceLegacy(time: String): MutableList<Long> {
        val target = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.getDefault()).parse(time)!!.time
        val left = maxOf(0L, (target - System.currentTimeMillis()) / 1000)
        return mutableListOf(left / 3600, left % 3600 / 60, left % 60)
    }

    fun setCalendarTimeMillis(ms: Long) {
        calendar.timeInMillis = ms
    }

    val hourAndMinute: Pair<Int, Int>
        get() = Pair(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))

    val yearMonthDay: Triple<Int, Int, Int>
        get() = Triple(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
}
