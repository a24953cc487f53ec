/*
 * Loads the subject's question bank through the view model into questionLiveData, whose observer
 * shuffles it, keeps the first size questions and shows the first one. A lifecycle coroutine
 * counts seconds up to the limit and hands in when time runs out. Answering writes selectAnswer
 * and result onto the shared question objects. show, count, the answer-sheet dialog and submit all
 * read those same objects, so the right and wrong tallies are always recounted from the list
 * rather than kept separately.
 */
package com.torrerix.component.activity

import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.torrerix.component.R
import com.torrerix.component.activity.DriverTypePracticeActivity.Companion.ANSWERS
import com.torrerix.component.activity.DriverTypePracticeActivity.Companion.mark
import com.torrerix.component.data.DriverOneAndFourData
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.databinding.ComponentActivityDriverTypePracticeBinding
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.dialog.DriverExamQuitTipDialog
import com.torrerix.component.dialog.DriverPracticeDetailDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.StringDecoder

/**
 * The timed mock exam: 100 questions of subject 1 in 45 minutes, or 50 of subject 4 in 30, drawn from the server's bank.
 * Handing in (or the end of the time) opens DriverTypeResultActivity.
 */
class DriverTypeSimulateExamActivity : BaseActivity<ComponentActivityDriverTypePracticeBinding>() {
    private val jsonViewModel by lazy { JsonViewModelInitializer.invoke() }
    private val questionLiveData = MutableLiveData<MutableList<DriverOneAndFourData>>()
    /**
     * Empty until the bank arrives, so before that show and answer return at once and every count
     * is zero.
     */
    private var questions: List<DriverOneAndFourData> = emptyList()
    private var viewData = DriverTypeExamViewData()
    private var isOne = false
    private var index = 0
    /**
     * Seconds elapsed, advanced only by the timer loop; submit passes it on, formatted, as the
     * time used.
     */
    private var seconds = 0

    private val options get() = listOf(binding.answerA, binding.answerB, binding.answerC, binding.answerD)

    override fun createViewBinding(): ComponentActivityDriverTypePracticeBinding {
        return ComponentActivityDriverTypePracticeBinding.inflate(layoutInflater)
    }

    override fun onViewInflate() {
        (intent.getSerializableExtra(StringDecoder.huren("")) as? DriverTypeExamViewData)?.let { viewData = it }
        isOne = intent.getBooleanExtra(StringDecoder.huren(""), false)
        // Subject 1 gives 100 questions and 45 * 60 = 2700 seconds; otherwise 50 questions and
        // 1800 seconds.
        val size = if (isOne) 100 else 50
        val limit = if (isOne) 45 * 60 else 30 * 60
        // Buttons map by position onto ANSWERS, so the order of options must match the order of
        // ANSWERS.
        options.forEachIndexed { i, option -> option.setOnClickListener { answer(ANSWERS[i]) } }
        binding.previous.setOnClickListener { show(index - 1) }
        binding.next.setOnClickListener { show(index + 1) }
        binding.sheet.setOnClickListener {
            DriverPracticeDetailDialog(this, questions, count(0).toString(), count(1).toString(),
                object : DriverPracticeDetailDialog.OnJumpTitleCallback {
                    override fun onJump(data: DriverOneAndFourData, index: Int, list: List<DriverOneAndFourData>) {
                        show(index)
                    }
                }).show()
        }
        binding.submit.setOnClickListener { submit() }
        binding.back.setOnClickListener { onBackPressed() }
        // Each delivery replaces the current set with a new random draw and restarts at the first
        // question; a bank smaller than size is kept whole.
        questionLiveData.observe(this) { list ->
            questions = list.shuffled().take(size)
            show(0)
        }
        val dataCode = if (isOne) viewData.oneDataCode else viewData.fourDataCode
        jsonViewModel.requestSplitData(dataCode, 1, 500, DriverOneAndFourData::class.java, questionLiveData)
        // Each pass shows the time left and then waits a second. With a limit of 2700 and 61
        // seconds done, it shows 2639 as 43:59. The loop stops with the lifecycle, and reaching
        // the limit submits.
        lifecycleScope.launch {
            while (seconds < limit) {
                binding.time.text = formatTime(limit - seconds)
                delay(1000)
                seconds++
            }
            submit()
        }
    }

    override fun onBackPressed() {
        // The unanswered count for the quit dialog is the set size less right and wrong answers.
        // Confirming hands the exam in, so back never leaves without a result.
        DriverExamQuitTipDialog(this, (questions.size - count(0) - count(1)).toString(), viewData).apply {
            dialogCallback = object : BaseDialog.DialogCallback {
                override fun onConfirm() {
                    dismiss()
                    submit()
                }

                override fun onCancel() {}
            }
        }.show()
    }

    /**
     * answer stores 0 for a right choice and 1 for a wrong one, so unanswered questions match
     * neither.
     */
    private fun count(result: Int) = questions.count { it.result == result }

    /**
     * Out-of-range indices, such as previous on the first question or next on the last, return
     * before index changes, so index always points at an existing question.
     */
    private fun show(questionIndex: Int) {
        val question = questions.getOrNull(questionIndex) ?: return
        index = questionIndex
        binding.progressText.text = "${index + 1}/${questions.size}"
        binding.question.text = question.question
        val texts = listOf(question.an1, question.an2, question.an3, question.an4)
        // When all four option texts are blank the question is true/false: only A and B stay
        // visible, relabelled below with the true and false strings.
        val choice = texts.any { it.isNotBlank() }
        options.forEachIndexed { i, option ->
            option.text = if (choice) "${ANSWERS[i]}. ${texts[i]}" else ""
            option.isVisible = if (choice) texts[i].isNotBlank() else i < 2
            // An empty selectAnswer is turned into null, so mark receives null for an unanswered
            // question rather than an empty string.
            option.mark(question.selectAnswer.ifEmpty { null }, ANSWERS[i], question.answerTrue)
        }
        if (!choice) {
            binding.answerA.setText(R.string.driver_server_true)
            binding.answerB.setText(R.string.driver_server_false)
        }
        binding.rightCount.text = count(0).toString()
        binding.errorCount.text = count(1).toString()
    }

    /**
     * A question that already has an answer ignores further taps, so the first choice is final.
     * After recording, it redraws the current question to show the marks, then moves on if a next
     * question exists.
     */
    private fun answer(answer: String) {
        val question = questions.getOrNull(index) ?: return
        if (question.selectAnswer.isNotEmpty()) return
        question.selectAnswer = answer
        question.result = if (answer == question.answerTrue) 0 else 1
        show(index)
        show(index + 1)
    }

    private fun submit() {
        // The timer, the submit button and the quit dialog can all reach this. Once finish has
        // begun, later calls return, so the result page opens only once.
        if (isFinishing) return
        val right = count(0)
        val wrong = count(1)
        startActivity(Intent(this, DriverTypeResultActivity::class.java).apply {
            putExtra(StringDecoder.huren(""), formatTime(seconds))
            putExtra(StringDecoder.huren(""), (questions.size - right - wrong).toString())
            putExtra(StringDecoder.huren(""), right.toString())
            putExtra(StringDecoder.huren(""), wrong.toString())
            putExtra(StringDecoder.huren(""), false)
            putExtra(StringDecoder.huren(""), isOne)
            putExtra(StringDecoder.huren(""), viewData)
            putExtra(StringDecoder.huren(""), false)
            putExtra(StringDecoder.huren(""), false)
        })
        finish()
    }

    /**
     * Minutes and seconds, zero-padded: 125 gives 02:05.
     */
    private fun formatTime(total: Int) = "%02d:%02d".format(total / 60, total % 60)
}
