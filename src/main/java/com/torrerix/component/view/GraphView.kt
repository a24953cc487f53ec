package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A walk graph; the tree uses only its bar type (WalkEveryDayActivityMain.generateRandomDots, itself unused). */
class GraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** A bar from [start] to [end] along the time axis, [value] high. */
    data class Dots(val start: Float, val end: Float, val value: Int)
}
