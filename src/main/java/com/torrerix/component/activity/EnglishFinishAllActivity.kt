package com.torrerix.component.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import com.torrerix.component.data.StepByEnglishViewData
import com.torrerix.component.databinding.ComponentActivityEnglishFinishAllBinding
import com.torrerix.component.util.GlideUtils

import unnamed.StringDecoder

class EnglishFinishAllActivity : BaseActivity<ComponentActivityEnglishFinishAllBinding>() {
    private var stepByEnglishViewData: StepByEnglishViewData? = null

    private fun initView() {
        stepByEnglishViewData = intent.getSerializableExtra(StringDecoder.huren("")) as? StepByEnglishViewData
        stepByEnglishViewData?.let{viewData->
            if (viewData.bgImgUrl.isNullOrBlank()) {
                val bgStart = Color.parseColor(viewData.bgColorStart ?: StringDecoder.huren(""))
                val bgEnd = Color.parseColor(viewData.bgColorEnd ?: StringDecoder.huren(""))
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(bgStart, bgEnd))
                binding.root.background = gradientDrawable
            } else {
                GlideUtils.setBackgroundImg(viewData.bgImgUrl, binding.root)
            }
            binding.btnBack.setBackgroundColor(Color.parseColor(viewData.themeColor ?: StringDecoder.huren("")))

        }
        binding.back.setOnClickListener { finish() }
        binding.btnBack.setOnClickListener { finish() }

        GlideUtils.setBackgroundImg(StringDecoder.huren(""), binding.people)
    }

    override fun onViewInflate() {
        initView()
    }

    override fun createViewBinding(): ComponentActivityEnglishFinishAllBinding {
        return ComponentActivityEnglishFinishAllBinding.inflate(layoutInflater)
    }
}
