/*
 * Drives a practice session. Questions come either from the server through
 * JsonViewModelInitializer's view model or from a list kept in KVUtil, and each one is shown
 * through PracticeViewModel's LiveData fields, which observeViewModel binds to the views. show
 * moves the current index and asks the view model to load a question; answer records one choice
 * per question and may advance. Counts and the results screen are left to the view model, which
 * opens them when all questions are finished or on back with at least one answered.
 */
package com.torrerix.component.activity

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.data.DriverOneAndFourData
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.databinding.ComponentActivityDriverTypePracticeBinding
import com.torrerix.component.dialog.DriverPracticeDetailDialog
import unnamed.StringDecoder

/**
 * Order or random practice on the server's question bank of subject 1 or 4, one question at a time on PracticeViewModel.
 * A question index other than -1 resumes on the list that the view model kept.
 */
class DriverTypePracticeActivity : BaseActivity<ComponentActivityDriverTypePracticeBinding>() {
    private val viewModel by lazy { PracticeViewModelInitializer.invoke() }
    private val jsonViewModel by lazy { JsonViewModelInitializer.invoke() }
    /**
     * Receives the server's question list for a fresh session.
     */
    private val questionLiveData = MutableLiveData<MutableList<DriverOneAndFourData>>()
    /**
     * The session's working order, shuffled for random practice; the answer sheet and every view
     * model call receive it.
     */
    private var questions: MutableList<DriverOneAndFourData> = mutableListOf()
    private var isRandom = false
    private var isOne = false
    /**
     * Index of the question on screen; it only moves to values inside questions.
     */
    private var index = 0

    /**
     * A getter, so it reads the binding each time and needs createViewBinding to have run.
     */
    private val options get() = listOf(binding.answerA, binding.answerB, binding.answerC, binding.answerD)

    override fun createViewBinding(): ComponentActivityDriverTypePracticeBinding {
        return ComponentActivityDriverTypePracticeBinding.inflate(layoutInflater)
    }

    override fun onViewInflate() {
        val viewData = intent.getSerializableExtra(StringDecoder.huren("")) as? DriverTypeExamViewData
        isRandom = intent.getBooleanExtra(StringDecoder.huren(""), false)
        val questionIndex = intent.getIntExtra(StringDecoder.huren(""), -1)
        isOne = intent.getBooleanExtra(StringDecoder.huren(""), false)
        viewData?.let { viewModel.setViewData(it) }
        viewModel.setRightAndErrorCount(this, isRandom, isOne)
        observeViewModel()
        initClicks()
        // An index other than -1 resumes on the kept list; an empty stored value gives an empty
        // list.
        if (questionIndex != -1) {
            val kept = KVUtil.getInstance(this).getString(StringDecoder.huren(""), "")
            questions = Gson().fromJson<MutableList<DriverOneAndFourData>>(kept, DriverOneAndFourListType().type)
                ?: mutableListOf()
            show(questionIndex)
        } else {
            // Observed before the request so the reply is caught; random mode shuffles a copy,
            // order mode uses the list as received, and the session starts at question 0.
            questionLiveData.observe(this) { list ->
                questions = if (isRandom) list.shuffled().toMutableList() else list
                show(0)
            }
            val dataCode = if (isOne) viewData?.oneDataCode else viewData?.fourDataCode
            // Without a data code for the chosen subject nothing is requested and the page stays
            // blank.
            dataCode?.let { jsonViewModel.requestSplitData(it, 1, 500, DriverOneAndFourData::class.java, questionLiveData) }
        }
    }

    private fun observeViewModel() = with(viewModel) {
        val owner = this@DriverTypePracticeActivity
        questionTitle.observe(owner) { binding.question.text = it }
        answerA.observe(owner) { binding.answerA.text = it }
        answerB.observe(owner) { binding.answerB.text = it }
        answerC.observe(owner) { binding.answerC.text = it }
        answerD.observe(owner) { binding.answerD.text = it }
        // True/false questions hide C and D and relabel A and B with the true and false strings.
        isChoiceType.observe(owner) { choice ->
            binding.answerC.isVisible = choice
            binding.answerD.isVisible = choice
            if (!choice) {
                binding.answerA.setText(R.string.driver_server_true)
                binding.answerB.setText(R.string.driver_server_false)
            }
        }
        questionType.observe(owner) { binding.questionType.text = it }
        questionBackground.observe(owner) { binding.questionType.setBackgroundColor(it) }
        showExplain.observe(owner) { binding.explain.isVisible = it }
        questionExplain.observe(owner) { binding.explain.text = it }
        doneAnswer.observe(owner) { markAnswer(it) }
        rightQuestionCount.observe(owner) { binding.rightCount.text = it }
        errorQuestionCount.observe(owner) { binding.errorCount.text = it }
        recordDoneQuestionCount.observe(owner) { binding.progressText.text = it }
        // Finishing all questions opens the results with the session type and closes this screen.
        finishAllQuestion.observe(owner) { done ->
            if (done) {
                jumpResultActivity(owner, isRandom, isOne)
                finish()
            }
        }
    }

    private fun initClicks() {
        // Option i answers ANSWERS[i], so the views must stay in A–D order.
        options.forEachIndexed { i, option -> option.setOnClickListener { answer(ANSWERS[i]) } }
        binding.previous.setOnClickListener { if (index > 0) show(index - 1) }
        // Next has no upper bound here: past the last question the index stays put while the view
        // model receives the out-of-range index.
        binding.next.setOnClickListener { show(index + 1) }
        binding.submit.isVisible = false
        binding.time.isVisible = false
        binding.sheet.setOnClickListener {
            DriverPracticeDetailDialog(
                this, questions, viewModel.rightCountAcc.toString(), viewModel.errorCountAcc.toString(),
                object : DriverPracticeDetailDialog.OnJumpTitleCallback {
                    override fun onJump(data: DriverOneAndFourData, index: Int, list: List<DriverOneAndFourData>) {
                        show(index)
                    }
                }).show()
        }
        binding.back.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // Leaving with at least one answer opens the results first; with none it simply closes.
        if (viewModel.getDoneQuestionTotal() > 0) {
            viewModel.jumpResultActivity(this, isRandom, isOne)
        }
        super.onBackPressed()
    }

    private fun answer(answer: String) {
        val question = questions.getOrNull(index) ?: return
        // A question that already has a selection is not answered again.
        if (question.selectAnswer.isNotEmpty()) return
        viewModel.checkAnswerAndRecord(this, index, answer, isRandom, isOne, questions)
        markAnswer(answer)
        // Moves on by itself only when result is 0 after checkAnswerAndRecord; otherwise the
        // marked answer stays on screen.
        if (question.result == 0) show(index + 1)
    }

    private fun show(questionIndex: Int) {
        if (questionIndex in questions.indices) index = questionIndex
        // Old marks are cleared before the next question loads.
        markAnswer(null)
        viewModel.initQuestion(this, binding.questionImage, questionIndex, isRandom, isOne, questions)
    }

    /** Colours the given answer and the right one; no answer clears the marks. */
    private fun markAnswer(answer: String?) {
        val right = questions.getOrNull(index)?.answerTrue
        options.forEachIndexed { i, option -> option.mark(answer, ANSWERS[i], right) }
    }

    companion object {
        val ANSWERS = listOf("A", "B", "C", "D")

        /**
         * Colours one option. With no answer every option is white; the right option gets the
         * right colour, a chosen wrong one the wrong colour, and the rest white. For example,
         * answer B with right C marks B wrong and C right, while answer C with right C marks only
         * C.
         */
        fun TextView.mark(answer: String?, option: String, right: String?) {
            val color = when {
                answer == null -> android.R.color.white
                option == right -> R.color.driver_server_right
                option == answer -> R.color.driver_server_wrong
                else -> android.R.color.white
            }
            setBackgroundColor(ContextCompat.getColor(context, color))
        }
    }
}
