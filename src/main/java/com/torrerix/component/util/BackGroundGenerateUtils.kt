/*
 * Makes GradientDrawables in code: either a gradient across the given colours in the given
 * orientation, or one solid colour with rounded corners.
 */
package com.torrerix.component.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object BackGroundGenerateUtils {

    fun generateGradientBackGround(colors: IntArray, orientation: GradientDrawable.Orientation): Drawable =
        GradientDrawable(orientation, colors)

    /** A solid rounded rectangle. */
    fun generateBackGround(color: Int, radius: Int): Drawable = GradientDrawable().apply {
        setColor(color)
        // radius is in pixels, the unit GradientDrawable.cornerRadius takes.
        cornerRadius = radius.toFloat()
    }
}
