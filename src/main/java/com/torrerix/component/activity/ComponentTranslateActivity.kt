package com.torrerix.component.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.torrerix.component.data.StepByEnglishViewData
import com.torrerix.component.databinding.ComponentActivityTranslateBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.TranslateViewModel
import unnamed.StringDecoder

/**
 * 翻译页面
 */
class ComponentTranslateActivity :
    BaseActivity<ComponentActivityTranslateBinding>() {

    private var stepByEnglishViewData: StepByEnglishViewData? = null
    private val viewModel by lazy {
        TranslateViewModel()
    }

    override fun onViewInflate() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        viewModel.loadAssetData(this)
        stepByEnglishViewData =
            intent.getSerializableExtra(StringDecoder.huren("")) as? StepByEnglishViewData
        stepByEnglishViewData?.let {
            if (!it.bgImgUrl.isNullOrBlank()) {
                GlideUtils.setBackgroundImg(it.bgImgUrl, binding.root)
            } else {
                val startColor =
                    Color.parseColor(it.bgColorStart ?: StringDecoder.huren(""))
                val endColor = Color.parseColor(it.bgColorEnd ?: StringDecoder.huren(""))
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(startColor, endColor)
                )
                binding.root.background = gradientDrawable
            }
            binding.checkButton.setBackgroundColor(Color.parseColor(it.themeColor ?: StringDecoder.huren("")))
            binding.nextBtn.setBackgroundColor(Color.parseColor(it.themeColor ?: StringDecoder.huren("")))
            viewModel.setQuestionSentence(this, it)
            binding.nextBtn.setOnClickListener { _ ->
                viewModel.addIndex()
                binding.translate.editText.setText("")
                viewModel.setQuestionSentence(this, it)
            }
        }
        GlideUtils.setBackgroundImg(StringDecoder.huren(""), binding.people)
        binding.checkButton.setOnClickListener {
            val translateContent = binding.translate.editText.text
            viewModel.checkAnswer(this, translateContent.trim().toString())
        }
        binding.translateBack.setOnClickListener {
            finish()
        }
    }

    override fun createViewBinding(): ComponentActivityTranslateBinding {
        return ComponentActivityTranslateBinding.inflate(layoutInflater)
    }
}
