/*
 * Turns a RecyclerView into a three-column number pad that builds an amount string and reports it
 * after every key press. Each call captures its own empty buffer, so calling setNumberAdapter
 * again starts a new amount. Edits happen only in the click handler.
 */
package com.page.travel.base.ext

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.page.travel.adapter.NumberAdapter
import com.page.travel.itemdecoration.ItemDecorationBottomAndRight
import unnamed.DensityUtils

/**
 * The click handler looks up keys in this list by adapter position, so the order here must match
 * the grid cells the adapter shows.
 */
val numberKeys = listOf(
    "1",
    "2",
    "3",
    "4",
    "5",
    "6",
    "7",
    "8",
    "9",
    ".",
    "0",
    "删除",
)

fun RecyclerView.setNumberAdapter(itemClick: (String) -> Unit) {
    val buffer = StringBuffer()
    layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
    addItemDecoration(ItemDecorationBottomAndRight(DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), 3))
    val adapter = NumberAdapter()
    this.adapter = adapter
    adapter.setNewInstance(numberKeys.toMutableList())
    adapter.setOnItemClickListener { adapter, view, position ->
        if (TextUtils.equals(numberKeys[position], "删除")) {
            if (buffer.isNotEmpty()) {
                buffer.deleteCharAt(buffer.length - 1)
            }
        } else {
            // Once the buffer holds ten characters, digit and point keys are ignored, but the
            // decimal check and itemClick still run.
            if (buffer.toString().length < 10) {
                buffer.append(numberKeys[position])
            }
            val string = buffer.toString()
            // 小数点后最多保留两位
            if (string.contains(".")) {
                // A second point or a third decimal digit is dropped straight after it is added,
                // e.g. "12.." becomes "12." and "12.345" becomes "12.34".
                if (string.split(".").size > 2 || string.split(".")[1].length > 2) {
                    buffer.replace(string.length - 1, string.length, "")
                }
            }
        }
        // This fires on every press, including a delete on an empty buffer, which reports an empty
        // string.
        itemClick(buffer.toString())
    }

}
