/*
 * setRadius passes a pixel radius to clipRound, which clips this layout and its children to
 * rounded corners.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** A RelativeLayout with rounded corners. */
class RoundRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    fun setRadius(radius: Int) = clipRound(radius)
}
