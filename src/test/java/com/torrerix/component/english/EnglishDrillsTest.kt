/*
 * Checks the step-by-step English drills: a hub view that starts each drill, three drill
 * activities, and the finish page they share. Each drill starts with the parsed
 * StepByEnglishViewData as its one extra and opens the finish page at once. Questions are then fed
 * to it by writing fields on the activity's view model through reflection, and a click on next
 * moves to them. The tests check how each drill judges an answer, through result colours, tip
 * texts and button visibility, and that its last next finishes the activity and passes the same
 * data on to EnglishFinishAllActivity.
 */
package com.torrerix.component.english

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.blankj.utilcode.util.ReflectUtils
import com.example.enlishproject.model.ClozeQuestion
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.activity.ComponentClozeQuestionActivity
import com.torrerix.component.activity.ComponentTranslateActivity
import com.torrerix.component.activity.EnglishFinishAllActivity
import com.torrerix.component.activity.StepByEnglishActivity
import com.torrerix.component.data.EnglishQuestionsModel
import com.torrerix.component.data.EnglishSentence
import com.torrerix.component.data.StepByEnglishViewData
import com.torrerix.component.launch
import com.torrerix.component.view.StepByEnglishView
import com.torrerix.component.widget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

/**
 * Gradient start and end colours plus themeColor; the finish page is expected to draw a gradient
 * background and the buttons to use #1565C0.
 */
private const val VIEW_DATA = """{"bgColorStart":"#FFFFFF","bgColorEnd":"#E3F2FD","themeColor":"#1565C0"}"""

/**
 * The drills load their questions from assets named by hidden strings (""), so none come: each drill opens the finish
 * page at once. The rules are tested on questions handed to the drill's view model after that, then reached by "next".
 */
@RunWith(RobolectricTestRunner::class)
class EnglishDrillsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Parsed once per test instance; forwarded extras are compared with it by equality.
     */
    private val data = Gson().fromJson(VIEW_DATA, StepByEnglishViewData::class.java)
    /**
     * Two sentences, each with a translation and its word list; after one next click the drills
     * are expected to show the second one.
     */
    private val sentences = EnglishQuestionsModel(listOf(
        EnglishSentence("Good morning", "早上好", listOf("Good", "morning")),
        EnglishSentence("I like tea", "我喜欢茶", listOf("I", "like", "tea"))
    ))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> start(cls: Class<T>): T =
        Robolectric.buildActivity(cls, Intent(app, cls).putExtra(StringDecoder.huren(""), data)).setup().get()

    /** Hands [fields] to the activity's view model, as its asset would give them. */
    private fun feed(activity: Activity, vararg fields: Pair<String, Any>) {
        // getViewModel is called by reflection, so the activity must expose a method with that
        // exact name. Each field is then overwritten by name, and its type is only checked when
        // the drill uses it.
        val viewModel = ReflectUtils.reflect(activity).method("getViewModel").get<Any>()
        fields.forEach { (name, value) -> ReflectUtils.reflect(viewModel).field(name, value) }
    }

    private fun assertFinishPageOpened(activity: Activity) {
        // Consumes the next started intent; the drill must forward the same data it was given and
        // must itself be finishing.
        val finish = shadowOf(activity).nextStartedActivity
        assertEquals(EnglishFinishAllActivity::class.java.name, finish.component!!.className)
        assertEquals(data, finish.getSerializableExtra(StringDecoder.huren("")))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hubOpensEachDrillWithItsData() {
        val host = launch()
        val view = widget<StepByEnglishView>(host, VIEW_DATA)
        val drills = mapOf(
            R.id.translate to ComponentTranslateActivity::class.java,
            R.id.cloze to ComponentClozeQuestionActivity::class.java,
            R.id.wordOrder to StepByEnglishActivity::class.java
        )
        drills.forEach { (id, drill) ->
            val button = view.findViewById<View>(id)
            // Each button's background must be a ColorDrawable in the theme colour.
            assertEquals(0xFF1565C0.toInt(), (button.background as ColorDrawable).color)
            button.performClick()
            // Each click starts exactly one activity, which is read and consumed before the next
            // button is clicked.
            val intent = shadowOf(host).nextStartedActivity
            assertEquals(drill.name, intent.component!!.className)
            assertEquals(data, intent.getSerializableExtra(StringDecoder.huren("")))
        }
    }

    @Test
    fun translateChecksTheTranslationAndEndsOnTheFinishPage() {
        val activity = start(ComponentTranslateActivity::class.java)
        // Finishing was already requested at start, yet the activity's views still respond under
        // Robolectric, so the fed questions can be stepped through.
        assertFinishPageOpened(activity)
        feed(activity, "englishQuestModel" to sentences)
        val binding = activity.binding
        binding.nextBtn.performClick()
        idle()
        // Next shows the second sentence; check is shown and next stays invisible until an answer
        // is judged.
        assertEquals("I like tea", binding.sentenceTextView.text.toString())
        assertEquals(View.VISIBLE, binding.checkButton.visibility)
        assertEquals(View.INVISIBLE, binding.nextBtn.visibility)

        // A wrong translation padded with spaces is shown in the error colour, the tip ends with
        // the expected translation, and next appears.
        binding.translate.editText.setText(" 我喜欢咖啡 ")
        binding.checkButton.performClick()
        idle()
        assertEquals(app.getColor(R.color.english_error), binding.result.currentTextColor)
        assertTrue(binding.tip.text.endsWith("我喜欢茶"))
        assertEquals(View.VISIBLE, binding.nextBtn.visibility)

        // Checking again on the same sentence is allowed: the exact translation turns the result
        // to the correct colour and empties the tip.
        binding.translate.editText.setText("我喜欢茶")
        binding.checkButton.performClick()
        idle()
        assertEquals(app.getColor(R.color.english_correct), binding.result.currentTextColor)
        assertEquals("", binding.tip.text.toString())

        // The second sentence was the last one, so next opens the finish page again.
        binding.nextBtn.performClick()
        assertFinishPageOpened(activity)
    }

    @Test
    fun clozeMarksThePickedOptionAndNeedsOne() {
        val activity = start(ComponentClozeQuestionActivity::class.java)
        assertFinishPageOpened(activity)
        // Each ClozeQuestion holds a sentence, the index of the blank word, the answer and the
        // options; word 1 of the second sentence is displayed as ____.
        val questions = arrayOf(
            ClozeQuestion("I am fine", 1, "am", listOf("am", "is")),
            ClozeQuestion("She has a cat", 1, "has", listOf("have", "has", "had"))
        )
        feed(activity, "questions" to questions)
        val binding = activity.binding
        binding.nextBtn.performClick()
        idle()
        assertEquals("She ____ a cat", binding.sentenceTextView.text.toString())
        val options = binding.optionsContainer.children.toList()
        assertEquals(listOf("have", "has", "had"), options.map { (it as TextView).text.toString() })

        // Checking with no option picked changes nothing: check stays visible.
        binding.checkButton.performClick()
        idle()
        assertEquals(View.VISIBLE, binding.checkButton.visibility)

        // Options act as a single choice, so selecting one clears the previous selection.
        options[0].performClick()
        assertTrue(options[0].isSelected)
        options[1].performClick()
        assertFalse(options[0].isSelected)
        options[2].performClick()
        binding.checkButton.performClick()
        idle()
        // The result fills the blank with the picked word in the error colour, the tip shows the
        // full correct sentence, and every option stops taking clicks.
        assertEquals("She had a cat", binding.result.text.toString())
        assertEquals(app.getColor(R.color.english_error), binding.result.currentTextColor)
        assertEquals("She has a cat", binding.tip.text.toString())
        assertTrue(options.none { it.isClickable })
        assertEquals(View.VISIBLE, binding.nextBtn.visibility)

        binding.nextBtn.performClick()
        assertFinishPageOpened(activity)
    }

    @Test
    fun wordOrderBuildsTheSentenceFromChipsAmongOtherWords() {
        val activity = start(StepByEnglishActivity::class.java)
        val binding = activity.binding
        // The asset gave no questions, so there are no chips until the model is fed.
        assertEquals(0, binding.flexboxLayout.childCount)
        // questionsCount and canSelectWords are set as well; the extra words are mixed into the
        // chip pool for each sentence.
        feed(activity, "englishQuestModel" to sentences, "questionsCount" to 2, "canSelectWords" to listOf("tea", "you", "cat"))
        binding.next.performClick()
        idle()
        assertEquals("我喜欢茶", binding.questionTip.text.toString())
        // Only an enabled chip carrying the word is picked; a used chip is disabled, so the helper
        // cannot pick the same chip twice.
        fun chip(word: String) = binding.flexboxLayout.children.first { (it as TextView).text == word && it.isEnabled }
        // the sentence's own "tea" is not offered twice
        assertEquals(listOf("I", "cat", "like", "tea", "you"),
            binding.flexboxLayout.children.map { (it as TextView).text.toString() }.sorted().toList())

        // Chips add their word and a space in pick order; clicking the built text clears it and
        // enables every chip again.
        chip("like").performClick()
        chip("I").performClick()
        idle()
        assertEquals("like I ", binding.text.text.toString())
        binding.text.performClick()
        idle()
        assertEquals("", binding.text.text.toString())
        assertTrue(binding.flexboxLayout.children.all { it.isEnabled })

        // Once as many words are picked as the sentence holds, the answer is judged without a
        // check click, here as wrong, with the correct sentence in the tip.
        listOf("I", "tea", "like").forEach { chip(it).performClick() }
        idle()
        assertEquals(app.getColor(R.color.english_error), binding.result.currentTextColor)
        assertTrue(binding.tip.text.endsWith("I like tea"))
        assertEquals(View.VISIBLE, binding.next.visibility)
        // After judging, a click on the text no longer clears it, so the wrong order stays on
        // screen.
        binding.text.performClick()
        idle()
        assertEquals("I tea like ", binding.text.text.toString())

        binding.next.performClick()
        assertFinishPageOpened(activity)
    }

    @Test
    fun finishPageTakesTheDrillsColoursAndGoesBack() {
        val activity = start(EnglishFinishAllActivity::class.java)
        val binding = activity.binding
        // The root background is a GradientDrawable built from the data's colours, and the back
        // button is a ColorDrawable in the theme colour; back finishes the page.
        assertTrue(binding.root.background is GradientDrawable)
        assertEquals(0xFF1565C0.toInt(), (binding.btnBack.background as ColorDrawable).color)
        binding.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
