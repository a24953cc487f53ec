/*
 * The TextView is the ScrollView's single child, filling the width and wrapping its height, so
 * text taller than the view can be scrolled; setRadius rounds the whole scroller.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import android.widget.TextView

/** A text that scrolls when it is longer than the view, with rounded corners; the JSON text properties go to [textView]. */
class ScrollTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {
    val textView = TextView(context)

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setRadius(radius: Int) = clipRound(radius)
}
