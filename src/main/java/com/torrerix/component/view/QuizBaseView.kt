/*
 * Subclasses fix the question type and tab names, and store banks through keptList, keptPosition
 * and keep. onCreate adds one tab per name and opens bank 0. open shows what is kept and, only if
 * that is empty, requests the bank through jsonViewModel. show renders one question and passes the
 * list and position to keep on every call, so an answer is stored as soon as answer re-renders.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.component.adapter.CivilAdapter
import com.torrerix.component.data.QuizQuestion
import com.torrerix.component.data.QuizViewData
import com.torrerix.component.databinding.ComponentViewQuizBinding
import com.torrerix.component.viewmodel.JsonViewModel

/**
 * The screen of the quiz widgets: a tab a question bank, one question at a time with its options. A bank comes from the
 * server (its data code in the widget's data) unless it is kept; its answers and place are kept as they change.
 */
abstract class QuizBaseView<T : QuizQuestion>(
    context: Context,
    attrs: AttributeSet?,
    private val questionClass: Class<T>,
    @ArrayRes private val tabNames: Int
) : JsonBaseView(context, attrs) {
    private val binding = ComponentViewQuizBinding.inflate(LayoutInflater.from(context))
    private val jsonViewModel = JsonViewModel()
    private val adapter = CivilAdapter()
    /**
     * Empty until setDataJson gets non-blank JSON. Since onCreate opens bank 0 at once, the data
     * must be set before onCreate for that first request to find a data code.
     */
    private var viewData = QuizViewData()
    private var questions: List<T> = emptyList()
    private var bank = 0
    private var position = 0

    protected abstract fun keptList(bank: Int): List<T>
    protected abstract fun keptPosition(bank: Int): Int
    protected abstract fun keep(bank: Int, list: List<T>, position: Int)

    init {
        addView(binding.root)
    }

    override fun onCreate() {
        binding.options.layoutManager = LinearLayoutManager(context)
        binding.options.adapter = adapter
        adapter.setOnItemClickListener { _, _, option -> answer(option) }
        binding.next.setOnClickListener { show(position + 1) }
        resources.getStringArray(tabNames).forEachIndexed { i, name ->
            binding.tabs.addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER
                setOnClickListener { open(i) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        open(0)
    }

    private fun open(bank: Int) {
        this.bank = bank
        questions = keptList(bank)
        show(keptPosition(bank))
        if (questions.isNotEmpty()) return
        val liveData = MutableLiveData<MutableList<T>>()
        // The check drops a reply for a tab the user has left: opening bank 0, then bank 1 before
        // bank 0 answers, leaves bank 1's questions on screen.
        liveData.observe(this) { list ->
            if (this.bank == bank) {
                questions = list
                show(0)
            }
        }
        // No request is made when the data has fewer codes than the tab index.
        viewData.dataCodes.getOrNull(bank)?.let { jsonViewModel.requestSplitData(it, 1, 500, questionClass, liveData) }
    }

    private fun show(index: Int) {
        val question = questions.getOrNull(index)
        // Past the end the view is cleared and next is hidden while position stays put: with 10
        // questions at position 9, next calls show(10), which blanks the screen until a tab is
        // opened again.
        binding.next.isVisible = question != null
        if (question == null) {
            binding.progressText.text = ""
            binding.question.text = ""
            adapter.setList(null)
            return
        }
        position = index
        keep(bank, questions, position)
        binding.progressText.text = "${index + 1}/${questions.size}"
        binding.question.text = question.question
        binding.analysis.text = question.analysis
        // -1 marks an unanswered question; the analysis appears only once it has an answer.
        binding.analysis.isVisible = question.myAnswer != -1
        adapter.setList(question.options)
        adapter.setAnswer(question.myAnswer == question.answer, question.myAnswer)
    }

    private fun answer(option: Int) {
        val question = questions.getOrNull(position) ?: return
        // Only the first choice counts; taps on an answered question are ignored.
        if (question.myAnswer != -1) return
        question.myAnswer = option
        show(position)
    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()) viewData = Gson().fromJson(dataJson, QuizViewData::class.java)
    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataListJson(dataListJson: String) {}

    override fun onResume() {}

    override fun onPause() {}
}
