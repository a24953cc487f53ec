/*
 * Reads a title and a date from the picker, turns the date into epoch milliseconds at local
 * midnight and appends a CountDownData to the stored list.
 */
package com.torrerix.component.activity

import android.graphics.Color
import com.torrerix.component.data.CountDownData
import com.torrerix.component.data.CountDownViewData
import com.torrerix.component.databinding.ComponentActivityCountDownAddBinding
import java.time.LocalDate
import java.time.ZoneId
import unnamed.StringDecoder

/** Adds a countdown event: a title and a day, kept at the end of the list. */
class CountDownAddActivity : BaseActivity<ComponentActivityCountDownAddBinding>() {

    override fun createViewBinding() = ComponentActivityCountDownAddBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        // The style extra is required: the non-null cast throws if it is missing.
        val viewData = intent.getSerializableExtra(StringDecoder.decode("")) as CountDownViewData
        if (viewData.themeColor.isNotBlank()) {
            binding.countDownAddSave.setBackgroundColor(Color.parseColor(viewData.themeColor))
        }
        binding.countDownAddSave.setOnClickListener {
            val title = binding.countDownAddTitle.text.toString().trim()
            // An empty title keeps the screen open without saving.
            if (title.isEmpty()) return@setOnClickListener
            // The picker's month counts from 0, so month 0 becomes January for LocalDate.
            val day = binding.countDownAddDate.run { LocalDate.of(year, month + 1, dayOfMonth) }
            val time = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            // The list is reloaded, appended to and saved whole.
            CountDownData.save(this, CountDownData.list(this).apply { add(CountDownData(title, time)) })
            finish()
        }
    }
}
