/*
 * Checks WeatherModule inside a freshly set-up ComponentTabActivity. A city sent over the
 * MessageQueue broadcast flow must end up in the module's city state, with a toast. The search tab
 * must start the search page. Each test also pins where the run stops.
 */
package com.torrerix.component.weather

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.activity.WeatherSearchActivity
import com.torrerix.component.const_.MessageQueue
import com.torrerix.component.data.City
import com.torrerix.component.data.NeedWeather
import com.torrerix.component.view.WeatherModule
import com.torrerix.component.waitFor
import com.torrerix.component.widget
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class WeatherModuleTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own activity and its own queue
     * of started intents.
     */
    private val activity = Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get()

    @Test
    fun cityPickedInTheSearchReachesTheModuleWhoseRequestFailsIntoItsToast() {
        // The JSON is the module's configuration. With isIconVis false, the icon must be GONE
        // rather than INVISIBLE, so it takes no room.
        val module = widget<WeatherModule>(activity, """{"isIconVis":false}""")
        assertEquals(View.GONE, module.binding.weatherIcon.visibility)
        val picked = City("Hangzhou", "Zhejiang", "120.15,30.28")
        // emit is a suspend call, hence runBlocking. The single map entry carries the city as Gson
        // JSON, which the module has to turn back into an equal City.
        runBlocking { MessageQueue.broadCast.emit(mutableMapOf(StringDecoder.huren("") to Gson().toJson(picked))) }
        // the weather server's host is hidden: the request fails, the module toasts and keeps the city with no weather
        waitFor("the toast") { ShadowToast.getLatestToast() != null }
        assertNotNull(ShadowToast.getLatestToast())
        // City compares by value, so this needs the same three fields as picked, plus an empty
        // NeedWeather in place of a forecast.
        assertEquals(picked.copy(weather = NeedWeather()), module.city.value)
        // the display is never wired: the constructor stops at Color.parseColor of a hidden colour (WeatherModule:268)
        assertEquals("", module.binding.weatherSearchCity.text.toString())
    }

    @Test
    fun searchTabOpensTheSearchPageWhichStopsAtTheHiddenCityList() {
        val module = widget<WeatherModule>(activity, """{"isIconVis":true}""")
        assertEquals(View.VISIBLE, module.binding.weatherIcon.visibility)
        // with the icon shown the figures sit at the module's bottom
        assertEquals(module.binding.root.id, (module.binding.weatherConstraint.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom)
        module.binding.searchTab.performClick()
        // Robolectric records startActivity instead of launching it. nextStartedActivity takes
        // that intent off the queue; it is null if the click started nothing, which then fails at
        // !!.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WeatherSearchActivity::class.java.name, intent.component!!.className)
        val e = assertThrows(NullPointerException::class.java) { Robolectric.buildActivity(WeatherSearchActivity::class.java, intent).setup() }
        // Only the class name of some stack frame is checked, so any NullPointerException raised
        // inside the search view model passes.
        assertTrue(e.stackTrace.any { it.className.endsWith("WeatherSearchViewModel") })
    }
}
