/*
 * StepByEnglishViewModel holds the question, the required words and the words picked so far, and
 * the layout binds to it. showQuestion resets the picks and rebuilds one chip per candidate word.
 * Each tap disables its chip and appends the word. Once as many words are picked as required, the
 * view model shows the answer. The next button moves on through the view model, or closes the
 * page.
 */
package com.torrerix.component.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.view.children
import com.torrerix.component.data.StepByEnglishViewData
import com.torrerix.component.databinding.ActivityStepByEnglishBinding
import com.torrerix.component.databinding.EnglishItemWordBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.StepByEnglishViewModel
import unnamed.StringDecoder

/**
 * The word-order drill: the sentence's translation is shown, and the English sentence is built by tapping its words
 * among others; a tap on the sentence built so far starts it again.
 */
class StepByEnglishActivity : BaseActivity<ActivityStepByEnglishBinding>() {

    private var stepByEnglishViewData: StepByEnglishViewData? = null
    private val viewModel by lazy {
        StepByEnglishViewModel()
    }

    override fun onViewInflate() {
        binding.englishViewModel = viewModel
        binding.lifecycleOwner = this
        viewModel.loadAssetData(this)
        stepByEnglishViewData =
            intent.getSerializableExtra(StringDecoder.huren("")) as? StepByEnglishViewData
        stepByEnglishViewData?.let {
            // A background image wins. Otherwise a top-to-bottom gradient is built from the two
            // colours, each falling back to a decoded default when null.
            if (!it.bgImgUrl.isNullOrBlank()) {
                GlideUtils.setBackgroundImg(it.bgImgUrl, binding.root)
            } else {
                val startColor = Color.parseColor(it.bgColorStart ?: StringDecoder.huren(""))
                val endColor = Color.parseColor(it.bgColorEnd ?: StringDecoder.huren(""))
                binding.root.background =
                    GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
            }
            binding.next.setBackgroundColor(Color.parseColor(it.themeColor ?: StringDecoder.huren("")))
            // When nextQuestion returns false the page closes. Without view data, the button gets
            // no handler at all.
            binding.next.setOnClickListener { _ ->
                if (viewModel.nextQuestion(this, it)) showQuestion() else finish()
            }
        }
        showQuestion()
        binding.text.setOnClickListener {
            // While setNextVis holds true the sentence can't be reset. Otherwise the picks are
            // cleared and every chip is enabled again.
            if (viewModel.setNextVis.value != true) {
                viewModel.clearBeSelectedWords()
                viewModel.selectWordsSplice(true, "")
                binding.flexboxLayout.children.forEach { chip -> chip.isEnabled = true }
            }
        }
        binding.stepByBack.setOnClickListener {
            finish()
        }
    }

    private fun showQuestion() {
        viewModel.clearBeSelectedWords()
        viewModel.selectWordsSplice(true, "")
        viewModel.showQuestionTip()
        // Old chips are removed first so that none from the previous question remain.
        binding.flexboxLayout.removeAllViews()
        viewModel.generateSelectWords().forEach { word ->
            val chip = EnglishItemWordBinding.inflate(layoutInflater, binding.flexboxLayout, true).root
            chip.text = word
            chip.setOnClickListener {
                chip.isEnabled = false
                viewModel.addBeSelectedWord(word)
                viewModel.selectWordsSplice(false, word)
                // Completion is judged by count alone. The two collections are then compared with
                // equals, and true is passed when they differ. All chips then stop taking clicks.
                if (viewModel.beSelectedWords.size == viewModel.requiredWords.size) {
                    viewModel.showAnswer(this, viewModel.beSelectedWords != viewModel.requiredWords)
                    binding.flexboxLayout.children.forEach { view -> view.isClickable = false }
                }
            }
        }
    }

    override fun createViewBinding(): ActivityStepByEnglishBinding {
        return ActivityStepByEnglishBinding.inflate(layoutInflater)
    }
}
