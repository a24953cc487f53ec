package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/** An EditText in a rounded box; hint, text colour and size go to the EditText. */
class RoundEditTextOld @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val editText = EditText(context)

    init {
        background = GradientDrawable().apply {
            cornerRadius = 24f * resources.displayMetrics.density
            setColor(Color.WHITE)
            setStroke(2, Color.LTGRAY)
        }
        editText.background = null
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setTextColor(color: Int) {
        editText.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        editText.textSize = size
    }
}
