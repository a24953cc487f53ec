/*
 * Subclasses call wheel from their property initializers. Each call adds a NumberPicker to the row
 * in call order, so declaration order becomes left-to-right order. onCreate later puts the row
 * above confirm and applies the window gravity.
 */
package com.torrerix.component.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker

/** A row of number wheels with a confirm button below; the pickers of this package build on it. */
abstract class WheelPickerDialog(context: Context, private val gravity: Int = Gravity.CENTER) : Dialog(context) {

    /**
     * Inside apply, gravity is the LinearLayout's own property. The constructor's gravity only
     * places the window.
     */
    private val wheels = LinearLayout(context).apply { this.gravity = Gravity.CENTER }

    protected val confirm = Button(context).apply {
        setText(android.R.string.ok)
        setOnClickListener {
            // onConfirm reads the wheels before the dialog closes.
            onConfirm()
            dismiss()
        }
    }

    protected fun wheel(min: Int, max: Int, value: Int): NumberPicker = NumberPicker(context).apply {
        minValue = min
        maxValue = max
        // A start value outside the range is clamped: wheel(1, 12, 13) starts at 12.
        this.value = value.coerceIn(min, max)
        wheels.addView(this)
    }

    protected abstract fun onConfirm()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(wheels)
            addView(confirm)
        })
        window?.setGravity(gravity)
    }
}
