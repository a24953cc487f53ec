/*
 * The date wheels start from the string arguments, read with toInt, so non-numeric text throws.
 * Hour and minute start from the clock at construction. fitDays keeps the day wheel's top at the
 * chosen month's length, and confirm hands back every wheel as an unpadded string.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.view.View
import java.util.Calendar

/** Year, month, day, hour and minute wheels (the second's too after [setSecondVis]), opened on the given day. */
class DateYMDHMPickDialog(
    context: Context,
    year: String,
    month: String,
    day: String,
    private val dialogListener: (DateInfo) -> Unit
) : WheelPickerDialog(context) {

    data class DateInfo(
        val year: String, val month: String, val day: String,
        val hour: String, val minute: String, val second: String
    )

    private val now = Calendar.getInstance()
    private val yearWheel = wheel(1900, 2100, year.toInt())
    private val monthWheel = wheel(1, 12, month.toInt())
    private val dayWheel = wheel(1, 31, day.toInt())
    private val hourWheel = wheel(0, 23, now.get(Calendar.HOUR_OF_DAY))
    private val minuteWheel = wheel(0, 59, now.get(Calendar.MINUTE))
    private val secondWheel = wheel(0, 59, 0).apply { visibility = View.GONE }

    /**
     * Runs after all the wheels exist, because init blocks follow the property initializers
     * declared above them. NumberPicker lowers a value above a new maximum, so a start day of 31
     * in a 30-day month becomes 30.
     */
    init {
        fitDays()
        yearWheel.setOnValueChangedListener { _, _, _ -> fitDays() }
        monthWheel.setOnValueChangedListener { _, _, _ -> fitDays() }
    }

    /** The day wheel ends on the chosen month's last day. */
    private fun fitDays() {
        // Calendar months count from 0, hence the -1, and day 1 keeps set from rolling into the
        // next month. Year 2024 with wheel month 2 gives 29; year 2023 gives 28.
        val cal = Calendar.getInstance().apply { set(yearWheel.value, monthWheel.value - 1, 1) }
        dayWheel.maxValue = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun setSecondVis(visible: Boolean) {
        secondWheel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onConfirm() {
        // Month 3 goes out as "3", not "03". The second is "0" unless its wheel has been shown and
        // turned.
        dialogListener(DateInfo(yearWheel.value.toString(), monthWheel.value.toString(), dayWheel.value.toString(),
            hourWheel.value.toString(), minuteWheel.value.toString(), secondWheel.value.toString()))
    }
}
