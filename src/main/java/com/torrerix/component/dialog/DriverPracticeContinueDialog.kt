package com.torrerix.component.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.databinding.ComponentDialogDriverPracticeContinueBinding
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

class DriverPracticeContinueDialog(
    context: Context,
    private val isRandom: Boolean,
    private val isOne: Boolean,
    private val viewData: DriverTypeExamViewData,
    private val callback: BaseDialog.DialogCallback?
) : BaseDialog<ComponentDialogDriverPracticeContinueBinding>(context) {

    private fun initTip() {
        val index = (if (isRandom.not()) {
            if (isOne) {
                KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)
            } else {
                KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)
            }
        } else {
            if (isOne) {
                KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)
            } else {
                KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)
            }
        }) + 1

        val prefix = StringDecoder.huren("")
        val suffix = StringDecoder.huren("")
        val originalText = "$prefix$index$suffix"
        val spannable = SpannableString(originalText)
        var highlightStart = originalText.indexOf(index.toString())
        if (highlightStart != -1) {
            var highlightEnd = highlightStart + index.toString().length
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
            civCancel.setStrokeColor(Color.parseColor(viewData.getThemeColor()))
            binding.cancel.setTextColor(Color.parseColor(viewData.getThemeColor()))
            continueAnswer.setBackgroundColor(Color.parseColor(viewData.getThemeColor()))
            continueAnswer.setOnClickListener {
                callback?.onConfirm()
                dismiss()
            }
            binding.cancel.setOnClickListener {
                callback?.onCancel()
                dismiss()
            }
            ivClose.setOnClickListener { dismiss() }
        }
    }

    override fun onViewInflate() {
        initView()
    }

    override fun createViewBinding(): ComponentDialogDriverPracticeContinueBinding {
        return ComponentDialogDriverPracticeContinueBinding.inflate(layoutInflater)
    }
}
