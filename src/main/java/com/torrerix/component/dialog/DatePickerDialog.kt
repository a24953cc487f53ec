package com.torrerix.component.dialog

import android.content.Context
import com.torrerix.component.data.DateInfo
import java.util.Calendar

/** The system's date picker, opened on today; the chosen day goes to [onPick]. */
class DatePickerDialog(context: Context, onPick: (DateInfo) -> Unit) : android.app.DatePickerDialog(
    context, { _, year, month, day -> onPick(DateInfo(year, month, day)) },
    Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
)
