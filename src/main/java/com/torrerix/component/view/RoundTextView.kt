/*
 * setRadius rounds through clipRound; setBgColor sets a plain color background, which the outline
 * clipping still rounds.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A TextView with rounded corners. */
class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    fun setRadius(radius: Int) = clipRound(radius)
    fun setBgColor(color: Int) = setBackgroundColor(color)
}
