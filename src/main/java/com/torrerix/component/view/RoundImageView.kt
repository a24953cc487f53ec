/*
 * Both settings are kept, so each setter reapplies clipRound with the other's current value. While
 * circle is true the radius has no effect, and it returns once circle is set false.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** An ImageView with rounded corners, or cut to a circle. */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {
    private var cornerRadius = 0
    private var circle = false

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
        clipRound(cornerRadius, circle)
    }

    fun setCircle(isCircle: Boolean) {
        circle = isCircle
        clipRound(cornerRadius, circle)
    }
}
