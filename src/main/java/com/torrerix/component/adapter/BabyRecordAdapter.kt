/*
 * Shows care records as an image, a name and a content line. The content line is built from the
 * record's start and end times, in a form chosen by the record's name.
 */
package com.torrerix.component.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.BabyAdapterData
import com.torrerix.component.databinding.ComponentItemBabyRecordBinding
import com.torrerix.component.util.TimeFormatUtils
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class BabyRecordAdapter :
    BaseQuickAdapter<BabyAdapterData, BabyRecordAdapter.BabyRecordViewHolder>
        (R.layout.component_item_baby_record) {
    class BabyRecordViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ComponentItemBabyRecordBinding.bind(view)
    }

    override fun convert(holder: BabyRecordViewHolder, item: BabyAdapterData) {
        val binding = holder.binding
        // Loading with the application context ties the request to no screen's lifecycle.
        Glide.with(context.applicationContext)
            .load(item.imgUrl)
            .into(binding.itemBabyBg)
        binding.itemBabyTitle.text = item.name
        // The name is compared in order with values from StringDecoder.huren, and the first equal
        // branch sets the content; a name matching none leaves the content text as it was.
        when(item.name) {
            StringDecoder.huren("")->
                binding.itemBabyContent.text = item.startTime + "  " + item.endTime

            StringDecoder.huren("")->
                binding.itemBabyContent.text = item.startTime + "  " + item.endTime

            // This kind puts a duration from TimeFormatUtils ahead of the start-end range; a
            // missing time is replaced by a StringDecoder.huren value before the call.
            StringDecoder.huren("")->
                binding.itemBabyContent.text =
                    TimeFormatUtils.getTimeBetweenHMS(item.startTime?:StringDecoder.huren(""), item.endTime?:StringDecoder.huren(""))
                        .toString() +
                            StringDecoder.huren("") + item.startTime + "-" + item.endTime

            StringDecoder.huren("")->
                binding.itemBabyContent.text = item.startTime + "  " + item.endTime

        }
    }
}
