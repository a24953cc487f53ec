/*
 * setRadius clips through clipRound, while setStrokeColor draws its border with a new background
 * drawable.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

/** A FrameLayout with rounded corners. */
class RoundFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setRadius(radius: Int) = clipRound(radius)

    /** Draws a 1 dp border in [color]. */
    fun setStrokeColor(color: Int) {
        // The width is density truncated, at least 1 px: density 2.75 gives 2 px. The new drawable
        // replaces any earlier background.
        background = GradientDrawable().apply { setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), color) }
    }
}
