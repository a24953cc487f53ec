/*
 * The layout runs on FlexboxLayout. The list type only sets direction and wrapping, and the
 * spacing is a blank divider drawn between items. The default is a vertical list with middle
 * dividers.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.torrerix.component.const_.JsonListType

/** A JSON list: its child widgets in a column, a row, or a grid that wraps, with a gap between items. */
class JsonListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlexboxLayout(context, attrs) {
    init {
        setListType(JsonListType.VERTICAL)
        setShowDivider(SHOW_DIVIDER_MIDDLE)
    }

    fun setListType(type: JsonListType) {
        // Every type other than VERTICAL lays out as a row, and only GRID wraps, so other row
        // types stay on one line.
        flexDirection = if (type == JsonListType.VERTICAL) FlexDirection.COLUMN else FlexDirection.ROW
        flexWrap = if (type == JsonListType.GRID) FlexWrap.WRAP else FlexWrap.NOWRAP
    }

    fun setItemSpacing(spacing: Int) {
        // A GradientDrawable with no colour set paints nothing, so it acts as a blank
        // spacing-by-spacing gap. With SHOW_DIVIDER_MIDDLE, the gap appears between items only,
        // never before the first or after the last.
        setDividerDrawable(GradientDrawable().apply { setSize(spacing, spacing) })
    }
}
