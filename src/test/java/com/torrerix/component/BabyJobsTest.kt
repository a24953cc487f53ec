/*
 * Robolectric tests for the baby-care widgets and pages. Each test builds a widget on a host
 * ComponentTabActivity through widget(). It then clicks through to the activity the widget starts
 * by replaying the recorded intent, and checks what was stored in MMKV or read back by a view
 * model. Helpers lay out recyclers so view holders exist, idle the main looper, walk view trees,
 * and fill the latest number-picker or date-picker dialog. Several tests assert the exception a
 * page throws on opening, so those pages are checked only up to that point.
 */
package com.torrerix.component

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.torrerix.component.activity.BabyDevelopActivity
import com.torrerix.component.activity.BabyDevelopEndActivity
import com.torrerix.component.activity.BabyMainTabActivity
import com.torrerix.component.activity.BabyMilkActivity
import com.torrerix.component.activity.BabySleepActivity
import com.torrerix.component.activity.BabyWaterActivity
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.adapter.BabyDevelopAdapter
import com.torrerix.component.adapter.BabyPlanViewPageAdapter
import com.torrerix.component.data.BabyMainData
import com.torrerix.component.data.BabyThirdData
import com.torrerix.component.data.DateInfo
import com.torrerix.component.databinding.ItemAdapterBabyUtilBinding
import com.torrerix.component.dialog.BabyDevelopDaysDialog
import com.torrerix.component.fragment.BabyPlanFragment
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.Ding.DateUtils
import com.torrerix.component.util.TimeFormatUtils
import com.torrerix.component.view.BabyDevelopView
import com.torrerix.component.view.BabyPlanView
import com.torrerix.component.view.BabyPlanViewFirstDayPicked
import com.torrerix.component.view.BabyRecordView
import com.torrerix.component.view.BabyUtilView
import com.torrerix.component.view.BabyWeightComputeView
import com.torrerix.component.viewmodel.BabyRecordViewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class BabyJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so every test gets its own fully set-up host
     * activity.
     */
    private val host: ComponentTabActivity = Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get()

    private fun attach(view: View) = host.findViewById<ViewGroup>(android.R.id.content)!!.addView(view)

    /**
     * Exact measure specs and a layout pass make a RecyclerView create and bind its visible
     * holders, which findViewHolderForAdapterPosition needs.
     */
    private fun View.layoutAt(width: Int, height: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Takes the next intent the activity started off its queue; a second call for the same start
     * returns null.
     */
    private fun next(from: Activity = host) = shadowOf(from).nextStartedActivity

    /**
     * Builds and sets up an activity of type A from that intent, so it reads the extras the widget
     * put on it; the intent's component does not choose the class.
     */
    private inline fun <reified A : Activity> start(from: Activity = host): A =
        Robolectric.buildActivity(A::class.java, next(from)).setup().get()

    /**
     * Depth-first walk that yields a view and then all its descendants, used to find wheels and
     * buttons inside dialogs.
     */
    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    /** Sets the wheels of the latest picker dialog and confirms it. */
    private fun confirmWheels(vararg values: Int) {
        val decor = ShadowDialog.getLatestDialog().window!!.decorView
        // Wheels are paired with values in tree order; zip stops at the shorter side, so any
        // wheels beyond the values keep their own.
        decor.all().filterIsInstance<NumberPicker>().zip(values.asSequence()).forEach { (wheel, v) -> wheel.value = v }
        decor.all().filterIsInstance<Button>().first().performClick()
    }

    private fun pickDate(year: Int, month0: Int, day: Int) {
        // The latest dialog must be a DatePickerDialog or the cast fails; month0 is zero-based
        // like Calendar's, so 0 is January.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month0, day)
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
    }

    /**
     * Today shifted by offsetDays, written as year.month.day with a one-based month and no zero
     * padding, the form the asserted texts use.
     */
    private fun day(offsetDays: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offsetDays) }
        .let { "${it.get(Calendar.YEAR)}.${it.get(Calendar.MONTH) + 1}.${it.get(Calendar.DAY_OF_MONTH)}" }

    @Test
    fun developViewListsTheBabyAddedInTheForm() {
        val view = widget<BabyDevelopView>(host, """{"themeColor":"#3366FF"}""", attach = false)
        attach(view)
        view.binding.babyAdd.performClick()
        val form = start<BabyDevelopActivity>()
        form.binding.name.setText("Ann")
        // With a name but no birth day, saving shows the pick-day toast and keeps the form open.
        form.binding.save.performClick()
        assertEquals(app.getString(R.string.baby_pick_day), ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)

        form.binding.birthDay.performClick()
        pickDate(2024, 0, 15)
        assertEquals("2024.1.15", form.binding.birthDay.text.toString())
        form.binding.save.performClick()
        idle()
        assertTrue(form.isFinishing)
        assertEquals(1, view.binding.recyclerView.adapter!!.itemCount)
        // the list is kept (a Parcelable in MMKV)
        assertEquals(listOf("Ann" to "2024.1.15"), view.getSavedData()!!.babyList.map { it.name to it.birthDay })
    }

    @Test
    fun timelineShowsTheComingMilestonesAndAddsOne() {
        // Born and started a year back, so the saved milestones fall on both sides of today.
        val baby = BabyMainData(name = "Ann", birthDay = day(-365), gender = "girl", blood = "A", startTime = day(-365))
        // as the development list opens a baby
        val babies = BabyDevelopAdapter(mutableListOf(baby), host)
        // Creates and binds one row, then clicks it so the intent that opens the timeline is
        // recorded.
        babies.createViewHolder(FrameLayout(host), 0).also { babies.bindViewHolder(it, 0) }.itemView.performClick()
        val intent = next()

        // A first opening reads the saved milestones with a hidden default: Gson gives null for it.
        assertThrows(NullPointerException::class.java) { Robolectric.buildActivity(BabyMainTabActivity::class.java, intent).setup() }

        val saved = listOf(BabyThirdData(day(-30), "Sits"), BabyThirdData(day(40), "Walks"))
        // Stored as Gson JSON under key "0" in the default MMKV, where the page then reads them.
        MMKV.defaultMMKV().encode("0", Gson().toJson(saved))
        // The controller is kept so the page can be paused and stopped once a milestone is added.
        val controller = Robolectric.buildActivity(BabyMainTabActivity::class.java, intent).setup()
        val timeline = controller.get()
        assertEquals(day(-365), timeline.binding.itemFirst.birthDay.text.toString())
        val born = day(-365)
        // The days text joins the absolute day count and the age from DateUtils, with nothing
        // between them.
        assertEquals("${abs(DateUtils.getDateFromNow(born))}${abs(DateUtils.getAgeFromNow(born))}", timeline.binding.itemFirst.daysTextView.text.toString())
        // themeDays shows the nearest milestone ahead, the one forty days on.
        assertEquals(day(40), timeline.binding.themeDays.text.toString())
        assertEquals(1, timeline.adapter.itemCount) // a named milestone in the past is left out

        timeline.binding.add.performClick()
        // The add button opens a BabyDevelopDaysDialog; its name and date fields are filled
        // directly, here with a day 90 days ahead.
        val dialog = ShadowDialog.getLatestDialog() as BabyDevelopDaysDialog
        dialog.name.setText("Talks")
        val at = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 90) }
        dialog.date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH))
        // Its first Button confirms the new milestone, which joins the list shown.
        dialog.window!!.decorView.all().filterIsInstance<Button>().first().performClick()
        assertEquals(2, timeline.adapter.itemCount)
        // Pausing and stopping writes the list back; the stored list keeps the past milestone that
        // the display leaves out, and appends the new one last.
        controller.pause().stop()
        assertEquals(listOf("Sits", "Walks", "Talks"),
            Gson().fromJson(MMKV.defaultMMKV().decodeString("0"), Array<BabyThirdData>::class.java).map { it.name })

        // The norms read an asset whose name is hidden: there is none, and the page has no data.
        timeline.binding.save.performClick()
        // Peeking checks the started page while leaving the intent queued for start() below.
        assertEquals(BabyDevelopEndActivity::class.java.name, shadowOf(timeline).peekNextStartedActivity().component!!.className)
        assertThrows(NullPointerException::class.java) { start<BabyDevelopEndActivity>(timeline) }
    }

    @Test
    fun timelineWhoseMilestonesAreAllPastShowsTheBirthDay() {
        val baby = BabyMainData(name = "Ann", birthDay = day(-365), gender = "girl", blood = "A", startTime = day(-365))
        val babies = BabyDevelopAdapter(mutableListOf(baby), host)
        babies.createViewHolder(FrameLayout(host), 0).also { babies.bindViewHolder(it, 0) }.itemView.performClick()
        // The only milestone saved lies in the past.
        MMKV.defaultMMKV().encode("0", Gson().toJson(listOf(BabyThirdData(day(-30), "Sits"))))
        val timeline = Robolectric.buildActivity(BabyMainTabActivity::class.java, next()).setup().get()
        // With no milestone ahead, themeDays falls back to the birth day and the list shows
        // nothing.
        assertEquals(day(-365), timeline.binding.themeDays.text.toString())
        assertEquals(0, timeline.adapter.itemCount)
    }

    @Test
    fun developViewWithoutAThemeColourShowsItsList() {
        val view = widget<BabyDevelopView>(host, "{}", attach = false)
        attach(view)
        assertNull(view.binding.babyAdd.colorFilter) // the add button keeps its own colours
    }

    @Test
    fun recordViewAddsAndEditsSleepAndRefreshes() {
        val view = widget<BabyRecordView>(host, """{"themeColor":"#3366FF"}""", attach = false)
        attach(view)
        view.binding.sleep.performClick()
        val sleep = start<BabySleepActivity>()
        // Saving before a time is picked shows the pick-time toast.
        sleep.binding.babySave.performClick()
        assertEquals(app.getString(R.string.baby_pick_time), ShadowToast.getTextOfLatestToast())
        sleep.binding.babyEditName.performClick()
        // Three wheels set the start time, and the saved text is unpadded, so 22, 30, 0 becomes
        // 22:30:0; the end time below works the same way.
        confirmWheels(22, 30, 0)
        sleep.binding.babyDate.performClick()
        confirmWheels(6, 15, 0)
        sleep.binding.babyLess.setText("calm")
        sleep.binding.babySave.performClick()
        idle()
        assertTrue(sleep.isFinishing)
        val adapter = view.binding.recycler.adapter!!
        assertEquals(1, adapter.itemCount)
        // A fresh view model reads the stored list, so this checks what was saved rather than what
        // the widget holds.
        assertEquals(listOf("22:30:0", "6:15:0", "calm"),
            BabyRecordViewmodel().getBabyList(app).single().let { listOf(it.startTime, it.endTime, it.ohter) })

        // a tap on the entry opens its editor at its position; the saved entry replaces it
        view.binding.recycler.layoutAt(600, 800)
        view.binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edit = start<BabySleepActivity>()
        // Texts set directly, skipping the wheels, are saved as they stand.
        edit.binding.babyEditName.text = "23:0:0"
        edit.binding.babyDate.text = "7:0:0"
        edit.binding.babySave.performClick()
        idle()
        assertEquals(listOf("23:0:0"), BabyRecordViewmodel().getBabyList(app).map { it.startTime })
        assertEquals(1, adapter.itemCount)

        // The feeding and water editors colour their options with hidden colours (and a hidden "#"): they stop on opening.
        view.binding.milk.performClick()
        assertThrows(StringIndexOutOfBoundsException::class.java) { start<BabyMilkActivity>() }
        view.binding.water.performClick()
        assertThrows(StringIndexOutOfBoundsException::class.java) { start<BabyWaterActivity>() }
    }

    @Test
    fun utilViewChecksItemsAndKeepsThem() {
        val items = """[{"item":"Diapers","unit":"packs","quantity":3},{"item":"Bottles","unit":"pcs","quantity":2}]"""
        // Lays the recycler out so every row has a holder, then binds each holder's view as a row
        // binding.
        fun rows(view: BabyUtilView) = view.recycler.run {
            layoutAt(600, 800)
            (0 until adapter!!.itemCount).map { ItemAdapterBabyUtilBinding.bind(findViewHolderForAdapterPosition(it)!!.itemView) }
        }
        // A row counts as checked when its image background came from the checked mipmap.
        fun checked(row: ItemAdapterBabyUtilBinding) =
            shadowOf(row.image.background).createdFromResId == R.mipmap.baby_ischecked_ic

        val view = widget<BabyUtilView>(host, list = items, attach = false)
        attach(view)
        val first = rows(view)
        assertEquals(listOf("Diapers 3 packs", "Bottles 2 pcs"), first.map { "${it.name.text} ${it.count.text} ${it.danwei.text}" })
        assertEquals(listOf(false, false), first.map(::checked))
        // Clicking the first row checks it; the other row stays unchecked.
        first[0].root.performClick()
        assertEquals(listOf(true, false), rows(view).map(::checked))

        // A new widget built from the same list still shows the first item checked, so the checks
        // are stored outside the widget.
        val again = widget<BabyUtilView>(host, list = items, attach = false)
        attach(again)
        assertEquals(listOf(true, false), rows(again).map(::checked))
    }

    @Test
    fun weightEstimateTakesTheAgeAndLengthsButItsResultIsHidden() {
        val view = widget<BabyWeightComputeView>(host, """{"themeColor":"#3366FF"}""", attach = false)
        attach(view)
        val recycler = view.binding.recycler
        recycler.layoutAt(600, 1200)
        // The first EditText of each of rows 0 to 4 holds that row's value.
        val lengths = (0 until 5).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView.all().filterIsInstance<EditText>().first() }

        view.binding.certain.performClick()
        idle()
        assertNull(view.viewModel.weightLiveData.value) // a row is blank: nothing is computed

        // Row 0 takes its value from two wheels; 30 and 2 make the text asserted below, and typed
        // lengths reach the adapter's data at once.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        confirmWheels(30, 2)
        assertEquals("30周2天", view.adapter.data[0].length)
        listOf("9.5", "10", "8", "30").forEachIndexed { i, v -> lengths[i + 1].setText(v) }
        assertEquals(listOf("9.5", "10", "8", "30"), view.adapter.data.drop(1).map { it.length })

        lengths[4].setText(".5")
        view.binding.certain.performClick()
        idle()
        assertNull(view.viewModel.weightLiveData.value) // a length that starts with '.' is refused

        lengths[4].setText("30")
        view.binding.certain.performClick()
        idle()
        // 0.3·c²·a + 1.07·b³ is formatted with a hidden pattern: the text is empty.
        assertEquals("", view.viewModel.weightLiveData.value)
        assertEquals("", view.binding.tvWeight.text.toString())
    }

    @Test
    fun planViewFirstDayGivesTheDueDateAndDaysGetPlansAndMovement() {
        val view = widget<BabyPlanView>(host, """{"themColor":"#3366FF"}""", attach = false)
        // onCreate colours the arrow and the refresh icon with hidden colours: it stops there (the listeners are set)
        assertThrows(StringIndexOutOfBoundsException::class.java) { attach(view) }

        view.binding.topAdd.performClick()
        pickDate(2024, 0, 15)
        val first = view.viewmodel.getFirstDay(app)
        assertEquals("2024-01-15", TimeFormatUtils.getFormatDateYMD(first))
        // In all three checks the due date is 280 days after the first day, across a leap-year
        // February and a year end.
        assertEquals("2024-10-21", view.binding.datePredict.text.toString())
        // The week shown is the whole days since the first day divided by 7, truncated.
        assertEquals("${TimeFormatUtils.getDaysBetweenFromStamp(first, System.currentTimeMillis()) / 7}", view.binding.babyWeekTv.text.toString())
        assertFalse(view.binding.topAdd.isEnabled)

        // the page without a day adds a plan to the day chosen (today)
        val addPage = view.viewmodel.fragmentList.single() as BabyPlanFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, addPage).commitNow()
        addPage.binding.note.setText("check-up")
        addPage.binding.add.performClick()
        val today = CalendarUtil.getFormatTimestamp(System.currentTimeMillis())
        assertEquals(listOf("check-up"), view.viewmodel.getBabyFromDate(today, app)!!.second.planList.map { it.content })
        assertEquals(2, view.viewmodel.fragmentList.size)

        view.binding.switchBaby.performClick()
        assertTrue(view.binding.switchBaby.isCheck)
        assertTrue(view.viewmodel.getBabyFromDate(today, app)!!.second.isMovement)

        // a day to come takes no movement
        view.viewmodel.currentDate = today + 86_400_000L
        // With the current date one day ahead (86,400,000 ms), the switch stores nothing, and that
        // day has no record.
        view.binding.switchBaby.performClick()
        assertNull(view.viewmodel.getBabyFromDate(today + 86_400_000L, app))

        // a first day from October on: its month has two digits
        BabyPlanViewFirstDayPicked(view)(DateInfo(2026, 11, 15))
        // The first-day callback is called directly, and its month is zero-based: 11 is stored as
        // month 12, and 10 with day 5 below gives 11 and 05.
        assertEquals("2026-12-15", TimeFormatUtils.getFormatDateYMD(view.viewmodel.getFirstDay(app)))
        assertEquals("2027-09-21", view.binding.datePredict.text.toString())
        // a two-digit month with a one-digit day
        BabyPlanViewFirstDayPicked(view)(DateInfo(2026, 10, 5))
        assertEquals("2026-11-05", TimeFormatUtils.getFormatDateYMD(view.viewmodel.getFirstDay(app)))
        assertEquals("2027-08-12", view.binding.datePredict.text.toString())
    }

    @Test
    fun planPagerShowsTheFragmentsOfANewList() {
        val pager = ViewPager2(host)
        attach(pager)
        val first = HostFragment()
        val second = HostFragment()
        // The adapter starts with one page; setData later swaps in a list holding another
        // fragment.
        val pages = BabyPlanViewPageAdapter(host, mutableListOf(first))
        pager.adapter = pages
        pager.layoutAt(600, 800)
        // A layout pass and idling let ViewPager2 commit the transaction that adds the current
        // page's fragment.
        idle()
        assertTrue(first.isAdded)
        pages.setData(mutableListOf(second))
        pager.layoutAt(600, 800)
        idle()
        // After setData and another layout pass, the new list's fragment is added in turn.
        assertTrue(second.isAdded)
    }
}
