/*
 * Drives the driving-licence widgets, activities and dialogs one by one under Robolectric. Each
 * test builds a view with widget and launch, or an activity from an intent, clicks its controls,
 * then checks the next started activity, the dialog on screen or stored values. Started activities
 * are read through the shadow of the view's activity, clicks on recycler items first force a
 * layout so that view holders exist, and idle drains the main looper so posted work has run before
 * each assertion. Several tests prove persistence by building the same widget a second time and
 * reading back what the first one saved.
 */
package com.torrerix.component.driver

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.activity.DriverTypePracticeActivity
import com.torrerix.component.activity.DriverTypeResultActivity
import com.torrerix.component.activity.DriverTypeRuleActivity
import com.torrerix.component.activity.DriverTypeSimulateExamActivity
import com.torrerix.component.activity.DriverVoiceBroadcastActivity
import com.torrerix.component.activity.ScoreFillActivity
import com.torrerix.component.data.CivilQuestionData
import com.torrerix.component.data.DriverOneAndFourData
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.data.DriverTypeRuleFetchData
import com.torrerix.component.databinding.ComponentActivityDriverTypeRuleBindingImpl
import com.torrerix.component.data.TestScoreStorage
import com.torrerix.component.data.UseTestScoreData
import com.torrerix.component.dialog.DriverPracticeCompleteTipDialog
import com.torrerix.component.dialog.DriverPracticeDetailDialog
import com.torrerix.component.fragment.DriverOTFFragment
import com.torrerix.component.launch
import com.torrerix.component.view.CivilTestView
import com.torrerix.component.view.DriverPassSub1View
import com.torrerix.component.view.DriverPassSubView
import com.torrerix.component.view.DriverTypeExamView
import com.torrerix.component.view.KnowledgeQuizView
import com.torrerix.component.view.TestScoreView
import com.torrerix.component.viewmodel.CivilTestViewmodel
import com.torrerix.component.widget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.StringDecoder
import java.time.Duration

/**
 * Shared widget data: themeColor #1565C0 is later compared as 0xFF1565C0, the same RGB with full
 * alpha, and the two data codes complete the DriverTypeExamViewData parsed from this string.
 */
private const val VIEW_DATA = """{"themeColor":"#1565C0","progressColor":"#F9A825","oneDataCode":"one","fourDataCode":"four"}"""

@RunWith(RobolectricTestRunner::class)
class DriverServerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Computed once, so every extra in this class is put and read under the same key; a second
     * putExtra under it replaces the first value.
     */
    private val key = StringDecoder.huren("")

    /**
     * Runs every task already due on the paused main looper, so work posted by click handlers and
     * dialog callbacks is done before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Pops the next intent started by the view's activity; each call consumes one, so two clicks
     * need two calls. The cast requires the view's context to be that Activity itself.
     */
    private fun started(view: View): Intent = shadowOf(view.context as Activity).nextStartedActivity

    private fun RecyclerView.clickItem(position: Int) {
        // A RecyclerView that is never drawn has no children. Measuring it and laying it out in a
        // 1000 by 2000 box creates holders for the first positions; without this,
        // findViewHolderForAdapterPosition returns null.
        measure(0, 0)
        layout(0, 0, 1000, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun typeExamViewStartsPracticeAndExamForItsSubject() {
        val view = widget(DriverTypeExamView::class.java, launch(), VIEW_DATA)
        view.findViewById<View>(R.id.ivOrderExamOne).performClick()
        val practice = started(view)
        assertEquals(DriverTypePracticeActivity::class.java.name, practice.component!!.className)
        // every extra has the key "": the last one (subject 1) is what arrives
        assertTrue(practice.getBooleanExtra(key, false))
        // The subject-four exam button must yield a false flag, the counterpart of the true flag
        // from the subject-one practice button.
        view.findViewById<View>(R.id.ivSimulateExamFour).performClick()
        val exam = started(view)
        assertEquals(DriverTypeSimulateExamActivity::class.java.name, exam.component!!.className)
        assertFalse(exam.getBooleanExtra(key, true))
        // the rules come from the server, whose host is hidden: the list stays empty
        assertNull(view.findViewById<RecyclerView>(R.id.ruleRv).adapter)
    }

    @Test
    fun coolDriverTabsOpenPracticeAndTheVoiceDrillAlsoWhenRecreated() {
        // setup takes the tab activity to resumed; two DriverOTFFragment instances with the same
        // data and tab indices 3 and 2 are then added synchronously by commitNow.
        val controller = Robolectric.buildActivity(ComponentTabActivity::class.java).setup()
        val data = Gson().fromJson(VIEW_DATA, DriverTypeExamViewData::class.java)
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, DriverOTFFragment(data, 3)).add(android.R.id.content, DriverOTFFragment(data, 2))
            .commitNow()
        // recreate destroys and rebuilds the activity, so the fragments found below are restored
        // instances, not the two built above.
        val activity: FragmentActivity = controller.recreate().get()
        // The destructuring relies on restored fragments keeping the order they were added in: the
        // index-3 fragment first, the index-2 fragment second.
        val (four, voice) = activity.supportFragmentManager.fragments.filterIsInstance<DriverOTFFragment>()
        four.binding.iv2.performClick()
        val practice = shadowOf(activity).nextStartedActivity
        assertEquals(DriverTypePracticeActivity::class.java.name, practice.component!!.className)
        // From this tab the practice flag arrives false.
        assertFalse(practice.getBooleanExtra(key, true))
        voice.binding.iv1.performClick()
        assertEquals(DriverVoiceBroadcastActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun ruleActivityInflatesItsDataBindingAndTakesTheThemeColour() {
        val data = Gson().fromJson(VIEW_DATA, DriverTypeExamViewData::class.java)
        // Both extras use the same key, so the exam view data replaces the rule data; the activity
        // takes its colour from that remaining value.
        val intent = Intent(app, DriverTypeRuleActivity::class.java)
            .putExtra(key, DriverTypeRuleFetchData(title = "Lights")).putExtra(key, data)
        val binding = Robolectric.buildActivity(DriverTypeRuleActivity::class.java, intent).setup().get().binding
        // BindingImpl classes are generated by the data binding library, so this shows the layout
        // was inflated through data binding.
        assertTrue(binding is ComponentActivityDriverTypeRuleBindingImpl)
        // The dot's background is a ColorDrawable holding themeColor, compared in ARGB form.
        assertEquals(0xFF1565C0.toInt(), (binding.dotEx1.background as ColorDrawable).color)
    }

    @Test
    fun simulateExamCountsDownAndHandsIn() {
        // A true flag under the key starts the exam, and its clock is expected to start at 45:00.
        val intent = Intent(app, DriverTypeSimulateExamActivity::class.java).putExtra(key, true)
        val activity = Robolectric.buildActivity(DriverTypeSimulateExamActivity::class.java, intent).setup().get()
        assertEquals("45:00", activity.binding.time.text.toString())
        // Advancing the paused looper's clock by 61 seconds runs the timer past one full minute,
        // so the minutes shown drop by one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("44:00", activity.binding.time.text.toString())
        // The answer-sheet button opens DriverPracticeDetailDialog; submitting then starts the
        // result activity and finishes the exam activity.
        activity.binding.sheet.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DriverPracticeDetailDialog)
        activity.binding.submit.performClick()
        assertEquals(DriverTypeResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun scoreBookShowsTheKeptLearnerAndOpensTheForm() {
        // The learner record is stored before the view is built, and the view is expected to show
        // it as soon as it is created.
        TestScoreStorage.saveTestScoreData(UseTestScoreData(userName = "Lee", carType = "C1"))
        val view = widget(TestScoreView::class.java, launch(), """{"themeColor":"#1565C0","bgImgUrl":"b"}""")
        assertEquals("Lee", view.binding.name.text.toString())
        assertEquals("C1", view.binding.car.text.toString())
        view.binding.idiomFault.performClick()
        val form = started(view)
        assertEquals(ScoreFillActivity::class.java.name, form.component!!.className)
        // The form receives the view's bgImgUrl value "b" as its string extra.
        assertEquals("b", form.getStringExtra(key))
    }

    @Test
    fun licenceDeadlineIsThreeYearsOnAndEachSubjectsDateIsKept() {
        // Clicks view to open the date picker, sets the date on the dialog and confirms; idle lets
        // the callback update the text before the caller reads it.
        fun pick(view: View, year: Int, month: Int, day: Int) {
            view.performClick()
            val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
            dialog.updateDate(year, month, day)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        val sub1 = widget(DriverPassSub1View::class.java, launch(), "")
        // DatePickerDialog months count from 0, so month 4 is displayed as 5; the deadline field
        // adds three years and keeps the month and day.
        pick(sub1.findViewById(R.id.driverPassSub1TimePicker), 2021, 4, 6)
        assertEquals("2021-5-6", sub1.findViewById<TextView>(R.id.driverPassSub1TimePicker).text.toString())
        assertEquals("2024-5-6", sub1.findViewById<TextView>(R.id.driverPassSub1FinalTime).text.toString())

        val json = """{"sub":1,"themeColor":"#1565C0"}"""
        // Although the JSON gives sub 1, the view still holds a row for subject 3, whose label is
        // checked first.
        val rows = widget(DriverPassSubView::class.java, launch(), json)
        val sub3 = rows.findViewById<View>(R.id.sub3)
        assertEquals("Subject 3", sub3.findViewById<TextView>(R.id.subject).text.toString())
        pick(sub3.findViewById(R.id.passDate), 2022, 0, 31)
        // A second view built from the same JSON reads back the saved date for subject 3, with
        // month 0 displayed as 1.
        val again = widget(DriverPassSubView::class.java, launch(), json).findViewById<View>(R.id.sub3)
        assertEquals("2022-1-31", again.findViewById<TextView>(R.id.passDate).text.toString())
    }

    @Test
    fun civilQuizShowsTheAnalysisOfAnAnswerAndKeepsItsPlace() {
        // Two questions with the same options and answer index 0; saving them through a fresh view
        // model puts them where CivilTestView reads its politics list.
        val questions = listOf("1+1", "2+2").map { q ->
            CivilQuestionData().apply { question = q; options = listOf("2", "4"); answer = 0; analysis = "sum" }
        }
        CivilTestViewmodel().savePoliticsList(app, questions)
        val view = widget(CivilTestView::class.java, launch(), """{"dataCodes":["p","n","c"]}""")
        assertEquals("1+1", view.findViewById<TextView>(R.id.question).text.toString())
        // Item 1 is the option at index 1, a wrong answer here, and it still reveals the analysis.
        view.findViewById<RecyclerView>(R.id.options).clickItem(1)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.analysis).visibility)
        view.findViewById<View>(R.id.next).performClick()
        assertEquals("2+2", view.findViewById<TextView>(R.id.question).text.toString())
        // Moving to the next question stores position 1, which a new view model instance can read
        // back.
        assertEquals(1, CivilTestViewmodel().getPoliticsPosition(app))
    }

    @Test
    fun knowledgeQuizKeepsTheAnswersOfEachBank() {
        // Seeds the bank stored under this key with one question whose answer is index 1; the
        // view's second tab is expected to load it.
        KVUtil.getInstance(app).putString("knowledge_quiz_1", """[{"question":"Capital?","options":["A","B"],"answer":1}]""")
        val view = widget(KnowledgeQuizView::class.java, launch(), "")
        view.findViewById<ViewGroup>(R.id.tabs).getChildAt(1).performClick()
        assertEquals("Capital?", view.findViewById<TextView>(R.id.question).text.toString())
        // Picking option 1 records an answer for this bank; a new view on the same tab then shows
        // the analysis straight away.
        view.findViewById<RecyclerView>(R.id.options).clickItem(1)
        val again = widget(KnowledgeQuizView::class.java, launch(), "")
        again.findViewById<ViewGroup>(R.id.tabs).getChildAt(1).performClick()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.analysis).visibility)
    }

    @Test
    fun practiceDialogsHandBackTheChoice() {
        val activity = Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get()
        // Entries with results 0, 1 and -1; with the "1", "1" arguments the dialog's title is
        // expected to read "2".
        val list = listOf(0, 1, -1).map { DriverOneAndFourData(result = it) }
        var jumped = -1
        val sheet = DriverPracticeDetailDialog(activity, list, "1", "1", object : DriverPracticeDetailDialog.OnJumpTitleCallback {
            override fun onJump(data: DriverOneAndFourData, index: Int, list: List<DriverOneAndFourData>) {
                jumped = index
            }
        })
        sheet.show()
        assertEquals("2", sheet.binding.tvTitle.text.toString())
        // Clicking the third item calls onJump with index 2 and closes the sheet.
        sheet.binding.detailRv.clickItem(2)
        assertEquals(2, jumped)
        assertFalse(sheet.isShowing)

        // The tip dialog only has to close when its sure button is clicked.
        val tip = DriverPracticeCompleteTipDialog(activity, Gson().fromJson(VIEW_DATA, DriverTypeExamViewData::class.java))
        tip.show()
        tip.binding.sure.performClick()
        assertFalse(tip.isShowing)
    }
}

