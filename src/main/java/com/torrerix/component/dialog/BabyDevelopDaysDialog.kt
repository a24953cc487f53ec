/*
 * Builds its view in code: a name field above a date picker, then an OK button. Each OK press
 * hands one BabyThirdData to the listener and then closes the dialog.
 */
package com.torrerix.component.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import com.torrerix.component.R
import com.torrerix.component.data.BabyThirdData

/** A new milestone of the timeline: its name and its day ("y.M.d"). */
class BabyDevelopDaysDialog(context: Context, private val listener: (BabyThirdData) -> Unit) : Dialog(context) {
    val name = EditText(context).apply { setHint(R.string.baby_milestone) }
    val date = DatePicker(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(date)
            addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener {
                    // DatePicker.month counts from 0, hence the +1, and nothing is zero-padded.
                    // Picker values 2024, month index 2 and day 5 give "2024.3.5". The name is
                    // trimmed and may be empty.
                    listener(BabyThirdData("${date.year}.${date.month + 1}.${date.dayOfMonth}", name.text.toString().trim()))
                    dismiss()
                }
            })
        })
    }
}
