package com.torrerix.component.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.ClickTestRecordData
import com.torrerix.component.databinding.ComponentItemClickTestRecordBinding
import com.branevan.game.utils.util.DateTimeUtil

class ClickTestRecordAdapter: BaseQuickAdapter<ClickTestRecordData, ClickTestRecordAdapter.ClickTestRecordViewHolder>(R.layout.component_item_click_test_record) {

    override fun convert(holder: ClickTestRecordViewHolder, item: ClickTestRecordData) {
        holder.binding.tvTitle.text = item.title
        holder.binding.tvDate.text = DateTimeUtil.format(item.time, DateTimeUtil.FormatTimeType.yyyyMMdd_en)
    }

    class ClickTestRecordViewHolder(view: View) : BaseViewHolder(view) {
        var binding: ComponentItemClickTestRecordBinding = ComponentItemClickTestRecordBinding.bind(view)
    }
}
