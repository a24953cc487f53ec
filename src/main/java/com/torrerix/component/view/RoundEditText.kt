/*
 * It is open so RoundEditTextOld can extend it; setRadius clips through clipRound with a pixel
 * radius.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/** An EditText with rounded corners. */
open class RoundEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EditText(context, attrs) {
    fun setRadius(radius: Int) = clipRound(radius)
}
