/*
 * Drives the almanac, baby album, daily lot and fortune widgets on a live ComponentTabActivity,
 * each built through the widget helper with its style JSON. The album tests work through the
 * widget's own form and the image picker, then read the JSON the widget keeps in KVUtil. The
 * network-bound widgets are judged by the failure they end in, either caught from a background
 * thread or shown as a toast. The BaZiCalculator test overwrites the calculator's name arrays by
 * reflection, so the cycle positions it computes can be read directly.
 */
package com.torrerix.component.lucky

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ReflectUtils
import com.branevan.game.utils.util.KVUtil
import com.google.gson.JsonSyntaxException
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.child
import com.torrerix.component.click
import com.torrerix.component.row
import com.torrerix.component.text
import com.torrerix.component.util.Ding.BaZiCalculator
import com.torrerix.component.util.Ding.NTUtil
import com.torrerix.component.view.FortuneCaculateDialogView
import com.torrerix.component.view.FortuneCaculateSecondView
import com.torrerix.component.view.FortuneCaculateView
import com.torrerix.component.view.JsonBaseView
import com.torrerix.component.view.LuckyBabyView
import com.torrerix.component.view.LuckyCalendarRemoveView
import com.torrerix.component.view.TodayChouQianView
import com.torrerix.component.waitFor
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
import org.robolectric.shadows.ShadowToast
import unnamed.StringDecoder
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The almanac, baby album, daily lot and fortune widgets, each built by reflection with its JSON in the launcher. */
@RunWith(RobolectricTestRunner::class)
class LuckyJobsTest {
    private val host by lazy { Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get() }
    private val kv by lazy { KVUtil.getInstance(RuntimeEnvironment.getApplication()) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sets the text of a named TextView, as a user typing would.
     */
    private fun View.type(name: String, text: String) = (child(name) as TextView).setText(text)

    /**
     * Gives the item count of a named RecyclerView's adapter; the adapter must already be set.
     */
    private fun View.rows(list: String) = (child(list) as RecyclerView).adapter!!.itemCount

    @Test
    fun almanacStopsOnItsHiddenAddressBeforeShowingTheDay() {
        // Receives the first uncaught exception from any thread, since the failure happens off the
        // main thread.
        val failure = CompletableFuture<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // Swapped in before the widget is built so that the background failure is seen; the old
        // handler is restored in finally whatever happens.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failure.complete(e) }
        try {
            val card = widget(LuckyCalendarRemoveView::class.java, host, """{"selectSpringUrl":"a","unselectSpringUrl":"b"}""")
            // The request url is hidden (""): OkHttp refuses it on the IO thread, and the card keeps its blank day.
            assertTrue(failure.get(10, TimeUnit.SECONDS) is IllegalArgumentException)
            idle()
            // Both day fields are empty, so their concatenation is "".
            assertEquals("", card.text("tvDate") + card.text("tvSuitContent"))
            assertEquals(View.GONE, card.child("tvSpring").visibility)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun albumAddsWithPickedImagesEditsListsKeepsAndDeletes() {
        val album = widget(LuckyBabyView::class.java, host, """{"themeColor":"#336699"}""")
        // Opening the form for a new entry hides delete, and the image list holds only the picker
        // cell.
        album.click("add")
        assertEquals(View.VISIBLE, album.child("form").visibility)
        assertEquals(View.GONE, album.child("delete").visibility)
        assertEquals(1, album.rows("imgRv"))

        // The last image cell picks an image; a cancelled pick adds none.
        val picker = shadowOf(host)
        album.row("imgRv", 0).performClick()
        // A cancelled pick returns no data and leaves the one cell.
        picker.receiveResult(picker.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        album.row("imgRv", 0).performClick()
        val pick = picker.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // A picked content URI becomes a second image cell.
        picker.receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://pics/1")))
        assertEquals(2, album.rows("imgRv"))

        album.type("etTitle", "First smile")
        album.type("etDate", "2024-05-01")
        album.type("etRemark", "at home")
        album.click("save")
        idle()
        assertEquals(View.GONE, album.child("form").visibility)
        // Saving hides the form and stores the entry as a one-item JSON array, with the image kept
        // as its URI string.
        assertEquals("""[{"title":"First smile","date":"2024-05-01","remark":"at home","imgList":["content://pics/1"]}]""",
            kv.getString(StringDecoder.decode(""), ""))
        assertEquals("First smile", album.row("albumRv", 0).text("albumTitle"))

        // Tapping the row reopens the form filled from the entry, including its image cell.
        album.row("albumRv", 0).performClick()
        assertEquals("at home", album.text("etRemark"))
        assertEquals(2, album.rows("imgRv"))
        album.type("etTitle", "First steps")
        album.click("save")
        idle()
        // Saving the edit replaces the entry, so the album still has one row.
        assertEquals(1, album.rows("albumRv"))

        // A new album on the page reads the kept entries.
        val again = widget(LuckyBabyView::class.java, host)
        assertEquals("First steps", again.row("albumRv", 0).text("albumTitle"))
        again.row("albumRv", 0).performClick()
        // Deleting the opened entry leaves "[]" stored and no rows.
        again.click("delete")
        idle()
        assertEquals("[]", kv.getString(StringDecoder.decode(""), ""))
        assertEquals(0, again.rows("albumRv"))
    }

    @Test
    fun albumSharesItsHiddenKeySoAnotherWidgetsDataStopsIt() {
        // Stores a JSON object where the album expects its list, so reading it during the build
        // fails in Gson.
        kv.putString(StringDecoder.decode(""), """{"themeColor":"#336699"}""")
        assertThrows(JsonSyntaxException::class.java) { widget(LuckyBabyView::class.java, host) }
    }

    @Test
    fun drawingTodaysLotFromTheHiddenHostEndsInItsFailureNote() {
        val lot = widget(TodayChouQianView::class.java, host, """{"themeColor":"#C62828"}""")
        lot.click("draw")
        // waitFor keeps checking until a toast has been shown, since the draw's failure arrives
        // later.
        waitFor("the failure note") { ShadowToast.shownToastCount() > 0 }
        assertEquals("No lot could be drawn", ShadowToast.getTextOfLatestToast())
        assertEquals("", lot.text("lotTitle"))
    }

    /**
     * DatePicker months count from 0, so month 5 is passed as 4.
     */
    private fun JsonBaseView.birth(year: Int, month: Int, day: Int, hour: Int) {
        (child("birthday") as DatePicker).updateDate(year, month - 1, day)
        (child("hour") as NumberPicker).value = hour
        click("calculate")
    }

    @Test
    fun birthDateGivesTheZodiacAndTheFourPillars() {
        // The stems, branches and animals are hidden (""): the card shows four blank pillars and a blank animal.
        for (cls in listOf(FortuneCaculateView::class.java, FortuneCaculateSecondView::class.java)) {
            val card = widget(cls, host)
            card.birth(1990, 5, 17, 8)
            assertEquals("", card.text("tvZodiac"))
            // Four empty pillars joined by single spaces give three spaces.
            assertEquals("   ", card.text("tvPillars"))
        }
        // The dialog variant shows its result in a dialog rather than on the card.
        widget(FortuneCaculateDialogView::class.java, host).birth(1985, 1, 1, 23)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun dayAndHourPillarsCountFromTheDayOfTheSixtyCycle() {
        // Stems and branches are hidden (""), so each is marked here by its place. 2020-01-01 is JDN 2458850,
        // day (2458850 + 49) mod 60 = 39 of the cycle (0 = the first stem and branch); 1949-10-01 is day 0.
        val calculator = BaZiCalculator()
        // Overwrites the calculator's stem and branch arrays in place, so each pillar reads as its
        // positions, S<stem>B<branch>.
        ReflectUtils.reflect(calculator).field("TIANGAN").get<Array<String>>().apply { indices.forEach { this[it] = "S$it" } }
        ReflectUtils.reflect(calculator).field("DIZHI").get<Array<String>>().apply { indices.forEach { this[it] = "B$it" } }
        // drop(2) leaves the day and hour pillars. Day 39 gives stem 39 mod 10 = 9 and branch 39
        // mod 12 = 3. Hour 12 is expected in branch 6, with stem (2 × 9 + 6) mod 10 = 4.
        assertEquals(listOf("S9B3", "S4B6"), calculator.calculate(2020, 1, 1, 12).drop(2))
        // Index 2 is the day pillar: day 0 of the cycle is stem 0 and branch 0.
        assertEquals("S0B0", calculator.calculate(1949, 10, 1, 12)[2])
    }

    @Test
    fun fetchingFromTheNetCanBeAskedForAgain() {
        // Two calls in a row must both return without throwing.
        NTUtil.getFromNet()
        NTUtil.getFromNet()
    }
}
