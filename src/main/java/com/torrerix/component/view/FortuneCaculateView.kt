/*
 * The calculate button reads the birthday picker and the hour picker when it is pressed, not when
 * the view is created. It sends both results through showResult, which subclasses override to
 * choose where they appear. Every JSON setter and lifecycle hook is empty, so the card needs no
 * data.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torrerix.component.databinding.LuckyFortuneViewBinding
import com.torrerix.component.util.Ding.BaZiCalculator

/**
 * A birth date and hour give the zodiac animal (getZodiac) and the four pillars (BaZiCalculator).
 * FortuneCaculateSecondView is the same card; FortuneCaculateDialogView shows the result in a dialog.
 */
open class FortuneCaculateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {

    protected val binding = LuckyFortuneViewBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        // Limits the hour picker to 0–23, the hour of day handed to calculate.
        binding.hour.minValue = 0
        binding.hour.maxValue = 23
    }

    override fun onCreate() {
        binding.calculate.setOnClickListener {
            val birthday = binding.birthday
            val pillars = BaZiCalculator()
                .calculate(birthday.year, birthday.month + 1, birthday.dayOfMonth, binding.hour.value)
            showResult(getZodiac(birthday.year), pillars.joinToString(" "))
        }
    }

    /**
     * Protected and open so a subclass can send the same two strings elsewhere, as the dialog
     * variant does.
     */
    protected open fun showResult(zodiac: String, pillars: String) {
        binding.tvZodiac.text = zodiac
        binding.tvPillars.text = pillars
    }

    override fun setDataJson(dataJson: String) {}

    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}

    override fun onResume() {}

    override fun onPause() {}
}
