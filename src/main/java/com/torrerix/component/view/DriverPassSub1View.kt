/*
 * Shows a Glide-loaded icon and background, a picked date and a second date three years after it,
 * and keeps both dates in KVUtil storage between sessions. onCreate must run first: initView
 * attaches the layout, restores both stored strings and wires the picker. Tapping the picker opens
 * DatePickerDialog, whose callback rewrites both stored values and both labels.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torrerix.component.databinding.ComponentViewDriverPassSub1Binding
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.GlideUtils
import com.branevan.game.utils.util.KVUtil
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class DriverPassSub1View @JvmOverloads constructor(context: Context,attrs : AttributeSet?=null)
    : JsonBaseView(context,attrs){

    /**
     * Inflated without a parent, so nothing shows until initView adds binding.root in onCreate.
     */
    private val binding = ComponentViewDriverPassSub1Binding.inflate(LayoutInflater.from(context))

    override fun setDataJson(dataJson: String) {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onDestroy() {
    }

    override fun onCreate() {
        initView()
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {

    }

    private fun initView(){
        addView(binding.root)
        Glide.with(context)
            .load(StringDecoder.decode(""))
            .into(binding.driverPassSub1Icon)
        GlideUtils.setBackgroundImg(
            StringDecoder.decode(""),
            binding.root
        )
        val util = KVUtil
        val finalTime = util.getInstance(context).getString(StringDecoder.decode(""),"")
        val chooseTime = util.getInstance(context).getString(StringDecoder.decode(""),"")
        // A missing or blank stored value is skipped, so the layout's default text stays in place.
        if (chooseTime != null && chooseTime.isNotBlank()){
            binding.driverPassSub1TimePicker.text = chooseTime.toString()
        }
        if (finalTime != null && finalTime.isNotBlank()){
            // The final-time label gets a decoded prefix before the stored text, and the callback
            // builds the same form, so restored text and freshly picked text look alike.
            binding.driverPassSub1FinalTime.text = StringDecoder.decode("")+finalTime
        }
        binding.driverPassSub1TimePicker.setOnClickListener {
            // monthOfYear is treated as zero-based and raised by one, and no field is zero-padded,
            // so month index 0 with day 5 ends in "-1-5".
            val dialog = DatePickerDialog(context){
                data ->
                // the final time lies three years after the chosen date
                val time = "${data.year+3}-${data.monthOfYear+1}-${data.dayOfMonth}"
                util.getInstance(context)
                    .putString(StringDecoder.decode(""), time)
                binding.driverPassSub1FinalTime
                    .text = StringDecoder.decode("")+time

                // The picked date itself is stored under its own key and shown on the picker,
                // which lets initView restore it next time.
                val time2 = "${data.year}-${data.monthOfYear + 1}-${data.dayOfMonth}"
                util.getInstance(context)
                    .putString(StringDecoder.decode(""),time2)
                binding.driverPassSub1TimePicker.text = time2
            }
            dialog.show()
        }
    }
}
