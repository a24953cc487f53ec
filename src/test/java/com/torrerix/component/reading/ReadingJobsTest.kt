/*
 * Drives the reading, study plan, college query, auto-clicker, challenge and saying-test widgets
 * on a ComponentTabActivity built fresh for each test, reaching their views through bindings and
 * ids. Screens a widget opens are launched from the intent it started, so they receive its extras
 * as sent. The clicker tests play the system's part by setting up ClickAccessibilityService and
 * connecting it, then count the overlays it adds to its window manager and the gestures
 * Robolectric records. Server answers that never arrive are written straight into the widget's
 * view-model. tearDown hides the overlays and destroys the service and the host, so none of them
 * carries into the next test.
 */
package com.torrerix.component.reading

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Spinner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ReflectUtils
import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.activity.BoCaiEditActivity
import com.torrerix.component.activity.BoCaiReadActivity
import com.torrerix.component.activity.ClickTestConfigActivity
import com.torrerix.component.activity.ClickTestRecordActivity
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.activity.SayingTestActivity
import com.torrerix.component.activity.StudyPlanMoreActivity
import com.torrerix.component.data.BoCaiData
import com.torrerix.component.data.ClickTestRecordData
import com.torrerix.component.data.ReadBookManager
import com.torrerix.component.data.SchoolData
import com.torrerix.component.data.StudyPlanData
import com.torrerix.component.data.StudyPlanViewData
import com.torrerix.component.dialog.StudyPlanAddDialog
import com.torrerix.component.service.ClickAccessibilityService
import com.torrerix.component.view.ClickOneConfigView
import com.torrerix.component.view.ClickTestConfigView
import com.torrerix.component.view.ClickTestView
import com.torrerix.component.view.ClickTestViewSecond
import com.torrerix.component.view.CollegeQueryView
import com.torrerix.component.view.EverydayChallengeView
import com.torrerix.component.view.ReadBookSecond
import com.torrerix.component.view.ReadBookView
import com.torrerix.component.view.SayingTestView
import com.torrerix.component.view.StudyPlanView
import com.torrerix.component.viewmodel.JsonViewModel
import com.torrerix.component.viewmodel.SayingTestViewmodel
import com.torrerix.component.widget
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import unnamed.StringDecoder

/**
 * JUnit makes a new instance for each test, so the controller built below and the service field
 * start fresh every time.
 */
@RunWith(RobolectricTestRunner::class)
class ReadingJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built eagerly and set up to resumed, so the host exists before any widget is made.
     */
    private val controller = Robolectric.buildActivity(ComponentTabActivity::class.java).setup()
    private val host get() = controller.get()
    /**
     * Set only by connectService; teardown destroys it when present.
     */
    private var service: ClickAccessibilityService? = null

    @After
    fun tearDown() {
        // Both clicker overlays are removed through their static hide calls before the service is
        // destroyed.
        ClickTestConfigView.hide()
        ClickOneConfigView.hide()
        service?.onDestroy()
        // Takes the host through pause, stop and destroy, undoing setup.
        controller.pause().stop().destroy()
    }

    /**
     * Advances the main looper clock by ms and runs what falls due; with 0 it runs only what is
     * already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Clicks the row at position, or the view with the given id inside it when id is not 0, then
     * drains the looper; the row must already be laid out, or the !! fails.
     */
    private fun RecyclerView.click(position: Int, id: Int = 0) {
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == 0) item else item.findViewById<View>(id)).performClick()
        idle()
    }

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /** The accessibility service, as the system connects it once the user has switched it on. */
    private fun connectService(): ClickAccessibilityService = Robolectric.setupService(ClickAccessibilityService::class.java).also {
        // onServiceConnected is protected, so it is called by reflection, as the system would call
        // it on connect.
        ClickAccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(it)
        // Lets the service's dispatched gestures be recorded, to be counted later through
        // gesturesDispatched.
        shadowOf(it).setCanDispatchGestures(true)
        service = it
    }

    /**
     * Only views added to the service's window manager as accessibility overlays are counted.
     */
    private fun overlays() = Shadow.extract<ShadowWindowManagerImpl>(service!!.getSystemService(Context.WINDOW_SERVICE)).views
        .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY }

    @Test
    fun bookListShowsTheBooksAndOpensDetailAndShelf() {
        val view = widget<ReadBookView>(host, """{"themeColor":"#3367D6","bgImgUrl":"","doubleImg":""}""")
        // Five books, the same set that ReadBookManager holds.
        assertEquals(5, view.adapter.itemCount)
        assertEquals(view.adapter.data.toSet(), ReadBookManager.requestData().toSet())

        view.binding.recycler.click(0)
        val detail = nextStarted()
        assertEquals(BoCaiReadActivity::class.java.name, detail.component!!.className)
        // the book and the widget's data are put under one hidden key: the data, put last, is all that arrives
        assertTrue(detail.getSerializableExtra(StringDecoder.huren("")) is BoCaiData)
        assertThrows(ClassCastException::class.java) { Robolectric.buildActivity(BoCaiReadActivity::class.java, detail).setup() }

        // The header image opens the shelf editor.
        view.binding.image.performClick()
        val shelf = nextStarted()
        assertEquals(BoCaiEditActivity::class.java.name, shelf.component!!.className)
        val edit = Robolectric.buildActivity(BoCaiEditActivity::class.java, shelf).setup().get()
        // Outside edit mode, a tap leaves the book's state unchanged.
        edit.binding.recycler.click(1)
        assertFalse(ReadBookManager.requestData()[1].state)
        // The edit button switches the shelf to edit mode, where a tap marks the book.
        edit.binding.edit.performClick()
        idle()
        edit.binding.recycler.click(1)
        val marked = ReadBookManager.requestData()[1]
        assertTrue(marked.state)

        // onResume reloads from ReadBookManager, so the mark shows in the list.
        view.onResume()
        assertTrue(view.adapter.data.single { it.name == marked.name }.state)
        val second = widget<ReadBookSecond>(host, """{"themeColor":"#3367D6"}""")
        // The second reading widget lists only the marked books, here just the one.
        assertEquals(listOf(marked), second.adapter.data)
        assertEquals(View.GONE, second.binding.readEmpty.visibility)
        second.binding.recycler.click(0)
        assertEquals(BoCaiReadActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun shelfEditFlipsOnlyTheTappedBookBothWays() {
        // The shelf is opened without a widget, so ReadBookManager is given the context here.
        ReadBookManager.setApplicationContext(app)
        val edit = Robolectric.buildActivity(BoCaiEditActivity::class.java).setup().get()
        edit.binding.edit.performClick()
        idle()
        edit.binding.recycler.click(2)
        // Tapping row 2 twice flips it back to false; tapping row 3 once leaves it true.
        edit.binding.recycler.click(2)
        edit.binding.recycler.click(3)
        assertEquals(listOf(false, false, false, true, false), ReadBookManager.requestData().map { it.state })
        // In edit mode every row, row 0 included, shows its icon.
        assertEquals(View.VISIBLE, (edit.binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.icon)).visibility)
    }

    @Test
    fun studyPlansAreAddedEditedAndDeletedFromTheWidgetAndTheFullList() {
        val viewData = StudyPlanViewData(bgColorStart = "#FFFFFF", bgColorEnd = "#E3F2FD", themeColor = "#3367D6")
        // The widget's style goes in as the JSON of a StudyPlanViewData.
        val view = widget<StudyPlanView>(host, Gson().toJson(viewData))
        assertEquals(View.VISIBLE, view.binding.planEmpty.visibility)

        view.binding.planAdd.performClick()
        var dialog = ShadowDialog.getLatestDialog() as StudyPlanAddDialog
        // With empty fields, the sure button keeps the dialog open and adds nothing.
        dialog.binding.planSure.performClick()
        assertTrue(dialog.isShowing)
        listOf("Read" to "0%", "Write" to "10%").forEach { (title, state) ->
            view.binding.planAdd.performClick()
            dialog = ShadowDialog.getLatestDialog() as StudyPlanAddDialog
            dialog.binding.planTitle.setText(title)
            dialog.binding.planDate.setText("2025-01-02")
            dialog.binding.planState.setText(state)
            dialog.binding.planSure.performClick()
            idle()
        }
        assertEquals(listOf("Read", "Write"), view.adapter.data.map { it.title })
        assertEquals(View.GONE, view.binding.planEmpty.visibility)

        view.binding.planMore.performClick()
        val more = nextStarted()
        // The full-list page receives the same style object.
        assertEquals(viewData, more.getSerializableExtra(StringDecoder.huren("")))
        val moreController = Robolectric.buildActivity(StudyPlanMoreActivity::class.java, more).setup()
        val page = moreController.get()
        assertEquals(2, page.binding.planRv.adapter!!.itemCount)
        // Tapping a row's planContainer opens the dialog filled with that plan.
        page.binding.planRv.click(1, R.id.planContainer)
        dialog = ShadowDialog.getLatestDialog() as StudyPlanAddDialog
        assertEquals("Write", dialog.binding.planTitle.text.toString())
        dialog.binding.planState.setText("100%")
        dialog.binding.planSure.performClick()
        idle()
        // The change made on the full list also shows in the widget's adapter, which shares the
        // plans.
        assertEquals(StudyPlanData("Write", "2025-01-02", "100%"), view.adapter.data[1])

        page.binding.planRv.click(0, R.id.planContainer)
        dialog = ShadowDialog.getLatestDialog() as StudyPlanAddDialog
        // Deleting through the dialog removes the plan from both lists.
        dialog.binding.planDelete.performClick()
        idle()
        assertEquals(listOf("Write"), view.adapter.data.map { it.title })
        assertEquals(1, page.binding.planRv.adapter!!.itemCount)
        // Tears the second screen down as well.
        moreController.pause().stop().destroy()
    }

    /**
     * 400 schools: even indices are in Guangdong and odd ones in Sichuan. Type runs from T0 to T3
     * by index / 100, so each type has 100 schools, half of them in Sichuan.
     */
    private fun schools() = (0 until 400).map {
        SchoolData(if (it % 2 == 0) "Guangdong" else "Sichuan", "$it", "College $it", "T${it / 100}", "", "6$it", "public")
    }

    /** The server's answer that the hidden host never gives, handed to the widget's own view-model. */
    private fun CollegeQueryView.answer(list: List<SchoolData>) {
        // viewmodel$delegate is the backing field of the view's lazy view-model; reading value
        // creates the view-model if it had not been created yet.
        val model = (ReflectUtils.reflect(this).field("viewmodel\$delegate").get<Lazy<JsonViewModel>>()).value
        (model.schoolQueryLiveData as MutableLiveData).value = list.toMutableList()
        idle()
    }

    /**
     * The query adapter's current rows.
     */
    private val CollegeQueryView.rows get() = (findViewById<RecyclerView>(R.id.schoolRv).adapter as com.torrerix.component.adapter.CollegeQueryAdapter).data

    @Test
    fun collegeQueryFiltersByTypeProvinceAndNameAndExpandsARow() {
        val imeHost = object : ContextWrapper(host) {
            // Answers the service name the view asks for with the input-method service; every
            // other name passes straight through.
            override fun getSystemService(name: String): Any? =
                super.getSystemService(if (name == StringDecoder.huren("")) Context.INPUT_METHOD_SERVICE else name)
        }
        val view = widget<CollegeQueryView>(host, """{"dataCode":"schools","themeColor":"#3367D6"}""", context = imeHost)
        // Lets the request fail, leaving the list empty.
        idle(1000)
        assertEquals(0, view.rows.size) // the request goes to the hidden host and fails

        view.answer(schools())
        // Before any choice, the filter keeps the 100 T0 schools, indices 0 to 99.
        assertEquals((0 until 100).map { "College $it" }, view.rows.map { it.name })
        // a type picked in the spinner matches none of the hidden cases: the list empties
        view.findViewById<Spinner>(R.id.tvType).setSelection(2)
        idle()
        // Spinner position 2 sets schoolType to "Type 3", which matches no school's type.
        assertEquals("Type 3", view.schoolType)
        assertEquals(0, view.rows.size)
        view.schoolType = StringDecoder.huren("")
        view.schoolProvince = StringDecoder.huren("")
        view.applyFilters(null, view.schoolType, view.schoolProvince)
        assertEquals((100 until 200).map { "College $it" }, view.rows.map { it.name })
        view.applyFilters(null, view.schoolType, "Sichuan")
        // Sichuan keeps the odd half of that 100: 50 schools.
        assertEquals(50, view.rows.size)
        assertTrue(view.rows.all { it.province == "Sichuan" })
        view.findViewById<android.widget.EditText>(R.id.edSearch).setText("College 150")
        // The search button filters on the typed name, leaving only College 150.
        view.findViewById<View>(R.id.tvSearch).performClick()
        idle()
        assertEquals(listOf("College 150"), view.rows.map { it.name })

        val rv = view.findViewById<RecyclerView>(R.id.schoolRv)
        // Gives the rebuilt list a second before tapping its first row.
        idle(1000)
        rv.click(0)
        idle(1000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(view.rows[0].isExpand)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvScore).visibility)
        // An expanded row takes the theme colour with full alpha.
        assertEquals(0xFF3367D6.toInt(), (row.findViewById<View>(R.id.root).background as ColorDrawable).color)
    }

    @Test
    fun collegeQueryStopsOnTheHiddenInputServiceName() {
        val view = widget<CollegeQueryView>(host, """{"dataCode":"schools","themeColor":"#3367D6"}""")
        // Without the wrapping context, the search button fails with a NullPointerException.
        assertThrows(NullPointerException::class.java) { view.findViewById<View>(R.id.tvSearch).performClick() }
    }

    @Test
    fun autoClickerHomeOpensItsScreensAndRunsAndSavesARecordThroughTheService() {
        // An empty style string.
        val view = widget<ClickTestViewSecond>(host, "")
        view.findViewById<View>(R.id.btnCreate).performClick()
        // With the service off, create sends the user to the accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().action)
        view.findViewById<View>(R.id.btnClickConfig).performClick()
        assertEquals(ClickTestConfigActivity::class.java.name, nextStarted().component!!.className)
        view.findViewById<View>(R.id.btnMineSetting).performClick()
        assertEquals(ClickTestRecordActivity::class.java.name, nextStarted().component!!.className)

        val config = Robolectric.buildActivity(ClickTestConfigActivity::class.java).setup().get()
        config.binding.edInterval.setText("50")
        config.binding.save.performClick()
        // An interval of 50 is refused, and the screen stays open.
        assertFalse(config.isFinishing)
        config.binding.edInterval.setText("200")
        config.binding.edRounds.setText("2")
        // An interval of 200 with two rounds is accepted, and the screen closes.
        config.binding.save.performClick()
        assertTrue(config.isFinishing)

        connectService()
        view.onResume()
        // Once the service is connected, the switch reads on after onResume.
        assertTrue(view.findViewById<com.torrerix.component.view.SwitchButton>(R.id.btnSwitch).isCheck)
        view.findViewById<View>(R.id.btnCreate).performClick()
        val overlay = overlays().filterIsInstance<ClickTestConfigView>().single()
        overlay.binding.clickAdd.performClick()
        overlay.binding.clickAdd.performClick()
        // The config overlay plus one overlay for each of the two added points.
        assertEquals(3, overlays().size)
        overlay.binding.clickRun.performClick()
        idle(1000)
        // Two points over two rounds give 4 gestures.
        assertEquals(4, shadowOf(service!!).gesturesDispatched.size)
        overlay.binding.clickSave.performClick()
        // A second save adds no record: the list below holds a single one.
        overlay.binding.clickSave.performClick()
        overlay.binding.clickClose.performClick()
        // Close removes the config overlay and both points.
        assertEquals(0, overlays().size)

        val records = Robolectric.buildActivity(ClickTestRecordActivity::class.java).setup().get()
        val adapter = records.binding.recordRv.adapter as com.torrerix.component.adapter.ClickTestRecordAdapter
        val record: ClickTestRecordData = adapter.data.single()
        // The record keeps both points.
        assertEquals(2, record.points.size)
        records.binding.recordRv.click(0)
        // Opening the record puts its two points and the config overlay back on screen.
        assertEquals(3, overlays().size)
    }

    @Test
    fun oneTapClickerStartsItsOverlayOnceTheServiceIsOn() {
        val view = widget<ClickTestView>(host, """{"themeColor":"#3367D6"}""")
        // With the service off, the switch starts unchecked.
        assertFalse(view.binding.btnSwitch.isCheck)
        view.binding.btnStart.performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().action)
        connectService()
        view.onResume()
        view.binding.btnStart.performClick()
        val overlay = overlays().filterIsInstance<ClickOneConfigView>().single()
        // One-tap mode shows the config overlay and a single point.
        assertEquals(2, overlays().size)
        overlay.binding.clickRun.performClick()
        idle(1000)
        // Running one point gives one gesture.
        assertEquals(1, shadowOf(service!!).gesturesDispatched.size)
    }

    @Test
    fun everydayChallengeShowsTheCardsAndPicksOne() {
        val list = """[{"url":"","text":"a"},{"url":"","text":"b"},{"url":"","text":"c"}]"""
        val view = widget<EverydayChallengeView>(host, "", list)
        assertEquals(3, view.adapter.itemCount)
        view.binding.recycler.click(2)
        // The adapter's private selectPosition follows the tapped row.
        assertEquals(2, ReflectUtils.reflect(view.adapter).field("selectPosition").get<Int>())
    }

    @Test
    fun sayingTestListOpensTheTestWhichStopsOnTheSharedExtraKey() {
        val list = """[{"content":"One step at a time."},{"content":"Practice makes perfect."}]"""
        val view = widget<SayingTestView>(host, """{"themeColor":"#3367D6"}""", list)
        assertEquals(2, view.adapter.itemCount)
        view.binding.recycler.click(1)
        val test = nextStarted()
        assertEquals(SayingTestActivity::class.java.name, test.component!!.className)
        // style, list and position go under one hidden key: only the position, put last, arrives
        assertEquals(1, test.getIntExtra(StringDecoder.huren(""), -1))
        assertThrows(ClassCastException::class.java) { Robolectric.buildActivity(SayingTestActivity::class.java, test).setup() }
    }

    @Test
    fun sayingTestScoresErrorsSpeedAndCountsTodaysTests() {
        val model = SayingTestViewmodel()
        // wrongTimes counts mismatched positions plus the difference in length: "ab" lacks two
        // characters, and "abcdef" has two extra.
        assertEquals(0, model.wrongTimes("abcd", "abcd"))
        assertEquals(1, model.wrongTimes("abcd", "abxd"))
        assertEquals(2, model.wrongTimes("abcd", "ab"))
        assertEquals(2, model.wrongTimes("abcd", "abcdef"))
        // One error in four characters gives (4 − 1) / 4 × 100 = 75.
        assertEquals(75.0, model.score("abcd", 1), 1e-9)
        // Five errors on two characters score 0, not below it.
        assertEquals(0.0, model.score("ab", 5), 1e-9)
        // Four characters in 2.0 give 120, that is 4 / 2.0 × 60.
        assertEquals(120.0, model.handSpeed("abcd", 2.0), 1e-9)
        // Each call counts one more test for the same day.
        assertEquals(1, model.savePracticeTime(app))
        assertEquals(2, model.savePracticeTime(app))
        // Moving the stored day two days back makes the next call start the count again at 1.
        KVUtil.getInstance(app).putLong("saying_test_day", System.currentTimeMillis() - 86_400_000L * 2)
        assertEquals(1, model.savePracticeTime(app))
    }

    @Test
    fun hiddenColourPrefixStopsTheThemedClickerAndChallenge() {
        // ColorUtil.getAlphaColor puts a hidden prefix before the colour's last six digits, then reads seven
        assertThrows(StringIndexOutOfBoundsException::class.java) { widget<ClickTestViewSecond>(host, """{"themeColor":"#3367D6"}""") }
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            widget<EverydayChallengeView>(host, """{"themeColor":"#3367D6"}""", """[{"url":"","text":"a"}]""")
        }
    }
}
