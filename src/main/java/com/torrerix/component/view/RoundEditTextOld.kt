package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet

/** The older name of RoundEditText, which the translate screen's layout uses. */
class RoundEditTextOld @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RoundEditText(context, attrs)
