package com.torrerix.component.view

import android.graphics.Typeface
import android.text.TextUtils
import unnamed.BaseTextView

interface ITextViewInterface :BaseTextView{
    fun setIncludeFontPadding(include: Boolean)
    fun setTextColor(color: Int)
    fun setTypeface(typeface: Typeface)
    fun setHint(hint: String)
    fun setGravity(gravity: Int)
    fun setMaxLines(maxLines: Int)
    fun setTextSize(size: Float)
    fun setHintTextColor(color:Int)
    fun setMaxLength(maxLength: Int)
    fun setEllipsize(ellipsis: TextUtils.TruncateAt)
    fun setInputType(inputType: Int)
}
