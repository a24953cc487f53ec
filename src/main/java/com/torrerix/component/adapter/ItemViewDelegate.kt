/*
 * Declares the contract that CommonAdapter dispatches to, a sizing choice, and holders for rows
 * that are a bare TextView or ImageView.
 */
package com.torrerix.component.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One kind of row of a CommonAdapter: which items it shows, its view type, how it makes and fills its holder. */
interface ItemViewDelegate<T, VH : RecyclerView.ViewHolder> {
    /**
     * Must differ between the delegates of one adapter, which finds the delegate for a view type
     * by this value.
     */
    fun getViewType(): Int
    fun onCreateViewHolder(parent: ViewGroup): VH
    fun isForType(item: T): Boolean
    fun onBindViewHolder(holder: VH, item: T, position: Int, context: Context)
}

/** How a delegate sizes its row: to the parent, to its content, or to a given number of pixels. */
enum class SizeType { MATCH_PARENT, WRAP_CONTENT, CUSTOM }

class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The row view must itself be a TextView; any other view fails the cast.
     */
    val textView: TextView = view as TextView
}

class PictureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view as ImageView
}
