/*
 * An AppCompatImageView whose picture is set only through setData; each call loads the given
 * data's bgImgUrl with GlideUtils into this view, replacing what it showed.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.torrerix.component.data.ChouQianBaseData
import com.torrerix.component.util.GlideUtils

/** The sign on the reading list's header: the image that the widget's data gives it. */
class ReadBookSignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun setData(data: ChouQianBaseData) {
        GlideUtils.load(context, this, data.bgImgUrl)
    }
}
