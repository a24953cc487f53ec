/*
 * Shows each floating-clock style as a swatch drawn from its colour strings and dims every swatch
 * except the chosen one.
 */
package com.torrerix.component.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.FloatWindowData

/** The floating clock's styles as swatches; the one at [position] is shown chosen. */
class FloatStyleAdapter : BaseQuickAdapter<FloatWindowData, BaseViewHolder>(R.layout.component_item_float_style) {
    /**
     * -1 means none is chosen; setting the value redraws every row so the old choice dims.
     */
    var position = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: FloatWindowData) {
        // parseColor reads strings such as #RRGGBB or a colour name.
        holder.itemView.setBackgroundColor(Color.parseColor(item.bgImg))
        // The chosen swatch is drawn opaque and the others half transparent.
        holder.itemView.alpha = if (holder.layoutPosition == position) 1f else 0.5f
        holder.getView<TextView>(R.id.float_style_digits).apply {
            setBackgroundColor(Color.parseColor(item.textBgColor))
            setTextColor(Color.parseColor(item.textColor))
        }
    }
}
