/*
 * Places two or three wheels in a bottom-anchored WheelPickerDialog. It converts between
 * DateInfo's month counted from 0 and the wheel's 1 to 12.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.view.Gravity
import com.torrerix.component.data.DateInfo

/** Year and month wheels (and the day's, with [showDay]) at the bottom, opened on [dateInfo]. */
class DatePickerYMBottomDialog(
    context: Context,
    showDay: Boolean,
    dateInfo: DateInfo,
    private val listener: (DateInfo) -> Unit
) : WheelPickerDialog(context, Gravity.BOTTOM) {

    private val year = wheel(1900, 2100, dateInfo.year)
    private val month = wheel(1, 12, dateInfo.monthOfYear + 1)
    private val day = if (showDay) wheel(1, 31, dateInfo.dayOfMonth) else null

    /**
     * Wheel month 12 goes back as 11. Without the day wheel the day is always 1.
     */
    override fun onConfirm() = listener(DateInfo(year.value, month.value - 1, day?.value ?: 1))
}
