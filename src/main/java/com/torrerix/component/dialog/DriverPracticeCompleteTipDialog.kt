package com.torrerix.component.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.databinding.ComponentDialogDriverPracticeCompleteTipBinding

class DriverPracticeCompleteTipDialog(
    context: Context,
    private val viewData: DriverTypeExamViewData
) : BaseDialog<ComponentDialogDriverPracticeCompleteTipBinding>(context) {

    @SuppressLint("")
    private fun initView() {
        binding.run {
            sure.setBackgroundColor(Color.parseColor(viewData.getThemeColor()))
            sure.setOnClickListener { dismiss() }
            ivClose.setOnClickListener { dismiss() }
        }
    }

    override fun onViewInflate() {
        initView()
    }

    override fun createViewBinding(): ComponentDialogDriverPracticeCompleteTipBinding {
        return ComponentDialogDriverPracticeCompleteTipBinding.inflate(layoutInflater)
    }
}
