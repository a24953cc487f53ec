package com.torrerix.component.util.Ding

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.torrerix.component.data.DateInfoWalk
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import kotlin.math.abs
import unnamed.StringDecoder

object DateUtils {

    @RequiresApi(Build.VERSION_CODES.O)
    fun addDaysToCurrentDate(daysToAdd: Int): String {
        // 获取当前日期
        val currentDate = LocalDate.now()

        // 计算并返回增加天数后的日期
        return currentDate.plusDays(daysToAdd.toLong()).format(DateTimeFormatter.ofPattern(StringDecoder.huren("")))
    }

    /**
     * 当前年月日
     * */
    fun getDateNow():String{
        val c=Calendar.getInstance()
        return "${c.get(Calendar.YEAR)}.${c.get(Calendar.MONTH)+1}.${c.get(Calendar.DAY_OF_MONTH)}"
    }

    /**
     * 当前年月日
     * */
    fun getDateNow2():String{
        val c=Calendar.getInstance()
        return "${c.get(Calendar.YEAR)}${c.get(Calendar.MONTH)+1}${c.get(Calendar.DAY_OF_MONTH)}"
    }

    /**
     * 当前年月日
     * */
    fun getGoodDay():String{
        val c=Calendar.getInstance()
        return "${c.get(Calendar.YEAR)}${c.get(Calendar.MONTH)+1}${c.get(Calendar.DAY_OF_MONTH)}"
    }


    /**
     * 年月日字符串拆分
     * */
    fun splitDate(date:String?):List<Int>{
        if(date==null) return listOf()
        return date.split('.').map {
            it.toInt()
        }
    }

    /**
     * 用于计算现在的日期和输入日期相差的年月日数
     * */
    fun getAgeFromNow(date:String?):Int{
        if(date==null) return 0
        val c=Calendar.getInstance()
        //现在日期
        val nYear=c.get(Calendar.YEAR)
        val nMonth=c.get(Calendar.MONTH)+1
        val nDay=c.get(Calendar.DAY_OF_MONTH)
        //未来日期
        val times= splitDate(date = date)
        val tsY=times[0]-nYear
        val tsM=times[1]-nMonth
        val tsD=times[2]-nDay
        Log.d(StringDecoder.huren(""),StringDecoder.huren("")+"$tsY  $tsM  $tsD")
        return tsY
    }

    fun getDateFromNow(date:String?):Int{
        if(date==null) return 0
        val c=Calendar.getInstance()
        //现在日期
        val nYear=c.get(Calendar.YEAR)
        val nMonth=c.get(Calendar.MONTH)+1
        val nDay=c.get(Calendar.DAY_OF_MONTH)
        //未来日期
        val times= splitDate(date = date)
        val tsY=times[0]-nYear
        val tsM=times[1]-nMonth
        val tsD=times[2]-nDay
        Log.d(StringDecoder.huren(""),StringDecoder.huren("")+"$tsY  $tsM  $tsD")
        return Math.round((dayMillis(times[0],times[1],times[2])-dayMillis(nYear,nMonth,nDay))/86400000.0).toInt()
    }


    /**
     * 目标日期和固定日期的天数相差
     * */
    fun getStartTimeAndEndTime(start:String,end:String):Int{
        val days= splitDate(date = end)
        val endyY=days[0]
        val endyM=days[1]
        val endyD=days[2]

        val times= splitDate(date = start)
        val tsY=times[0]-endyY
        val tsM=times[1]-endyM
        val tsD=times[2]-endyD
        Log.d(StringDecoder.huren(""),StringDecoder.huren("")+"$tsY  $tsM  $tsD")
        return abs(Math.round((dayMillis(times[0],times[1],times[2])-dayMillis(endyY,endyM,endyD))/86400000.0).toInt())
    }

    /** 年月日当天零点的毫秒数（夏令时最多差一小时，相减后取整即为天数） */
    private fun dayMillis(y:Int,m:Int,d:Int):Long=
        Calendar.getInstance().apply { clear(); set(y, m-1, d) }.timeInMillis

    @RequiresApi(Build.VERSION_CODES.O)
    fun getFirstDayOfWeek(year: Int, month: Int): Int {
        // 创建LocalDate对象表示指定年份和月份的第一天
        val firstDayOfMonth = LocalDate.of(year, month, 1)

        // 获取该日期对应的星期数
        // DayOfWeek 是一个枚举类型，其中 DayOfWeek.MONDAY 等于 1
        val dayOfWeek = firstDayOfMonth.dayOfWeek.value

        return if (dayOfWeek == 7) 7 else dayOfWeek
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getDateTimeAndMonth(): DateInfoWalk {
        // 获取当前日期
        val today = LocalDate.now()
        // 获取当日是本月的第几天
        val currentDay = today.dayOfMonth
        // 获取当月共有几天
        val daysInCurrentMonth = today.lengthOfMonth()

        // 获取过去五个月的月份
        val pastFiveMonths=(4 downTo 0).map {
            today.minusMonths(it.toLong()).monthValue
        }

        // 生成本月第一天的日期对象，以获取正确的星期
        val firstDayOfMonth = today.withDayOfMonth(1)
        // 获取格式化的日期字符串
        val calendarFormattedDate = today.format(DateTimeFormatter.ofPattern(StringDecoder.huren("")))

        return DateInfoWalk(
            firstDayOfMonth = calendarFormattedDate,
            daysInCurrentMonth = currentDay, // 或者使用 daysInCurrentMonth 获取本月总天数。
            todayDate = daysInCurrentMonth,
            monthsInPastFiveMonths = pastFiveMonths,

            firstDayOfWeek = firstDayOfMonth.dayOfWeek.value
        )

    }

    fun getDaysInCurrentMonth(month:Int):Int{
        val calendar = Calendar.getInstance()

        // 先设为1号，避免切换月份时因日期超出该月天数而跳到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, month - 1) // Note: Months are 0-based in java.util.Calendar

        // 获取本月最大天数
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        return daysInMonth
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getFirstDayOfWeek(input: String):Int{
        val notes=input

        // 初始化月份值
        val monthValue = extractMonth(notes)

        val dd = LocalDate.now()
        val year = dd.year
        val m=getFirstDayOfWeek(year,monthValue!!)
        return if(m==7) 7 else m
    }

    fun extractMonth(input: String): Int? {
        val pattern = StringDecoder.huren("").toRegex()

        // 尝试匹配输入的日期字符串
        val matchResult = pattern.find(input)

        // 检查是否找到了匹配项
        return if (matchResult != null) {

            // 获取第一个捕获组
            val monthGroup = matchResult.groups[1]

            return monthGroup?.value?.toInt()

        } else {
            // 如果没有找到匹配项，返回 null
            null
        }
    }

    /**
     * 把秒变成整数的小时加剩下的分钟和秒
     * */
    fun formatSecondsToHHMMSS(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        return String.format(StringDecoder.huren(""), hours, minutes, remainingSeconds)
    }

    fun formatMillisecondsToMMSS(milliseconds: Long): String {
        val seconds = (milliseconds / 1000).toInt()
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format(StringDecoder.huren(""), minutes, remainingSeconds)
    }

    /**
     * 将给定的天数加到开始日期上，并返回结束日期的字符串表示。
     *
     * @param start 开始日期字符串。
     * @param time 要增加的天数。
     * @return 结束日期字符串。
     */
    @SuppressLint("NewApi")
    fun formatStartTime(start: String,time: Int): String {
        return try {
            // 定义解析开始日期用的格式化器。
            val formatter = DateTimeFormatter.ofPattern(StringDecoder.huren(""))

            // 定义输出结束日期用的格式化器。
            val requiredDateFormatter = DateTimeFormatter.ofPattern(StringDecoder.huren(""))

            // 解析开始日期字符串。
            val startDate = LocalDate.parse(start, formatter)

            // 将天数加到开始日期上。
            val endDate = startDate.plusDays(time.toLong())

            // 格式化结束日期以获取字符串表示。
            endDate.format(requiredDateFormatter)
        } catch (e: DateTimeParseException) {
            // 如果开始日期字符串格式不正确，捕获异常并返回固定字符串。
            StringDecoder.huren("")
        }
    }

    fun main() {
        val s = formatSecondsToHHMMSS(3661)
        println(s)
    }
}
