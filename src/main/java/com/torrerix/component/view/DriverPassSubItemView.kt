package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.branevan.game.utils.util.KVUtil
import com.torrerix.component.R
import com.torrerix.component.data.DriverPassSubsViewData
import com.torrerix.component.databinding.ComponentViewDriverPassSubItemBinding
import com.torrerix.component.dialog.DatePickerDialog

/** A row of DriverPassSubView for one subject: the date it was passed, picked and kept. */
class DriverPassSubItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = ComponentViewDriverPassSubItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setStyleData(styleData: DriverPassSubsViewData?) {
        val data = styleData ?: return
        val key = "driver_pass_sub${data.sub}"
        binding.subject.text = context.getString(R.string.driver_server_subject, data.sub)
        if (data.themeColor.isNotBlank()) {
            binding.passDate.setTextColor(Color.parseColor(data.themeColor))
        }
        KVUtil.getInstance(context).getString(key, null)?.let { binding.passDate.text = it }
        binding.passDate.setOnClickListener {
            DatePickerDialog(context) { date ->
                val text = "${date.year}-${date.monthOfYear + 1}-${date.dayOfMonth}"
                KVUtil.getInstance(context).putString(key, text)
                binding.passDate.text = text
            }.show()
        }
    }
}
