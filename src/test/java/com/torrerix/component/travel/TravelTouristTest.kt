/*
 * Exercises the travel-plan and tourist-rating screens and the stores behind them: OtherUtils,
 * LuggageUtils and JourneyRecordUtils. Widgets are built with widget(...), a tap records an
 * intent, and start() checks that intent's target before launching it, so each flow runs screen by
 * screen. The screens save through the stores by project id, so tests assert both on views and on
 * what the stores return afterwards. RecyclerView rows exist only once the window has a size, so
 * layOut precedes every click(position).
 */
package com.torrerix.component.travel

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.page.travel.activity.AddProjectActivity
import com.page.travel.activity.DetailsActivity
import com.page.travel.adapter.JourneyMoneyRecordsListViewAdapter
import com.page.travel.adapter.LuggageAdapter
import com.page.travel.base.ext.setNumberAdapter
import com.page.travel.bean.ChildBean
import com.page.travel.bean.JourneyItemBean
import com.page.travel.bean.LuggageItemBean
import com.page.travel.bean.ProjectDayItemBean
import com.page.travel.bean.TravelProjectBean
import com.page.travel.util.JourneyRecordUtils
import com.page.travel.util.LuggageUtils
import com.page.travel.util.OtherUtils
import com.torrerix.component.R
import com.torrerix.component.activity.TouristCollectActivity
import com.torrerix.component.activity.TouristEvaluateActivity
import com.torrerix.component.adapter.TouristAdapter
import com.torrerix.component.data.Travel
import com.torrerix.component.databinding.TravelViewTouristRatingBinding
import com.torrerix.component.launch
import com.torrerix.component.view.TouristRatingView
import com.torrerix.component.view.TravelPlanView
import com.torrerix.component.viewmodel.JsonViewLiveData
import com.torrerix.component.viewmodel.TouristViewmodel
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
import org.robolectric.shadows.ShadowDialog
import unnamed.StringDecoder
import java.util.TimeZone
import kotlin.system.measureTimeMillis

@RunWith(RobolectricTestRunner::class)
class TravelTouristTest {
    /**
     * The one key for extras in this class; a second putExtra under it replaces the first.
     */
    private val key = StringDecoder.huren("")
    /**
     * A getter, so the application is looked up each time rather than held across the test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Two spots; Lake's rating is a whole number, so parsing must accept both number forms.
     */
    private val spots = """[{"name":"Old Town","rank":"5A","bar":"Gate - Square","rating":4.5},
        {"name":"Lake","rank":"4A","bar":"Pier","rating":3}]"""

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Failing on the class name first gives a clear message when a tap opened the wrong screen,
     * instead of a failure inside the wrong activity.
     */
    private fun <T : Activity> start(intent: Intent, cls: Class<T>): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /**
     * Removes and returns the last recorded intent, so each call sees a newer start than the one
     * before.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    /**
     * An exact 1080 by 4000 measure and layout lets RecyclerViews bind their rows; without it
     * findViewHolderForAdapterPosition returns null and click fails on !!.
     */
    private fun Activity.layOut() = window.decorView.run {
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun RecyclerView.click(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * The click opens the picker, updateDate takes a zero-based month, and the positive button
     * writes the date back; for example (2030, 0, 30) shows as 2030.01.30.
     */
    private fun pickDate(view: View, year: Int, month: Int, day: Int) {
        view.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(year, month, day)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
    }

    @Test
    fun travelPlanSeedsTwoSamplesAndAddsAProjectWithItsDaysAndLuggageList() {
        val activity = launch()
        // The title comes from the widget's JSON, and the list starts with two sample projects
        // whose icons are checked next.
        val view = widget(TravelPlanView::class.java, activity, """{"title":"Trips","buttonColor":"#FF7A00"}""")
        assertEquals("Trips", view.binding.tvTitle.text.toString())
        assertEquals(listOf(R.mipmap.ic_item_pic_icon1, R.mipmap.ic_item_pic_icon2), view.adapter!!.data.map { it.iconId })

        view.binding.btnAddProject.performClick()
        // The add button's intent is launched here as AddProjectActivity.
        val add = start(started(activity), AddProjectActivity::class.java)
        add.binding.etName.setText("Coast")
        pickDate(add.binding.tvStartDate, 2030, 0, 30)
        pickDate(add.binding.tvEndDate, 2030, 1, 1)
        // Choosing the second icon decides the iconId saved in the project.
        add.binding.ivIcon2.performClick()
        add.binding.btnSave.performClick()
        assertTrue(add.isFinishing)

        val saved = OtherUtils.getTravelProjectBeanDataFromList(context).last()
        // The first new project gets id "0", and its dates are written with dots and one-based,
        // zero-padded months.
        assertEquals(TravelProjectBean("Coast", R.mipmap.ic_item_pic_icon2, "0", "2030.01.30", "2030.02.01"), saved)
        // Saving counts both ends of the range: the 30th through the 1st of the next month makes
        // days 1, 2 and 3.
        assertEquals(listOf(1, 2, 3), OtherUtils.getProjectDayItemBeanList(context, "0").map { it.day })
        // Saving a project also opens a luggage list with id 0 under the same name.
        assertEquals(listOf(0), LuggageUtils.getIdList(context))
        assertEquals(listOf("Coast"), LuggageUtils.getTitleList(context))
        // The widget's type isn't the hidden one that refreshes it: a new widget shows the project
        assertEquals(3, widget(TravelPlanView::class.java, launch(), "{}").adapter!!.itemCount)
    }

    @Test
    fun detailsKeepsDayPlansMoneyRecordsAndLuggage() {
        // Seeds project p1 with two empty days so the details page has a day list to work on.
        OtherUtils.saveTravelProjectBeanDataToList(context, TravelProjectBean("Coast", R.mipmap.ic_item_pic_icon1, "p1", "2030.01.01", "2030.01.02"))
        (1..2).forEach { OtherUtils.setProjectDayItemBean(context, ProjectDayItemBean("p1", it, mutableListOf())) }
        val activity = launch()
        val view = widget(TravelPlanView::class.java, activity, "{}")
        activity.layOut()
        // Tapping row 0 opens DetailsActivity for p1, as the title check below shows.
        view.binding.recyclerview.click(0)
        val details = start(started(activity), DetailsActivity::class.java)
        val b = details.binding
        assertEquals("Coast", b.tvTitle.text.toString())

        details.layOut()
        // Row 1 is day 2, so the journey added next is stored under day 2.
        b.rvDays.click(1)
        b.etJourney.setText("Harbour")
        b.btnAddJourney.performClick()
        idle()
        assertEquals("Harbour", OtherUtils.getProjectDayItemBean(context, "p1", 2, 0)!!.journeyItemList!!.single().journeyName)
        // Laying out again rebinds the day rows so the new journey appears in row 1.
        details.layOut()
        assertEquals("Harbour", b.rvDays.findViewHolderForAdapterPosition(1)!!.itemView.text(R.id.tv_journey))

        b.tvTabMoney.performClick()
        details.layOut()
        // The amount shows the trailing zero as typed, while the saved record below shows ¥12.5.
        listOf(0, 1, 9, 4, 10, 6).forEach { b.rvNumber.click(it) } // 1 2 . 5 0 7: the third decimal is dropped
        assertEquals("12.50", b.tvAmount.text.toString())
        b.btnAddRecord.performClick()
        // Five taps on position 11, one per character of "12.50", leave only the 3 0 0 typed next,
        // which becomes the ¥300 budget.
        repeat(5) { b.rvNumber.click(11) }
        listOf(2, 10, 10).forEach { b.rvNumber.click(it) }
        b.btnBudget.performClick()
        idle()
        assertEquals("Budget ¥300, spent ¥12.5", b.tvBudget.text.toString())
        // The money list's adapter is cast so its group and child views can be built directly.
        val money = b.elvMoney.expandableListAdapter as JourneyMoneyRecordsListViewAdapter
        assertEquals("¥12.5", money.getGroupView(0, false, null, b.elvMoney).text(R.id.tv_value))
        val delete = money.getChildView(0, 0, true, null, b.elvMoney).findViewById<View>(R.id.image_delete)!!
        assertTrue(measureTimeMillis { delete.performClick() } < 1000) // the tap doesn't hold the screen up
        idle()
        // Deleting the only record empties the list but leaves the budget stored for p1.
        assertEquals(0, money.groupCount)
        assertEquals("300", JourneyRecordUtils.get(context, "p1").journeyAllBudget)

        b.tvTabLuggage.performClick()
        b.etLuggageType.setText("Papers")
        b.etLuggageName.setText("Passport")
        b.btnAddLuggage.performClick()
        idle()
        val luggage = b.elvLuggage.expandableListAdapter as LuggageAdapter
        // The group title adds the item count in full-width brackets.
        assertEquals("Papers（1）", luggage.getGroupView(0, true, null, b.elvLuggage).text(R.id.tv_name))
        luggage.getChildView(0, 0, true, null, b.elvLuggage).findViewById<CheckBox>(R.id.btn_checkbox)!!.run {
            // The box is marked pressed before the click, as a real tap leaves it; the stored
            // organized flag then turns to 1.
            isPressed = true
            performClick()
        }
        assertEquals(1, LuggageUtils.get(context, "p1").single().organized)
    }

    @Test
    fun amountKeypadTakesOnePointAndTwoDecimals() {
        val activity = launch()
        val typed = mutableListOf<String>()
        // setNumberAdapter fills the RecyclerView with the keypad and reports the whole text after
        // every tap.
        val pad = RecyclerView(activity).apply { setNumberAdapter { typed += it } }
        activity.setContentView(pad)
        activity.layOut()
        // The callback fires on every tap, even when a second point or a third decimal leaves the
        // text as it was.
        listOf(0, 9, 9, 4, 9, 5, 6).forEach { pad.click(it) } // 1 . . 5 . 6 7
        assertEquals(listOf("1", "1.", "1.", "1.5", "1.5", "1.56", "1.56"), typed)
    }

    @Test
    fun luggageListsShowTheirCountsAndOpenTheirLuggageOnly() {
        // Creates luggage list 0, named Coast, with two items of which one is marked organized.
        LuggageUtils.getNewId(context)
        LuggageUtils.saveTitleList(context, "Coast")
        LuggageUtils.save(context, "0", LuggageItemBean("Passport", 1, "0", "Papers"))
        LuggageUtils.save(context, "0", LuggageItemBean("Towel", 0, "0", "Bath"))
        val activity = launch()
        val view = widget(TravelPlanView::class.java, activity, """{"type":""}""") // the hidden luggage type
        activity.layOut()
        val row = view.binding.recyclerview.findViewHolderForAdapterPosition(0)!!.itemView
        // The count reads organized over total, here 1/2.
        assertEquals("Coast" to "1/2", row.text(R.id.tv_name) to row.text(R.id.tv_count))
        row.performClick()
        val details = start(started(activity), DetailsActivity::class.java)
        // Opened from a luggage row, the details page hides its tabs and shows only the luggage
        // part.
        assertEquals(View.GONE, details.binding.layoutTabs.visibility)
        assertEquals(View.VISIBLE, details.binding.layoutLuggage.visibility)
        // The two items have different types, so they form two groups.
        assertEquals(2, details.binding.elvLuggage.expandableListAdapter.groupCount)
    }

    @Test
    fun touristRatingSearchesSpotsAndItsScreensGetOnlyTheLastExtra() {
        val activity = launch()
        // The spot list is passed as the widget's data alongside its JSON settings.
        val view = widget(TouristRatingView::class.java, activity, "{}", spots)
        // The widget's first child is the inflated rating layout, so binding to it reaches its
        // views.
        val b = TravelViewTouristRatingBinding.bind(view.getChildAt(0))
        val adapter = b.rvTourist.adapter as TouristAdapter
        assertEquals(listOf("Old Town", "Lake"), adapter.data.map { it.name })
        b.etSearch.setText("Lak")
        // Idling lets the text watcher's filtering run before the list is checked.
        idle()
        assertEquals(listOf("Lake"), adapter.data.map { it.name })
        // The filter also updates the shared searchLiveData, so other screens see the same
        // filtered list.
        assertEquals(listOf("Lake"), JsonViewLiveData.searchLiveData.value!!.map { it.name })

        activity.layOut()
        b.rvTourist.click(0)
        // list, index and background share the hidden key: only the background (none here) arrives
        val evaluate = start(started(activity), TouristEvaluateActivity::class.java)
        // No spot name arrives with the tap's intent, so the evaluation page shows an empty name.
        assertEquals("", evaluate.binding.touristName.text.toString())
        evaluate.binding.touristBack.performClick()
        assertTrue(evaluate.isFinishing)

        b.tvCollect.performClick()
        assertEquals(TouristCollectActivity::class.java.name, started(activity).component!!.className)
    }

    @Test
    fun collectListShowsSavedSpotsFollowsUpdatesAndOpensEvaluate() {
        // collectLiveData lives in a shared object, so a fresh instance keeps values from earlier
        // tests out.
        JsonViewLiveData.collectLiveData = MutableLiveData()
        // Saving goes through the store the collect page reads when it opens.
        TouristViewmodel().saveCollectList(listOf(Travel("Lake", rank = "4A", rating = 3f)), context)
        // "" replaces "[]" under the same key, so the page gets no list from its intent and shows
        // what was saved.
        val intent = Intent(context, TouristCollectActivity::class.java).putExtra(key, "[]").putExtra(key, "")
        val collect = start(intent, TouristCollectActivity::class.java)
        val b = collect.binding
        collect.layOut()
        val row = b.touristRecycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Lake" to "4A", row.text(R.id.item_tourist_name) to row.text(R.id.item_tourist_rank))
        row.performClick()
        assertEquals(TouristEvaluateActivity::class.java.name, started(collect).component!!.className)
        // A new value in the shared LiveData redraws the list without reopening the page.
        JsonViewLiveData.collectLiveData.value = listOf(Travel("Old Town"), Travel("Pier"))
        idle()
        assertEquals(2, b.touristRecycler.adapter!!.itemCount)
    }

    @Test
    fun travelStoreRules() {
        // Both ends are counted and the order of the dates doesn't matter: the 22nd and the 20th
        // give 3, the same day gives 1.
        assertEquals(3, OtherUtils.calculateDaysBetween("2024.11.22", "2024.11.20"))
        assertEquals(1, OtherUtils.calculateDaysBetween("2024.11.20", "2024.11.20"))
        // Dates without dots are refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { OtherUtils.calculateDaysBetween("1120", "1122") }
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York")) // clocks go forward on 2024.03.10
            // The 23-hour day when clocks change still counts as a whole day, so three dates give
            // 3.
            assertEquals(3, OtherUtils.calculateDaysBetween("2024.03.09", "2024.03.11"))
        } finally {
            TimeZone.setDefault(zone)
        }

        // Ids are handed out in order from 0.
        assertEquals(listOf(0, 1), listOf(LuggageUtils.getNewId(context), LuggageUtils.getNewId(context)))
        LuggageUtils.save(context, "p", LuggageItemBean("Hat", 0, "p", "A"))
        LuggageUtils.save(context, "p", LuggageItemBean("Map", 0, "p", "A"))
        LuggageUtils.save(context, "p", LuggageItemBean("Hat", 1, "p", "A"))
        // Saving Hat again replaces the earlier Hat by name and puts it last, now with organized
        // 1.
        assertEquals(listOf("Map" to 0, "Hat" to 1), LuggageUtils.get(context, "p").map { it.luggageName to it.organized })
        // Deletion finds the item by matching the bean, not by position.
        LuggageUtils.delete(context, "p", LuggageItemBean("Map", 0, "p", "A"))
        assertEquals(listOf("Hat"), LuggageUtils.get(context, "p").map { it.luggageName })
        LuggageUtils.delete(context, "q", LuggageItemBean("Map", 0, "q", "A")) // a list not yet kept stays empty
        assertEquals(emptyList<LuggageItemBean>(), LuggageUtils.get(context, "q"))

        OtherUtils.saveTravelProjectBeanData(context, TravelProjectBean("Coast", 0, "a", "2030.01.01", "2030.01.02"))
        OtherUtils.saveTravelProjectBeanData(context, TravelProjectBean("Hills", 0, "b", "2030.02.01", "2030.02.02"))
        OtherUtils.saveTravelProjectBeanData(context, TravelProjectBean("Bay", 0, "a", "2030.01.01", "2030.01.03"))
        // Saving with an existing id "a" replaces Coast in its place, so Bay comes before Hills.
        assertEquals(listOf("Bay", "Hills"), OtherUtils.getTravelProjectBeanDataFromList(context).map { it.projectName })

        JourneyRecordUtils.save(context, "p", "100", ChildBean("r1", money = "5"))
        // A null budget keeps the 100 already stored.
        JourneyRecordUtils.save(context, "p", null, ChildBean("r2", money = "7"))
        // Records are deleted by their recordId.
        JourneyRecordUtils.delete(context, "p", "r1")
        assertEquals("100" to listOf("r2"), JourneyRecordUtils.get(context, "p").run { journeyAllBudget to journeyMoneyRecordList.map { it.recordId } })

        fun day(vararg items: JourneyItemBean) = ProjectDayItemBean("p", 1, items.toMutableList())
        OtherUtils.setProjectDayItemBean(context, day(JourneyItemBean("a", "Beach"), JourneyItemBean("b", "Fort")))
        // Editing item "a" replaces Beach with Cove and puts it after Fort.
        OtherUtils.setAddAndEdtProjectDayItemBean(context, day(JourneyItemBean("a", "Cove")), 0, false)
        assertEquals(listOf("Fort", "Cove"), OtherUtils.getProjectDayItemBean(context, "p", 1, 0)!!.journeyItemList!!.map { it.journeyName })
        // Deletion by bean removes Fort and leaves the other journey.
        OtherUtils.deleteOneProjectItemBean(context, "p", 1, JourneyItemBean("b", "Fort"))
        assertEquals(listOf("Cove"), OtherUtils.getProjectDayItemBean(context, "p", 1, 0)!!.journeyItemList!!.map { it.journeyName })
    }
}
