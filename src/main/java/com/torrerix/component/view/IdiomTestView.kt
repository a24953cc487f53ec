/*
 * State is the parsed question list plus index and rightCount. showQuestion draws the question at
 * index, and each option's click goes through answer, which scores it, advances index and calls
 * showQuestion again. Once index passes the last question, getOrNull returns null and the score
 * screen is shown. Questions come only from the list JSON, which must be set before attach,
 * because onCreate shows the first question.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.data.IdiomTestData
import com.torrerix.component.databinding.IdiomTestViewBinding

/** An idiom quiz: each question's options as buttons; an answer is marked and the next question follows, then the score. */
class IdiomTestView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {

    private val binding = IdiomTestViewBinding.inflate(LayoutInflater.from(context))
    private var questions: List<IdiomTestData> = listOf()
    private var index = 0
    private var rightCount = 0

    init {
        addView(binding.root)
    }

    private fun showQuestion() {
        // Clearing first keeps earlier options from piling up. On the score screen nothing is
        // added back, so no further answers can be given.
        binding.options.removeAllViews()
        val question = questions.getOrNull(index)
        if (question == null) {
            binding.question.text = ""
            // With 5 questions and 3 right, the resource gets 3 and 5. An empty list goes straight
            // here and shows 0 of 0.
            binding.result.text = context.getString(R.string.idiom_score, rightCount, questions.size)
            return
        }
        binding.question.text = question.question
        question.options.forEach { option ->
            binding.options.addView(TextView(context).apply {
                text = option
                // Raw pixels, so the padding's apparent size varies with screen density.
                setPadding(24, 24, 24, 24)
                // Each option's click captures its own question and text, so the answer is checked
                // against the question it was drawn with.
                setOnClickListener { answer(question, option) }
            })
        }
    }

    private fun answer(question: IdiomTestData, option: String) {
        if (option == question.answer) {
            rightCount++
            binding.result.text = context.getString(R.string.idiom_right)
        } else {
            // A wrong pick shows the correct answer in the result text.
            binding.result.text = context.getString(R.string.idiom_wrong, question.answer)
        }
        // showQuestion leaves the result text alone until the end. The verdict therefore stays
        // visible under the next question, and only the final one is replaced by the score.
        index++
        showQuestion()
    }

    override fun onCreate() {
        showQuestion()
    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataJson(dataJson: String) {}

    override fun setDataListJson(dataListJson: String) {
        questions = Gson().fromJson(dataListJson, IdiomTestListType().type)
    }

    override fun onResume() {}

    override fun onPause() {}
}
