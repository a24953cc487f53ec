package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/** A round "+" button filled with its foreground colour (the countdown widget's add button). */
class AddButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        text = "+"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setFgColor(Color.rgb(0x15, 0x65, 0xC0))
    }

    fun setFgColor(color: Int) {
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(color) }
    }
}
