package com.torrerix.component.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.view.children
import com.blankj.utilcode.util.ToastUtils
import com.torrerix.component.data.StepByEnglishViewData
import com.torrerix.component.databinding.ComponentActivityClozeQuestionBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.ClozaQuestionViewModel
import unnamed.StringDecoder

/**
 * 完形填空页面
 */
class ComponentClozeQuestionActivity :
    BaseActivity<ComponentActivityClozeQuestionBinding>() {

    private var stepByEnglishViewData: StepByEnglishViewData? = null
    private val viewModel by lazy {
        ClozaQuestionViewModel()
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
            viewModel.setupNewQuestion(this, binding.optionsContainer, it)
            binding.nextBtn.setOnClickListener { _ ->
                viewModel.addIndex()
                viewModel.setupNewQuestion(
                    this,
                    binding.optionsContainer,
                    it
                )
            }
        }
        GlideUtils.setBackgroundImg(StringDecoder.huren(""), binding.people)
        binding.checkButton.setOnClickListener {
            if (viewModel.checkAnswer(this)) {
                binding.optionsContainer.children.forEach { view ->
                    view.isClickable = false
                }
            } else {
                ToastUtils.showShort(StringDecoder.huren(""))
            }

        }
        binding.clozeBack.setOnClickListener {
            finish()
        }
    }

    override fun createViewBinding(): ComponentActivityClozeQuestionBinding {
        return ComponentActivityClozeQuestionBinding.inflate(layoutInflater)
    }
}
