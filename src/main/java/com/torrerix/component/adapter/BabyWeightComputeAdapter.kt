/*
 * Shows the input rows of the weight estimate and writes each typed length back into its
 * BabyWeightComputeData, so the adapter's data holds what the user entered. setColor tints the
 * unit labels and redraws; the first row is never typed into.
 */
package com.torrerix.component.adapter

import android.graphics.Color
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.BabyWeightComputeData
import com.torrerix.component.databinding.ComponentItemBabyWeightComputeBinding
import com.bumptech.glide.Glide

/** The input rows of the fetal weight estimate; a typed length goes into its row's data. */
class BabyWeightComputeAdapter :
    BaseQuickAdapter<BabyWeightComputeData, BabyWeightComputeAdapter.ViewHolder>(R.layout.component_item_baby_weight_compute) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ComponentItemBabyWeightComputeBinding.bind(view)
    }

    /**
     * Blank until setColor is called; while it is blank, units keep their layout colour.
     */
    private var color = ""

    fun setColor(color: String) {
        this.color = color
        notifyDataSetChanged()
    }

    /**
     * The watcher is attached once per holder rather than on every bind, so recycled rows don't
     * pile up listeners. It looks up the position on each change, so it follows the holder to
     * whatever item it now shows.
     */
    override fun onItemViewHolderCreated(viewHolder: ViewHolder, viewType: Int) {
        viewHolder.binding.length.doAfterTextChanged {
            val position = viewHolder.bindingAdapterPosition
            // Skips changes made while the row has no adapter position.
            if (position != RecyclerView.NO_POSITION) data[position].length = it.toString()
        }
    }

    override fun convert(holder: ViewHolder, item: BabyWeightComputeData) {
        val binding = holder.binding
        Glide.with(context).load(item.iv).into(binding.iv)
        binding.title.text = item.title
        binding.unit.text = item.unit
        binding.length.hint = item.hint
        // This also fires the watcher, which writes the same text back into the item.
        binding.length.setText(item.length)
        // the first row, the gestational age, is picked in a dialog that a tap on the row opens
        val typed = holder.bindingAdapterPosition != 0
        binding.length.isFocusable = typed
        binding.length.isClickable = typed
        if (color.isNotBlank()) {
            binding.unit.setTextColor(Color.parseColor(color))
        }
    }
}
