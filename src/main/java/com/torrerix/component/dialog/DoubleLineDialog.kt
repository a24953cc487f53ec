/*
 * Collects a pregnancy age as two ints, weeks 0 to 42 and days 0 to 6, and passes them to the
 * listener in that order.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color

/** Two wheels, weeks and days of a pregnancy; the confirm button in [themeColor]. */
class DoubleLineDialog(context: Context, themeColor: String, private val listener: (Int, Int) -> Unit) :
    WheelPickerDialog(context) {

    private val weeks = wheel(0, 42, 0)
    private val days = wheel(0, 6, 0)

    init {
        // Runs after the wheels exist. themeColor must parse with Color.parseColor, or
        // construction throws.
        confirm.setTextColor(Color.parseColor(themeColor))
    }

    override fun onConfirm() = listener(weeks.value, days.value)
}
