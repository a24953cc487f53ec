package com.torrerix.component.weather

import android.content.Context
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.activity.WeatherSearchActivity
import com.torrerix.component.const_.MessageQueue
import com.torrerix.component.data.City
import com.torrerix.component.data.NeedWeather
import com.torrerix.component.view.WeatherModule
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
    private val activity = Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get()

    /** The module as JsonInflateHelper builds it (reflection, (Context)), given its JSON, then attached (onCreate). */
    private fun module(json: String) =
        (Class.forName(WeatherModule::class.java.name).getConstructor(Context::class.java).newInstance(activity) as WeatherModule)
            .also { it.setDataJson(json); activity.setContentView(it); idleUntil { true } }

    /** Runs the main looper until [done] holds; the weather requests run on the IO threads meanwhile. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun cityPickedInTheSearchReachesTheModuleWhoseRequestFailsIntoItsToast() {
        val module = module("""{"isIconVis":false}""")
        assertEquals(View.GONE, module.binding.weatherIcon.visibility)
        val picked = City("Hangzhou", "Zhejiang", "120.15,30.28")
        runBlocking { MessageQueue.broadCast.emit(mutableMapOf(StringDecoder.huren("") to Gson().toJson(picked))) }
        // the weather server's host is hidden: the request fails, the module toasts and keeps the city with no weather
        idleUntil { ShadowToast.getLatestToast() != null }
        assertNotNull(ShadowToast.getLatestToast())
        assertEquals(picked.copy(weather = NeedWeather()), module.city.value)
        // the display is never wired: the constructor stops at Color.parseColor of a hidden colour (WeatherModule:268)
        assertEquals("", module.binding.weatherSearchCity.text.toString())
    }

    @Test
    fun searchTabOpensTheSearchPageWhichStopsAtTheHiddenCityList() {
        val module = module("""{"isIconVis":true}""")
        assertEquals(View.VISIBLE, module.binding.weatherIcon.visibility)
        module.binding.searchTab.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WeatherSearchActivity::class.java.name, intent.component!!.className)
        val e = assertThrows(NullPointerException::class.java) { Robolectric.buildActivity(WeatherSearchActivity::class.java, intent).setup() }
        assertTrue(e.stackTrace.any { it.className.endsWith("WeatherSearchViewModel") })
    }
}
