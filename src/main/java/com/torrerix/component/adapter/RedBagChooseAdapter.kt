/*
 * Shows red-packet cover images, one per row, loaded by url into the row view, and reports the
 * index of a tapped cover.
 */
package com.torrerix.component.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.util.GlideUtils

/** The red-packet covers, one page each; tapping a page hands on its index. */
class RedBagChooseAdapter(
    private val list: List<String>,
    private val context: Context,
    private val onChoose: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * RecyclerView.ViewHolder is abstract, so an empty anonymous subclass holds the inflated row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.redbag_choose_item, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        GlideUtils.load(context, holder.itemView, list[position])
        // The position is read at tap time, so it stays right after items move.
        holder.itemView.setOnClickListener { onChoose(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = list.size
}
