/*
 * Exercises the driving-theory practice flow under Robolectric. DriverClassActivity is started
 * from an intent, and page() reads the current page of its nav host. Question pages are fetched
 * from DriverExercisesFragment's child fragments by their "f" plus index tags once waitFor sees
 * their views. Answers are picked with choose and checked in two places: on screen (the correct
 * and wrong counters and the entry page totals) and in the two question tables read straight from
 * DatabaseProvider's DAOs, which shows which table each answer lands in. Other tests drive
 * DriverExerciseViewModel and DriverClassViewModel directly, or host a DriverExeView widget inside
 * a HostFragment page.
 */
package com.torrerix.component.driver

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.torrerix.component.HostFragment
import com.torrerix.component.R
import com.torrerix.component.activity.DriverClassActivity
import com.torrerix.component.activity.DriverClassFragmentDestination
import com.torrerix.component.binding
import com.torrerix.component.choose
import com.torrerix.component.data.DriverLessonViewData
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.databinding.FragmentDriverClassExercisePageBinding
import com.torrerix.component.databinding.FragmentDriverExercisesBinding
import com.torrerix.component.databinding.FragmentDriverOrderExamEntrySecondBinding
import com.torrerix.component.fragment.DriverExeViewFragment
import com.torrerix.component.fragment.DriverExercisesFragment
import com.torrerix.component.fragment.ExerciseEntryFragment
import com.torrerix.component.launch
import com.torrerix.component.view.DriverExeView
import com.torrerix.component.viewmodel.DriverClassViewModel
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import com.torrerix.component.viewmodel.queryQuestionsByType
import com.torrerix.component.waitFor
import com.torrerix.component.widget
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.StringDecoder

/** The page a nav host shows: DriverClassActivity's or DriverExeViewFragment's. */
private fun Fragment.page(): Fragment = childFragmentManager.primaryNavigationFragment!!

/**
 * Turns a TextView's CharSequence into a String so assertEquals compares contents rather than
 * object types.
 */
private fun TextView.string() = text.toString()

@RunWith(RobolectricTestRunner::class)
class DriverPracticeTest {
    // A getter, so each access returns the application Robolectric set up for the test that is
    // running.
    private val app get() = RuntimeEnvironment.getApplication()

    // Blocks on the first emission of the ordered-practice DAO's flow for sub, giving a snapshot
    // of that table at call time; later answers need a fresh call, as kept does below.
    private fun orderTable(sub: Int) = runBlocking { DatabaseProvider.driverOrderQuestionDao.getQuestionsByType(sub).first() }

    // Same snapshot for the random-practice table; the tests read both to show that an answer
    // stored in one leaves the other's firstResult values at 0.
    private fun randomTable(sub: Int) = runBlocking { DatabaseProvider.driverQuestionDao.getQuestionsByType(sub).first() }

    /** DriverClassActivity as DriverLessonView's or DriverClassFragmentSecond's buttons start it (every extra under one key). */
    private fun start(vararg extras: Any?): DriverClassActivity {
        val intent = Intent(app, DriverClassActivity::class.java)
        // Each argument is put according to its runtime type; null and DriverLessonViewData both
        // fall to the else branch, where the cast selects the putExtra overload for that type and
        // a null goes in as a null extra.
        extras.forEach {
            when (it) {
                is String -> intent.putExtra(StringDecoder.huren(""), it)
                is Int -> intent.putExtra(StringDecoder.huren(""), it)
                else -> intent.putExtra(StringDecoder.huren(""), it as DriverLessonViewData?)
            }
        }
        // setup() takes the activity through create, start, resume and visible, so the nav host
        // and its first page exist before the activity is returned.
        return Robolectric.buildActivity(DriverClassActivity::class.java, intent).setup().get()
    }

    // The non-null assertion makes a missing nav host container fail right here rather than at a
    // later page lookup.
    private fun DriverClassActivity.navHost() = supportFragmentManager.findFragmentById(R.id.driver_class_nav_host_fragment)!!

    /** Question page [index] of the practice, once it shows. */
    private fun Fragment.questionPage(index: Int): Fragment {
        // Two waits are needed: first the host has to switch to DriverExercisesFragment, then the
        // pager has to create page index and give it a view, before the tagged fragment can be
        // returned.
        waitFor("the question pages") { page() is DriverExercisesFragment }
        val exercises = page()
        waitFor("page $index") { exercises.childFragmentManager.findFragmentByTag("f$index")?.view != null }
        return exercises.childFragmentManager.findFragmentByTag("f$index")!!
    }

    @Test
    fun practiceInOrderKeepsEachAnswerAndMovesTheCounters() {
        // Opens the order-practice entry for subject table 1 with a null lesson; the first page is
        // expected to be ExerciseEntryFragment.
        val activity = start(DriverClassFragmentDestination.Entry1.description, 1, 1, null)
        val host = activity.navHost()
        val entry = host.page().binding<FragmentDriverOrderExamEntrySecondBinding>()
        assertEquals(ExerciseEntryFragment::class.java, host.page().javaClass)
        val questions = orderTable(1)
        // Table 1 is expected to hold exactly five questions, so the third row checked later is
        // known to exist and to be unanswered.
        assertEquals(5, questions.size)
        entry.start.performClick()

        val first = host.questionPage(0).binding<FragmentDriverClassExercisePageBinding>()
        assertEquals(questions[0].question, first.question.string())
        // Picking the stored answer counts as correct; the counter is text, so the wait compares
        // it with "1".
        choose(first.optionList, questions[0].answer)
        waitFor("the right answer counted") { first.correctQuestion.string() == "1" }
        // For answers 1 to 4, answer % 4 + 1 always differs from the answer (4 gives 1, 2 gives
        // 3); this second pick on an already answered page must not overwrite its stored record,
        // as kept shows.
        choose(first.optionList, questions[0].answer % 4 + 1)
        // Setting the pager to item 1 makes it create the second page, which questionPage then
        // waits for.
        host.page().binding<FragmentDriverExercisesBinding>().viewPager.currentItem = 1
        val second = host.questionPage(1).binding<FragmentDriverClassExercisePageBinding>()
        choose(second.optionList, questions[1].answer % 4 + 1)
        // The wrong answer on page two updates the counter shown on page one, so the counters are
        // shared across pages rather than held per page.
        waitFor("the wrong answer counted") { first.wrongQuestion.string() == "1" }
        assertEquals("1", first.correctQuestion.string())

        val kept = orderTable(1)
        // Each pair is myAnswer with firstResult: 1 marks a right first answer, 2 a wrong one, 0
        // none. The first row keeps its first pick, the second its wrong one, and the third is
        // untouched.
        assertEquals(listOf(questions[0].answer to 1, questions[1].answer % 4 + 1 to 2, 0 to 0), kept.take(3).map { it.myAnswer to it.firstResult })
        // Answers given in order practice never reach the random table, where every firstResult
        // stays 0.
        assertEquals(setOf(0), randomTable(1).map { it.firstResult }.toSet())
        second.back.performClick()
        waitFor("the entry page") { host.page() is ExerciseEntryFragment }
        val back = host.page().binding<FragmentDriverOrderExamEntrySecondBinding>()
        // Entry totals after two answers, one of them wrong: the wrong rate reads 1 / 2 = 50%.
        waitFor("the entry counts") { back.done.string() == "2" }
        assertEquals(listOf("1", "50%"), listOf(back.wrong.string(), back.wrongRate.string()))
    }

    @Test
    fun randomPracticeAnswersItsOwnTableAndCountsTheSubjectDone() {
        // DriverClassFragmentSecond's random-100 button on subject 4: type 2, sub 2, but every extra goes under one key
        val host = start(DriverClassFragmentDestination.Entry2.description, 2, 2).navHost()
        // Type 2 labels the entry as random practice; comparing with the app's own string resource
        // keeps the check valid in any locale.
        assertEquals(app.getString(R.string.driver_random_practice), host.page().binding<FragmentDriverOrderExamEntrySecondBinding>().type.string())
        host.page().binding<FragmentDriverOrderExamEntrySecondBinding>().start.performClick()
        val questions = randomTable(2)
        val page = host.questionPage(0).binding<FragmentDriverClassExercisePageBinding>()
        assertEquals(questions[0].question, page.question.string())
        choose(page.optionList, questions[0].answer)
        waitFor("the answer counted") { page.correctQuestion.string() == "1" }
        // This is the mirror of the first test: the answer is stored in the random table and the
        // order table for sub 2 stays untouched.
        assertEquals(questions[0].answer to 1, randomTable(2)[0].let { it.myAnswer to it.firstResult })
        assertEquals(setOf(0), orderTable(2).map { it.firstResult }.toSet())

        // Arguments follow the rows checked above: question id, chosen option, then firstResult,
        // here 2 for a wrong answer. These two sub-1 rows plus the one answered sub-2 row give the
        // counts 2 and 1 awaited below.
        DatabaseProvider.driverQuestionDao.answer(randomTable(1)[0].id, 1, 2)
        DatabaseProvider.driverQuestionDao.answer(randomTable(1)[1].id, 1, 2)
        // A fresh model is asked to recount; the wait shows each subject's count comes from its
        // own answered rows, wrong answers included.
        val classModel = DriverClassViewModel().apply { updateCompletedQuestions() }
        waitFor("each subject counted") { classModel.completedQuestions1.value == 2 && classModel.completedQuestions2.value == 1 }
    }

    @Test
    fun wrongAnswerBookHoldsTheQuestionsAnsweredWrong() {
        val questions = orderTable(1)
        val practice = DriverExerciseViewModel()
        // The query runs in the model's own scope and keeps orderQuestions current; it starts
        // empty because no row yet has a wrong first result.
        practice.viewModelScope.launch { practice.queryQuestionsByType(1) }
        waitFor("an empty book") { practice.orderQuestions.value.isEmpty() }
        // A right answer, firstResult 1, must stay out of the book. Question 3 is answered with
        // answer % 2 + 1 (1 gives 2, 2 gives 1) and firstResult 2, so only its id is awaited.
        DatabaseProvider.driverOrderQuestionDao.answer(questions[0].id, questions[0].answer, 1)
        DatabaseProvider.driverOrderQuestionDao.answer(questions[3].id, questions[3].answer % 2 + 1, 2)
        waitFor("the wrong answer in the book") { practice.orderQuestions.value.map { it.id } == listOf(questions[3].id) }
    }

    @Test
    fun exeViewAddsItsPracticeForTheSubjectAndTypeItIsGiven() {
        val activity = launch("page://${HostFragment::class.java.name}?=x")
        val page = activity.supportFragmentManager.fragments.single()
        // The JSON carries sub 2 and type 2, which the checks below expect to reach the practice
        // view model.
        widget<DriverExeView>(activity, """{"sub":2,"type":2}""", page = page)

        waitFor("the practice entry") { (page.childFragmentManager.fragments.singleOrNull() as? DriverExeViewFragment)?.page() is ExerciseEntryFragment }
        // Looked up in activity scope; the assertion can only hold if the widget's practice uses
        // this same activity-scoped model.
        val practice = ViewModelProvider(activity)[DriverExerciseViewModel::class.java]
        assertEquals(2 to 2, practice.sub to practice.type)
        // chooseQuestions is awaited until it equals a fresh snapshot of the random table for sub
        // 2.
        waitFor("subject 4's questions") { practice.chooseQuestions.value == randomTable(2) }
        val entry = (page.childFragmentManager.fragments.single() as DriverExeViewFragment).page()
        assertEquals(app.getString(R.string.driver_random_practice), entry.binding<FragmentDriverOrderExamEntrySecondBinding>().type.string())
    }
}
