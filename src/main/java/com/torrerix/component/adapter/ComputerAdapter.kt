package com.torrerix.component.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.databinding.ComponentItemComputeNumberBinding
import com.torrerix.component.view.ComputeView
import unnamed.StringDecoder

class ComputerAdapter :
    BaseQuickAdapter<ComputeView.ComputerBean, ComputerAdapter.ComputerViewHolder>(R.layout.component_item_compute_number) {

    class ComputerViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ComponentItemComputeNumberBinding.bind(view)
    }

    fun setTextViewBold(textView: TextView, isBold: Boolean) {
        if (isBold) {
            textView.setTypeface(textView.typeface, Typeface.BOLD)
        } else {
            textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL), Typeface.NORMAL)
        }
    }

    override fun convert(holder: ComputerViewHolder, item: ComputeView.ComputerBean) {
        if (TextUtils.isEmpty(item.text)) {
            holder.binding.tvItemNumber.visibility = View.GONE
            holder.binding.imageItemDelete.visibility = View.VISIBLE
            holder.binding.imageItemDelete.setImageResource(item.drawableId)
            holder.binding.imageItemDelete.setColorFilter(Color.parseColor(StringDecoder.huren("")))
        } else {
            if (TextUtils.equals(item.text, StringDecoder.huren("")) ||
                TextUtils.equals(item.text, StringDecoder.huren("")) ||
                TextUtils.equals(item.text, StringDecoder.huren(""))) {
                setTextViewBold(holder.binding.tvItemNumber, true)
            } else {
                setTextViewBold(holder.binding.tvItemNumber, false)
            }
            holder.binding.tvItemNumber.visibility = View.VISIBLE
            holder.binding.imageItemDelete.visibility = View.GONE
        }
        //判断是数字 还是 运算符 然后 修改背景
        if (item.type == 1) {
            holder.binding.flItemComputer.setBackgroundResource(R.drawable.component_item_operation)
        } else if (item.type == 2) {
            holder.binding.flItemComputer.setBackgroundResource(R.drawable.component_item_operation)
        } else {
            holder.binding.flItemComputer.setBackgroundResource(R.drawable.component_item_number)
        }
        if (item.text == StringDecoder.huren("")) {
            holder.binding.flItemComputer.setBackgroundResource(R.drawable.item_equal)
        }
        holder.binding.tvItemNumber.text = item.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComputerViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }
}
