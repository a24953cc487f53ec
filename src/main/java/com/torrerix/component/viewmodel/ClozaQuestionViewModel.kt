/*
 * Runs the cloze drill over questions loaded from an asset: loadAssetData must come first, then
 * setupNewQuestion shows the question at questionIndex, checkAnswer marks the chosen chip, and
 * addIndex followed by setupNewQuestion moves on. The screen reads its text, colour and
 * next-button state from the LiveData fields. When the index passes the end, or nothing was
 * loaded, setupNewQuestion opens EnglishFinishAllActivity and finishes the current activity, so
 * its context must be an Activity.
 */
package com.torrerix.component.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.enlishproject.model.ClozeQuestion
import com.torrerix.component.R
import com.torrerix.component.activity.EnglishFinishAllActivity
import com.torrerix.component.data.StepByEnglishViewData
import com.torrerix.component.databinding.EnglishItemWordBinding
import com.torrerix.component.util.LoadUtils
import unnamed.StringDecoder

/** The cloze drill: a sentence with one word blanked out, picked from the question's options. */
class ClozaQuestionViewModel : ViewModel() {

    private var questions: Array<ClozeQuestion>? = null

    private var questionIndex = 0

    private var selectedOption: String? = null

    private val _questionSentence = MutableLiveData<String>()
    val questionSentence: LiveData<String> = _questionSentence

    private val _resultTv = MutableLiveData<String>()
    val resultTv: LiveData<String> = _resultTv

    private val _tipTv = MutableLiveData<String>()
    val tipTv: LiveData<String> = _tipTv

    private val _resultTvColor = MutableLiveData<Int>()
    val resultTvColor: LiveData<Int> = _resultTvColor

    private val _setNextVis = MutableLiveData<Boolean>()
    val setNextVis: LiveData<Boolean> = _setNextVis

    fun loadAssetData(context: Context) {
        questions = LoadUtils.loadJSONFromAsset(context, StringDecoder.huren(""), Array<ClozeQuestion>::class.java)
    }

    fun addIndex() {
        questionIndex++
    }

    /** Shows the question with its blank and its options as chips in [container]; past the last one, the finish page. */
    fun setupNewQuestion(context: Context, container: ViewGroup, data: StepByEnglishViewData) {
        val question = questions?.getOrNull(questionIndex)
        if (question == null) {
            context.startActivity(Intent(context, EnglishFinishAllActivity::class.java).putExtra(StringDecoder.huren(""), data))
            (context as Activity).finish()
            return
        }
        // Clears the previous pick and result so checkAnswer never reuses a choice from the last
        // question.
        selectedOption = null
        _resultTv.value = ""
        _tipTv.value = ""
        _setNextVis.value = false
        _questionSentence.value = question.sentence(BLANK)
        // Old chips are removed first, so each question shows only its own options.
        container.removeAllViews()
        question.options.orEmpty().forEach { option ->
            val chip = EnglishItemWordBinding.inflate(LayoutInflater.from(context), container, true).root
            chip.text = option
            chip.setOnClickListener {
                selectedOption = option
                // Marks only the tapped chip as selected.
                container.children.forEach { it.isSelected = it == chip }
            }
        }
    }

    /** Marks the picked option right or wrong; false when none is picked. */
    fun checkAnswer(context: Context): Boolean {
        val question = questions?.getOrNull(questionIndex) ?: return false
        // With nothing picked, no result is shown and false tells the caller nothing was checked.
        val option = selectedOption ?: return false
        val right = option == question.correctAnswer
        _resultTv.value = question.sentence(option)
        _resultTvColor.value = ContextCompat.getColor(context, if (right) R.color.english_correct else R.color.english_error)
        // The corrected sentence appears only after a wrong pick.
        _tipTv.value = if (right) "" else question.sentence(question.correctAnswer.orEmpty())
        _setNextVis.value = true
        return true
    }

    private fun ClozeQuestion.sentence(word: String): String {
        val words = originalSentence.orEmpty().split(" ").toMutableList()
        blankIndex?.takeIf { it in words.indices }?.let { words[it] = word }
        return words.joinToString(" ")
    }

    private companion object {
        const val BLANK = "____"
    }
}
