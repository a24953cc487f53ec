package com.torrerix.component.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.databinding.ComponentDialogDriverExamQuitTipBinding
import unnamed.StringDecoder

class DriverExamQuitTipDialog(
    context: Context,
    private val remainCount: String,
    private val viewData: DriverTypeExamViewData
) : BaseDialog<ComponentDialogDriverExamQuitTipBinding>(context) {

    private fun initTip() {
        val prefix = StringDecoder.huren("")
        val suffix = StringDecoder.huren("")
        val originalText = "$prefix$remainCount$suffix"
        val spannable = SpannableString(originalText)
        var highlightStart = originalText.indexOf(remainCount)
        if (highlightStart != -1) {
            var highlightEnd = highlightStart + remainCount.length
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.huren(""))), highlightStart, highlightEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.huren(""))), 0, highlightStart,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.huren(""))), highlightEnd, originalText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tip.text = spannable
    }

    @SuppressLint("")
    private fun initView() {
        binding.run {
            initTip()
            civSure.setStrokeColor(Color.parseColor(viewData.getThemeColor()))
            sure.setTextColor(Color.parseColor(viewData.getThemeColor()))
            continueAnswer.setBackgroundColor(Color.parseColor(viewData.getThemeColor()))
            sure.setOnClickListener {
                dialogCallback?.onConfirm()
            }
            continueAnswer.setOnClickListener { dismiss() }
            ivClose.setOnClickListener { dismiss() }
        }
    }

    override fun onViewInflate() {
        initView()
    }

    override fun createViewBinding(): ComponentDialogDriverExamQuitTipBinding {
        return ComponentDialogDriverExamQuitTipBinding.inflate(layoutInflater)
    }
}
