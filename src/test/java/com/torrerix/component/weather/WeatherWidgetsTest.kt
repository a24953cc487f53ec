/*
 * Checks four weather widgets and the forecast adapter inside a ComponentTabActivity. Each widget
 * is built unattached and fed its JSON. It is checked where that already shows, then handed to
 * attachStopsAtTheCityList, which expects attaching to end in a NullPointerException from
 * getCityList. The adapter test binds two forecast days in a real RecyclerView and reads the rows'
 * texts and bar gradients.
 */
package com.torrerix.component.weather

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caverock.androidsvg.SVG
import com.torrerix.component.R
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.adapter.WeatherForecastAdapter
import com.torrerix.component.data.Daily
import com.torrerix.component.view.AltitudeWeatherView
import com.torrerix.component.view.SimpleWeatherView
import com.torrerix.component.view.WeatherForecastView
import com.torrerix.component.view.WeatherWarnView
import com.torrerix.component.widget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeatherWidgetsTest {
    private val activity = Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get()

    /** Attaching runs onCreate, which reads the city list from an asset whose name is hidden: no list, Gson gives null. */
    private fun attachStopsAtTheCityList(view: View) {
        // setContentView is the step that puts the view in the window, so whatever a test checks
        // before calling this must come from setDataJson alone.
        val e = assertThrows(NullPointerException::class.java) { activity.setContentView(view) }
        // The frame is matched by method name only, in any class.
        assertTrue(e.stackTrace.any { it.methodName == "getCityList" })
    }

    @Test
    fun warnWidgetTakesItsColoursFromItsJsonThenStopsAtTheHiddenCityList() {
        // attach = false keeps the view out of the window, so setDataJson can run first; attaching
        // is the step that fails.
        val view = widget<WeatherWarnView>(activity, attach = false)
        view.setDataJson("""{"bgColor":"#FFEEEEEE","titleBg":"#FFCC0000","titleTextColor":"#FFFFFFFF","contentTextColor":"#FF222222"}""")
        // Children are found by index: the root's first child is the title and its second is the
        // content text. Reordering the layout breaks these casts.
        val root = view.getChildAt(0) as ViewGroup
        val title = root.getChildAt(0) as TextView
        assertEquals(Color.parseColor("#FFEEEEEE"), (root.background as ColorDrawable).color)
        assertEquals(Color.parseColor("#FFCC0000"), (title.background as ColorDrawable).color)
        assertEquals(Color.WHITE, title.currentTextColor)
        assertEquals(Color.parseColor("#FF222222"), (root.getChildAt(1) as TextView).currentTextColor)
        attachStopsAtTheCityList(view)
    }

    @Test
    fun forecastAndSimpleWeatherStopAtTheHiddenCityList() {
        // The forecast view gets its two colours before it is attached, the same order the other
        // widgets use.
        widget<WeatherForecastView>(activity, attach = false).also { it.setDataListJson("""["#FF3A7BD5","#FFFFAA00"]""") }.let(::attachStopsAtTheCityList)
        attachStopsAtTheCityList(widget<SimpleWeatherView>(activity, attach = false))
    }

    @Test
    fun altitudeWidgetInflatesTheLayoutOfItsStyleThenStopsAtTheHiddenCityList() {
        val view = widget<AltitudeWeatherView>(activity, attach = false)
        view.setDataJson("""{"style":2,"iconUrl":""}""")
        attachStopsAtTheCityList(view)
        // style 2 is the one-row layout: latitude sits in a row with all eight values
        assertEquals(8, (view.findViewById<View>(R.id.tv_latitude).parent as ViewGroup).childCount)
    }

    @Test
    fun forecastRowsShowDateWeekdayTemperaturesAndABarColouredByTheSpread() {
        val adapter = WeatherForecastAdapter(listOf("#FF0000FF", "#FF00FF00"))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        // The list has to be in the window for its layout pass to create view holders.
        activity.setContentView(list)
        val icon = SVG.getFromString("""<svg xmlns="http://www.w3.org/2000/svg" width="8" height="8"/>""")
        // Each day gets the blank SVG before binding, so every row has an icon to draw. The third
        // value is the low, so the spreads are 20 - 10 = 10 and 30 - 10 = 20.
        adapter.setList(listOf(Daily("2024-03-05", "20", "10"), Daily("2024-03-06", "30", "10")).onEach { it.svg = icon })
        shadowOf(Looper.getMainLooper()).idle()
        // The explicit 1000 by 1000 measure and layout make both rows exist.
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the cast
        // would then fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        val rows = (0..1).map { (list.findViewHolderForAdapterPosition(it) as WeatherForecastAdapter.ForecastViewHolder).binding }
        assertEquals(listOf("03-05", "03-06"), rows.map { it.itemWeatherDate.text.toString() })
        assertEquals("Wednesday", rows[1].itemWeatherWeek.text.toString())
        assertEquals(listOf("30", "10"), listOf(rows[1].itemWeatherTop.text.toString(), rows[1].itemWeatherMin.text.toString()))
        // a spread of 10-19 degrees blends the first colour 0.6 towards red, one of 20 or more is red
        val bars = rows.map { (it.itemWeatherProgress.background as GradientDrawable).colors!!.toList() }
        // In row 0, a spread of 10 gives blendARGB(blue, red, 0.6) as the start colour. In row 1,
        // a spread of 20 gives plain red. In both rows the end colour is the adapter's second
        // colour, unchanged.
        assertEquals(listOf(ColorUtils.blendARGB(Color.BLUE, Color.RED, 0.6f), Color.GREEN), bars[0])
        assertEquals(listOf(Color.RED, Color.GREEN), bars[1])
    }
}
