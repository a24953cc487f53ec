/*
 * Three wheels in a WheelPickerDialog; confirm passes their values to the listener as one
 * TimeInfo.
 */
package com.torrerix.component.dialog

import android.content.Context
import java.util.Calendar

/** Hour, minute and second wheels, opened on the time now. */
class HMSPickerDialog(context: Context, private val listener: (TimeInfo) -> Unit) : WheelPickerDialog(context) {

    data class TimeInfo(val hour: Int, val minute: Int, val second: Int)

    /**
     * Read once at construction, so a dialog built early and shown later still opens on the
     * construction time.
     */
    private val now = Calendar.getInstance()
    private val hour = wheel(0, 23, now.get(Calendar.HOUR_OF_DAY))
    private val minute = wheel(0, 59, now.get(Calendar.MINUTE))
    private val second = wheel(0, 59, now.get(Calendar.SECOND))

    override fun onConfirm() = listener(TimeInfo(hour.value, minute.value, second.value))
}
