/*
 * Robolectric tests for the driving-theory exam: the subject-one mock exam in DriverTestActivity,
 * the subject-four exam in DriverTestActivity1, the timer running out, and the summary in
 * DriverPredictActivity. Submitting stores the result in two places. One is the database reached
 * through DatabaseProvider, read back as subject and score pairs. The other is a JSON list of
 * DriverExam in KVUtil, read by pastExams. Pages are fragments found by tag once their views
 * exist, and the submit dialog is a LayoutDialogFragment shown as the page's only child fragment.
 */
package com.torrerix.component.driver

import android.content.Intent
import android.os.Looper
import android.view.View
import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.torrerix.component.activity.DriverPredictActivity
import com.torrerix.component.activity.DriverTestActivity
import com.torrerix.component.activity.DriverTestActivity1
import com.torrerix.component.binding
import com.torrerix.component.choose
import com.torrerix.component.data.DriverExam
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.database.driverTest.DriverTest
import com.torrerix.component.databinding.DialogDriverTestBinding
import com.torrerix.component.databinding.FragmentDriverTestPageBinding
import com.torrerix.component.fragment.DriverTestPageFragment1
import com.torrerix.component.fragment.LayoutDialogFragment
import com.torrerix.component.view.DriverExamListType
import com.torrerix.component.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DriverExamTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Blocks on the first value the DAO's flow emits and keeps only subject and score.
     */
    private fun stored() = runBlocking { DatabaseProvider.driverTestDao.getAllDriverTest().first() }.map { it.sub to it.score }

    /**
     * The past exams are a JSON list in KVUtil under the StringDecoder key.
     */
    private fun pastExams() = Gson().fromJson<List<DriverExam>>(KVUtil.getInstance(app).getString(StringDecoder.huren(""), ""), DriverExamListType().type)

    /** The exam as DriverTestFragment (DriverTestActivity) or DriverExamFragment (DriverTestActivity1) starts it: extra sub. */
    private fun <A : DriverTestActivity> exam(activity: Class<A>, sub: Int): A {
        // The subject is passed as an Int extra under the StringDecoder key, as the launching
        // fragments pass it.
        val intent = Intent(app, activity).putExtra(StringDecoder.huren(""), sub)
        return Robolectric.buildActivity(activity, intent).setup().get()
    }

    private fun DriverTestActivity.page(index: Int): DriverTestPageFragment1 {
        // The pager's adapter tags page fragments "f" plus their position. A page may not exist
        // until it is reached, so the helper waits for its view.
        waitFor("page $index") { (supportFragmentManager.findFragmentByTag("f$index") as? DriverTestPageFragment1)?.view != null }
        return supportFragmentManager.findFragmentByTag("f$index") as DriverTestPageFragment1
    }

    private fun DriverTestPageFragment1.dialog(): DialogDriverTestBinding {
        // Waits until the page's only child fragment is the dialog with its view built.
        waitFor("the submit dialog") { (childFragmentManager.fragments.singleOrNull() as? LayoutDialogFragment)?.view != null }
        return DialogDriverTestBinding.bind(childFragmentManager.fragments.single().requireView())
    }

    @Test
    fun mockExamSubmitsItsResultToTheRecordsAndThePastExams() {
        val activity = exam(DriverTestActivity::class.java, 1)
        val page = activity.page(0)
        val binding = page.binding<FragmentDriverTestPageBinding>()
        // Subject one starts a 45-minute timer.
        assertEquals("45:00", binding.time.text.toString())
        val questions = page.viewModel.chooseQuestions.value
        assertEquals(5, questions.size)
        assertEquals("1. ${questions[0].question}", binding.question.text.toString())
        choose(binding.optionList, questions[0].answer)
        waitFor("the right answer counted") { binding.correctQuestion.text.toString() == "1" }

        binding.submit.performClick()
        val dialog = page.dialog()
        // One right answer out of five leaves 4 unanswered, 0 wrong and a score of 1, and only the
        // plain confirm button shows.
        assertEquals(listOf("4", "0", "1"), listOf(dialog.unDone, dialog.wrong, dialog.score).map { it.text.toString() })
        assertEquals(View.GONE, dialog.confirmLong.visibility)
        dialog.confirm.performClick()
        // Confirming stores subject 1 with score 1, writes a past exam and finishes the activity.
        waitFor("the stored result") { stored() == listOf(1 to 1) }
        assertEquals(listOf("4" to "1"), pastExams().map { it.unDone to it.score })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun subjectFourCountsTwoPointsAnAnswerAndAddsToThePastExams() {
        // A past exam is seeded first, to show the new one is added to the list rather than
        // replacing it.
        KVUtil.getInstance(app).putString(StringDecoder.huren(""), Gson().toJson(listOf(DriverExam("0", "0", "90", "before"))))
        val activity = exam(DriverTestActivity1::class.java, 2)
        val questions = activity.page(0).viewModel.chooseQuestions.value
        questions.forEachIndexed { index, question ->
            activity.binding.viewPager.currentItem = index
            val page = activity.page(index).binding<FragmentDriverTestPageBinding>()
            choose(page.optionList, question.answer)
            waitFor("answer ${index + 1}") { page.correctQuestion.text.toString() == "${index + 1}" }
        }
        val page = activity.page(questions.size - 1)
        page.binding<FragmentDriverTestPageBinding>().submit.performClick()
        val dialog = page.dialog()
        // With every answer right, only the long confirm button is shown.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(dialog.think, dialog.confirm, dialog.confirmLong).map { it.visibility })
        dialog.confirmLong.performClick()
        // Five right answers at two points each store 10 for subject 2.
        waitFor("the stored result") { stored() == listOf(2 to 10) }
        assertEquals(listOf("before", "5"), pastExams().map { if (it.date == "before") it.date else it.score })
    }

    @Test
    fun timeUpOpensTheSubmitDialogAndThinkingAgainStoresNothing() {
        val page = exam(DriverTestActivity::class.java, 1).page(0)
        // Forty-five minutes of looper time run the timer down to 00:00 and open the dialog
        // without a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(45))
        assertEquals("00:00", page.binding<FragmentDriverTestPageBinding>().time.text.toString())
        val dialog = page.dialog()
        // Choosing to think again dismisses the dialog and stores nothing.
        dialog.think.performClick()
        waitFor("the dialog gone") { page.childFragmentManager.fragments.isEmpty() }
        assertEquals(listOf<Pair<Int, Int>>(), stored())
    }

    @Test
    fun analysisSummarisesTheStoredExamsOfItsSubject() {
        // Two subject-1 results, 95 and 80, and one subject-2 result that the summary must ignore.
        listOf(DriverTest(sub = 1, score = 95), DriverTest(sub = 1, score = 80), DriverTest(sub = 2, score = 100))
            .forEach { DatabaseProvider.driverTestDao.insert(it) }
        val intent = Intent(app, DriverPredictActivity::class.java).putExtra(StringDecoder.huren(""), 1)
        val binding = Robolectric.buildActivity(DriverPredictActivity::class.java, intent).setup().get().binding
        waitFor("the records") { binding.times.text == "2" }
        // The average of 95 and 80 is 87.5, shown as 87. One of the two counts as a pass, and 1 of
        // 2 shows as 50%.
        assertEquals(listOf("87", "1", "50%"), listOf(binding.average.text, binding.pass.text, binding.passRate.text).map { it.toString() })
    }
}
