/*
 * Drives the idiom widgets and screens under Robolectric. Each widget is built through the shared
 * widget helper with its style and list JSON on a live ComponentTabActivity. Each screen is
 * launched from the very intent its caller started, so its extras arrive exactly as the caller put
 * them. The flash-card tests share state through dataUtil: each one sets counts, needRestudy and
 * readyDo before launchCards, then reads them back after clicks and idle(). The note tests seed
 * and read KVUtil storage directly, and the view-model test calls saveIdiomAcc without any view.
 */
package com.torrerix.component.idiom

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branevan.game.utils.util.KVUtil
import com.google.gson.JsonSyntaxException
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.activity.IdiomLearnDetailActivity
import com.torrerix.component.activity.IdiomLearnReviewActivity
import com.torrerix.component.activity.IdiomNoteAddActivity
import com.torrerix.component.activity.IdiomSearchActivity
import com.torrerix.component.activity.IdiomStudyActivity
import com.torrerix.component.activity.IdiomStudyLastActivity
import com.torrerix.component.child
import com.torrerix.component.click
import com.torrerix.component.data.IdiomAccData
import com.torrerix.component.data.IdiomNoteViewData
import com.torrerix.component.data.IdiomStudy
import com.torrerix.component.data.IdiomStudyData
import com.torrerix.component.row
import com.torrerix.component.text
import com.torrerix.component.util.dataUtil
import com.torrerix.component.view.IdiomAccView
import com.torrerix.component.view.IdiomLearnView
import com.torrerix.component.view.IdiomNoteView
import com.torrerix.component.view.IdiomStoreView
import com.torrerix.component.view.IdiomStudyView
import com.torrerix.component.view.IdiomTestView
import com.torrerix.component.viewmodel.IdiomAccViewModel
import com.torrerix.component.widget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

/** The idiom jobs, each from its start: widgets built by reflection with their JSON, screens with their callers' extras. */
@RunWith(RobolectricTestRunner::class)
class IdiomJobsTest {
    /**
     * Built lazily, so only the tests that need a parent activity create one; setup() takes it
     * through create, start and resume before any widget attaches to it.
     */
    private val host by lazy { Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get() }
    /**
     * The app's key-value store, used to seed the JSON that widgets read and to check what they
     * write back.
     */
    private val kv by lazy { KVUtil.getInstance(RuntimeEnvironment.getApplication()) }

    /**
     * Runs every task queued on the main looper; LiveData updates and posted UI work triggered by
     * clicks only land after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Takes the most recent intent the application started and consumes it, so a second call
     * returns the next one; the non-null return type makes the call fail at once when nothing was
     * started.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Builds whatever activity an explicit intent names and passes it that same intent, so the
     * screen sees exactly the extras its caller put; an intent without a component fails on the
     * !!.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * The window's decor view, so name lookups reach every view the activity set as content.
     */
    private fun Activity.root(): View = window.decorView

    /**
     * Opens the card screen with studyStyle under the StringDecoder key; what the cards show comes
     * from dataUtil, which must be set first.
     */
    private fun launchCards(): Activity = launch(Intent(RuntimeEnvironment.getApplication(), IdiomStudyLastActivity::class.java)
        .putExtra(StringDecoder.huren(""), studyStyle))

    /**
     * Every idiom has pinyin "a,b,c,d", so its second syllable is always "b". Its definition
     * carries its id, so the meaning shown tells which card is up.
     */
    private fun idiom(id: Int, phrase: String, gonggu: Boolean = false) =
        IdiomStudy(id, phrase, "a,b,c,d", "definition $id", "example", "origin", "syntax", gonggu)

    private val studyStyle = IdiomStudyData(textColor = "#333333", buttonColor = "#1E88E5", textString = "Idioms",
        bgColorStart = "#FFFFFF", bgColorEnd = "#EEEEEE")

    @Test
    fun studyCardCountsTheIdiomsAndOpensItsCardsAndPlan() {
        // The second JSON string is the idiom list handed to the widget alongside its style.
        val card = widget(IdiomStudyView::class.java, host,
            """{"textColor":"#333333","buttonColor":"#1E88E5","textString":"Idioms","bgColorStart":"#FFFFFF","bgColorEnd":"#EEEEEE"}""",
            """[{"id":1,"phrase":"一心一意","pinyin":"yi,xin,yi,yi","definition":"d","gonggu":false}]""")
        // The four-syllable filter splits the pinyin on a hidden separator (""): no idiom passes it.
        assertEquals(0, dataUtil.counts)
        // The size text reads done/total, here 0/0 because dataUtil.counts is 0.
        assertEquals("0/0", card.text("size"))

        card.click("study")
        // The study button must start the card screen; launched with nothing counted, that screen
        // finishes during setup.
        val cards = launch(started().also { assertEquals(IdiomStudyLastActivity::class.java.name, it.component!!.className) })
        assertTrue(cards.isFinishing)

        card.click("change")
        val plan = started()
        // The change button starts the plan screen instead.
        assertEquals(IdiomStudyActivity::class.java.name, plan.component!!.className)
        // The plan page picks its list mode on open and colours the choice with a hidden colour: parseColor("").
        assertThrows(StringIndexOutOfBoundsException::class.java) { launch(plan) }
        // Drains the main looper after the failed launch, so the work it queued runs inside this
        // test.
        idle()
    }

    @Test
    fun flashCardsShowFullMeaningThenConsolidateAndKnowTheLastCard() {
        val first = idiom(1, "一心一意")
        val second = idiom(2, "三心二意")
        // Two idioms to learn and none waiting for consolidation; the progress checked below is
        // counted against this 2.
        dataUtil.counts = 2
        dataUtil.needRestudy.value = 0
        dataUtil.readyDo.value = mutableListOf(first, second)
        val cards = launchCards().root()
        // text1 shows the phrase's first character and text22 its second pinyin syllable, so the
        // first card reads 一 and b.
        assertEquals("一b", cards.text("text1") + cards.text("text22"))

        // A first "no" reveals the full meaning rather than moving on.
        cards.click("no")
        assertEquals("definition 1", cards.text("shiyi"))
        // A second "no" flags the idiom gonggu, raises needRestudy from 0 to 1 and brings up the
        // next card.
        cards.click("no")
        idle()
        assertTrue(first.gonggu)
        assertEquals(1, dataUtil.needRestudy.value)
        assertEquals("三", cards.text("text1"))

        // Knowing the second card removes it from readyDo and puts progress at 1 of 2 counted,
        // which is 50.
        cards.click("yes")
        idle()
        assertEquals(listOf(first), dataUtil.readyDo.value)
        assertEquals(50, dataUtil.progress.value)
    }

    @Test
    fun consolidationCardsLeaveWhenKnownAndGiveWayWhenNot() {
        // Three idioms are pending; the first two are flagged gonggu and are counted by
        // needRestudy = 2.
        dataUtil.counts = 3
        dataUtil.needRestudy.value = 2
        dataUtil.readyDo.value = mutableListOf(idiom(1, "一心一意", true), idiom(2, "三心二意", true), idiom(3, "五湖四海"))
        val cards = launchCards().root()
        // Knowing a flagged card drops it from the list and lowers needRestudy from 2 to 1.
        cards.click("yes")
        idle()
        assertEquals(1, dataUtil.needRestudy.value)
        assertEquals(listOf("三心二意", "五湖四海"), dataUtil.readyDo.value!!.map { it.phrase })
        assertEquals("三", cards.text("text1"))
        // Two "no" answers on the flagged card 三心二意 move on to the next card, 五湖四海.
        cards.click("no")
        cards.click("no")
        assertEquals("五", cards.text("text1"))
    }

    /** One card still to learn, then one to consolidate: the answers end the round with the learnt card left. */
    private fun assertTheRoundEndsAfterTheLastConsolidationCard(vararg answers: String) {
        // Two counted idioms, one of them waiting for consolidation: the first is new, the second
        // is already flagged.
        dataUtil.counts = 2
        dataUtil.needRestudy.value = 1
        dataUtil.readyDo.value = mutableListOf(idiom(1, "一心一意"), idiom(2, "三心二意", true))
        val activity = launchCards()
        // The answers are clicked in order with no idle between them; the looper is drained once
        // at the end.
        answers.forEach { activity.root().click(it) }
        idle()
        // However the round closes, the activity finishes and only the first idiom remains in
        // readyDo.
        assertTrue(activity.isFinishing)
        assertEquals(listOf("一心一意"), dataUtil.readyDo.value!!.map { it.phrase })
    }

    @Test
    fun knowingTheLastConsolidationCardEndsTheRound() =
        assertTheRoundEndsAfterTheLastConsolidationCard("no", "no", "yes", "yes")

    @Test
    fun dontKnowAfterTheLastConsolidationCardEndsTheRound() =
        assertTheRoundEndsAfterTheLastConsolidationCard("no", "no", "yes", "no", "no")

    @Test
    fun noPendingListEndsTheCardsAtOnce() {
        // A null readyDo makes the card screen finish during setup.
        dataUtil.readyDo.value = null
        val activity = launchCards()
        assertTrue(activity.isFinishing)
        // Puts back a non-null empty list in the shared dataUtil.
        dataUtil.readyDo.value = mutableListOf()
    }

    @Test
    fun notebookStopsOnItsHiddenSearchTextColour() {
        // The notebook widget fails while it is being built, before any click.
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            widget(IdiomAccView::class.java, host, """{"themeColor":"#336699"}""")
        }
    }

    @Test
    fun notesListOpenTheNotePageWhichEditsAndDeletes() {
        // Seeds one stored note for 一心一意 under the StringDecoder key the notes widget reads.
        kv.putString(StringDecoder.decode(""), """[{"idiom":"一心一意","mean":"m","scene":"s","apperception":"","useType":[""]}]""")
        val notes = widget(IdiomNoteView::class.java, host, """{"bgImgUrl":"","themeColor":"#336699"}""")
        // The stored note appears as the text of the first row in noteRv.
        assertEquals("一心一意", notes.row("noteRv").let { (it as ViewGroup).getChildAt(0) as TextView }.text)
        // The page's extras share one hidden key: only the last one put survives, and it is no IdiomNoteViewData.
        notes.click("add")
        assertThrows(ClassCastException::class.java) { launch(started()) }

        // The page gets only its style under the key; the stored note is what it shows and edits.
        val viewData = IdiomNoteViewData("", "#336699")
        val page = launch(Intent(RuntimeEnvironment.getApplication(), IdiomNoteAddActivity::class.java)
            .putExtra(StringDecoder.decode(""), viewData)).root()
        // The title is the stored note's idiom, read from storage rather than from the extras.
        assertEquals("一心一意", page.text("toolbarTitle"))
        (page.child("edMean") as TextView).text = "meaning"
        page.click("editSure")
        // Saving rewrites the stored JSON with the new meaning.
        assertTrue(kv.getString(StringDecoder.decode(""), "")!!.contains("\"mean\":\"meaning\""))
        // The notes widget still on screen lists one row: the edit replaced the note instead of
        // adding one.
        assertEquals(1, (notes.child("noteRv") as RecyclerView).adapter!!.itemCount)

        val again = launch(Intent(RuntimeEnvironment.getApplication(), IdiomNoteAddActivity::class.java)
            .putExtra(StringDecoder.decode(""), viewData)).root()
        // Deleting leaves an empty JSON array in storage and an empty list in the widget already
        // on screen.
        again.click("tvDelete")
        assertEquals("[]", kv.getString(StringDecoder.decode(""), ""))
        assertEquals(0, (notes.child("noteRv") as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun learningAnIdiomPutsItInTheReviewGridAndItsDetail() {
        // Clears the stored learnt list before the widget reads it.
        kv.putString(StringDecoder.decode(""), "")
        val learn = widget(IdiomLearnView::class.java, host,
            """{"bgImgUrl":"","themeColor":"#336699","bgColorStart":"#FFFFFF","bgColorEnd":"#EEEEEE"}""",
            """[{"name":"一心一意","pinyin":"yi xin yi yi","mean":"m"},{"name":"三心二意"}]""")
        // Tapping the first idiom learns it, so the learn list drops from two items to one.
        learn.row("learnRv").child("idiom").performClick()
        assertEquals(1, (learn.child("learnRv") as RecyclerView).adapter!!.itemCount)

        learn.click("review")
        val review = launch(started().also { assertEquals(IdiomLearnReviewActivity::class.java.name, it.component!!.className) })
        // The review grid's first row is the idiom just learnt; tapping it starts the detail
        // screen.
        review.root().row("learnedRv").child("idiom").performClick()
        val detail = started()
        assertEquals(IdiomLearnDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen shows the tapped idiom's name, taken from its intent.
        assertEquals("一心一意", launch(detail).root().text("name"))
    }

    @Test
    fun storeSearchHandsItsQueryUnderTheConfigsHiddenKey() {
        // A store widget listing one idiom.
        val store = widget(IdiomStoreView::class.java, host, """{"themeColor":"#336699"}""", """[{"name":"一心一意"}]""")
        (store.child("search") as TextView).text = "一心一意"
        store.click("searchBt")
        val search = started()
        assertEquals(IdiomSearchActivity::class.java.name, search.component!!.className)
        // Config, list and query share one hidden key: the query is read back as the page's config JSON.
        assertThrows(JsonSyntaxException::class.java) { launch(search) }

        (store.child("search") as TextView).text = ""
        // With an empty query, the search page opens normally.
        store.click("searchBt")
        val page = launch(started()).root()
        (page.child("idiomSearch") as TextView).text = "一心一意"
        page.click("idiomSearchBt")
        // Searching the page for 一心一意 shows the nullTv empty note, even though the store listed
        // that idiom.
        assertEquals(View.VISIBLE, page.child("nullTv").visibility)
    }

    @Test
    fun idiomTestMarksEachAnswerThenGivesTheScore() {
        // Two questions; the right answers are b for q1 and c for q2.
        val quiz = widget(IdiomTestView::class.java, host, list = """[
            {"question":"q1","options":["a","b"],"answer":"b"},
            {"question":"q2","options":["c","d"],"answer":"c"}]""")
        assertEquals("q1", quiz.text("question"))
        val options = quiz.child("options") as ViewGroup
        // The second option, b, is right for q1: the result shows Right and q2 comes up.
        options.getChildAt(1).performClick()
        assertEquals("q2", quiz.text("question"))
        assertEquals("Right", quiz.text("result"))
        // The second option for q2 is d, which is wrong, so the quiz ends with one of two right.
        options.getChildAt(1).performClick()
        assertEquals("Score 1/2", quiz.text("result"))
    }

    @Test
    fun notebookKeepsOneEntryPerIdiom() {
        // The view-model is used on its own, with no view.
        val viewModel = IdiomAccViewModel()
        val saved = mutableListOf(IdiomAccData("一心一意", "m", "s", "", listOf()))
        // An idiom already in the list is refused: nothing is posted to saveIdiomAccString, and
        // the list keeps its one entry.
        viewModel.saveIdiomAcc("一心一意", "other", "", "", listOf(), saved)
        assertEquals(null, viewModel.saveIdiomAccString.value)
        // A new idiom is appended to the list passed in, which saveIdiomAcc changes in place.
        viewModel.saveIdiomAcc("三心二意", "m", "", "", listOf(), saved)
        assertEquals(listOf("一心一意", "三心二意"), saved.map { it.idiom })
    }
}
