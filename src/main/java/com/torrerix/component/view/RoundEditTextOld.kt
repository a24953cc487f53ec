/*
 * editText returns this same view, so code written against it reads and changes the same text and
 * rounding as the view itself.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/** The older name of RoundEditText, which the translate screen's layout uses; its callers reach the text through editText. */
class RoundEditTextOld @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RoundEditText(context, attrs) {
    val editText: EditText get() = this
}
