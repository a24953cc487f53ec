/*
 * Shows one CountDownData passed in the intent with its days left, tinted by the style's theme
 * colour; delete removes the entry at the passed position from the stored list and closes.
 */
package com.torrerix.component.activity

import android.graphics.Color
import com.branevan.game.utils.util.DateTimeUtil
import com.torrerix.component.data.CountDownData
import com.torrerix.component.data.CountDownViewData
import com.torrerix.component.databinding.ComponentActivityCountDownDetailBinding
import unnamed.StringDecoder

/** One countdown event: its title, day and days left; delete takes it off the list. */
class CountDownDetailActivity : BaseActivity<ComponentActivityCountDownDetailBinding>() {

    override fun createViewBinding() = ComponentActivityCountDownDetailBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        val data = intent.getSerializableExtra(StringDecoder.decode("")) as CountDownData
        // Defaults to 0 when absent; it has to index the stored list in the order the caller used.
        val position = intent.getIntExtra(StringDecoder.decode(""), 0)
        val viewData = intent.getSerializableExtra(StringDecoder.decode("")) as CountDownViewData
        binding.countDownDetailTitle.text = data.title
        binding.countDownDetailDate.text = DateTimeUtil.format(data.time, DateTimeUtil.FormatTimeType.yyyyMMdd_en)
        binding.countDownDetailDays.text = data.daysLeft().toString()
        if (viewData.themeColor.isNotBlank()) {
            binding.countDownDetailDays.setTextColor(Color.parseColor(viewData.themeColor))
        }
        binding.countDownDetailDelete.setOnClickListener {
            // Reloads the list, removes by index and saves, so the position, not the title,
            // decides what is deleted.
            CountDownData.save(this, CountDownData.list(this).apply { removeAt(position) })
            finish()
        }
    }
}
