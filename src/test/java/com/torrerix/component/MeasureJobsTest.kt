/*
 * Robolectric checks of the measuring and tool widgets built from JSON, and of the activities they
 * open. Each instance builds a set-up ComponentTabActivity and a blank HostFragment page, and
 * widgets attach to that page so that onCreate runs with it. RecyclerView rows are read after a
 * manual measure and layout. Clicks that start activities are followed by reading the recorded
 * intent and building the target activity from it by hand. Several checks assert which exception
 * is raised where the code reads values through StringDecoder.
 */
package com.torrerix.component

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.abdu.project.mucompass.MainCompassFragment
import com.blankj.utilcode.util.ReflectUtils
import com.branevan.game.utils.util.KVUtil
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.activity.CountDownAddActivity
import com.torrerix.component.activity.CountDownDetailActivity
import com.torrerix.component.activity.ReactionTrainActivity
import com.torrerix.component.activity.ReactionTrainEndActivity
import com.torrerix.component.data.CountDownViewData
import com.torrerix.component.data.ReactionTrainScoreData
import com.torrerix.component.data.ReactionTrainViewData
import com.torrerix.component.util.ComputeUtils
import com.torrerix.component.util.Ding.CompassHelper
import com.torrerix.component.view.ComputeUtilsView
import com.torrerix.component.view.ComputeView
import com.torrerix.component.view.CountDownView
import com.torrerix.component.view.MineCompassView
import com.torrerix.component.view.ProtractorView
import com.torrerix.component.view.ReactionTrainEntryView
import com.torrerix.component.view.RulerView
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowSensor
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class MeasureJobsTest {
    /**
     * JUnit creates a new instance for every test method, so these initialisers give every test a
     * fresh activity and page.
     */
    private val controller = Robolectric.buildActivity(ComponentTabActivity::class.java).setup()
    private val activity get() = controller.get()
    /**
     * addPage commits synchronously, so page.requireView() is ready for widgets straight away.
     */
    private val page = activity.addPage()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun lay(view: View) = view.apply {
        // The width is exactly 480 and the height at most 1600, so a list lays out only the rows
        // that fit in 1600 px.
        measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1600, MeasureSpec.AT_MOST))
        layout(0, 0, 480, measuredHeight)
    }

    /**
     * lay runs inside the range expression before childCount is read. The result holds the
     * laid-out rows only, not every adapter item.
     */
    private fun rows(list: RecyclerView) = (0 until lay(list).let { list.childCount }).map { list.getChildAt(it) }

    private fun rootCause(block: () -> Unit): Throwable {
        var e: Throwable = assertThrows(Throwable::class.java, block)
        // Walks the cause chain to its end. The identity check stops a throwable that names itself
        // as its cause from looping forever.
        while (e.cause != null && e.cause !== e) e = e.cause!!
        return e
    }

    @Test
    fun relationCalculatorChainsTheKeysPressed() {
        val view = widget<ComputeUtilsView>(activity, "{}", """[{"textTv":"F"},{"textTv":"M"},{"textTv":"S"}]""", page = page)
        val keys = rows(view.binding.recyclerView)
        assertEquals(listOf("F", "M", "S"), keys.map { it.findViewById<TextView>(R.id.itemTv).text.toString() })
        // Pressing M and then F must show MF: each press appends its key's text in order.
        keys[1].performClick()
        keys[0].performClick()
        assertEquals("MF", view.binding.tvList.text.toString())
    }

    @Test
    fun compassTurnsItsDialToTheHeadingOfTheOrientationSensors() {
        // The device gives its sensor service under the name that CompassHelper asks for (hidden here, so "").
        val sensors = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Registering the same SensorManager under that name means events sent through sensors
        // reach CompassHelper.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService(StringDecoder.huren(""), sensors)
        val accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(sensors).addSensor(it) }
        val magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD).also { shadowOf(sensors).addSensor(it) }
        widget<MineCompassView>(activity, """{"bgColorStart":"#FFFFFF","bgColorEnd":"#E0E0E0"}""", page = page)
        val compass = page.childFragmentManager.fragments.single() as MainCompassFragment
        fun feed(mx: Float, my: Float) {
            // Gravity points straight down the z axis, so the device lies flat and the heading
            // depends only on the magnetic x and y.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, floatArrayOf(0f, 0f, 9.81f)).build())
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnet, floatArrayOf(mx, my, -40f)).build())
            idle()
        }
        feed(0f, 30f)
        assertEquals("0°", compass.binding.compassDegree.text.toString())
        feed(30f, 0f)
        // A field along +y reads 0° and one along +x reads 270°. The dial rotation checked next is
        // 360 − 270 = 90.
        assertEquals("270°", compass.binding.compassDegree.text.toString())
        assertEquals(90f, compass.binding.compassDial.rotation, 0.5f)

        // The listener is found before the removal, so the check afterwards can show that removing
        // the fragment unregisters it.
        val listener = shadowOf(sensors).listeners.single { it is CompassHelper }
        page.childFragmentManager.beginTransaction().remove(compass).commitNow()
        assertFalse(shadowOf(sensors).hasListener(listener))
    }

    @Test
    fun countDownAddsAnEventAndListsItsDaysLeft() {
        val zone = ZoneId.systemDefault()
        // Local midnight three days ahead, so the expected days left is 3 whatever the time of
        // day.
        val day = LocalDate.now().plusDays(3).atStartOfDay(zone).toInstant().toEpochMilli()
        val view = widget<CountDownView>(activity, """{"themeColor":"#1565C0"}""", """[{"title":"Trip","time":$day}]""", page = page)
        // The binding is reached through reflection by field name, so renaming that field breaks
        // these lookups only at run time.
        val list = ReflectUtils.reflect(view).field("binding").field("countDownRv").get<RecyclerView>()
        fun shown() = rows(list).map {
            it.findViewById<TextView>(R.id.countDownTitle).text.toString() to it.findViewById<TextView>(R.id.countDownDays).text.toString()
        }
        assertEquals(listOf("Trip" to "3"), shown())

        ReflectUtils.reflect(view).field("binding").field("countDownIvAdd").get<View>().performClick()
        val toAdd = shadowOf(activity).nextStartedActivity
        // The add screen receives the widget's theme colour inside CountDownViewData, under the
        // key StringDecoder.decode returns.
        assertEquals("#1565C0", (toAdd.getSerializableExtra(StringDecoder.decode("")) as CountDownViewData).themeColor)
        val add = Robolectric.buildActivity(CountDownAddActivity::class.java, toAdd).setup().get()
        add.binding.countDownAddSave.performClick()
        // A save with no title filled in keeps the screen open. The title and date are set before
        // the second save, which finishes it.
        assertFalse(add.isFinishing)
        val date = LocalDate.now().minusDays(2)
        add.binding.countDownAddTitle.setText("Exam")
        // DatePicker counts months from 0, hence monthValue - 1.
        add.binding.countDownAddDate.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        add.binding.countDownAddSave.performClick()
        assertTrue(add.isFinishing)
        // The event dated two days back shows -2 and is listed after Trip. The list reflects the
        // saved event without the widget being rebuilt.
        assertEquals(listOf("Trip" to "3", "Exam" to "-2"), shown())

        // The row opens the detail with its event, place and style, all three under the one hidden key: only the last stays.
        rows(list)[1].performClick()
        val toDetail = shadowOf(activity).nextStartedActivity
        assertEquals(CountDownDetailActivity::class.java.name, toDetail.component!!.className)
        assertThrows(ClassCastException::class.java) { Robolectric.buildActivity(CountDownDetailActivity::class.java, toDetail).setup() }
    }

    @Test
    fun countDownWithoutAThemeColourListsItsEventsInTheDefaultColours() {
        val day = LocalDate.now().plusDays(5).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // "{}" sets no theme colour, yet the row must still show 5 days left.
        val view = widget<CountDownView>(activity, "{}", """[{"title":"Trip","time":$day}]""", page = page)
        val list = ReflectUtils.reflect(view).field("binding").field("countDownRv").get<RecyclerView>()
        assertEquals("5", rows(list).single().findViewById<TextView>(R.id.countDownDays).text.toString())
    }

    @Test
    fun reactionTrainingCardShowsItsCountsAndStartsTheTraining() {
        // After this value is stored, both counts on the card are expected to read 3.
        KVUtil.getInstance(activity).putInt(StringDecoder.huren(""), 3)
        val view = widget<ReactionTrainEntryView>(activity, """{"exeType":2,"themeColor":"#1565C0"}""", page = page)
        val binding = ReflectUtils.reflect(view).field("binding")
        assertEquals("3", binding.field("reactionTrainEntryExeTimes").get<TextView>().text.toString())
        assertEquals("3", binding.field("reactionTrainEntryCheckinTimes").get<TextView>().text.toString())

        binding.field("reactionTrainEntryStartButton").get<View>().performClick()
        val toTraining = shadowOf(activity).nextStartedActivity
        assertEquals(ReactionTrainActivity::class.java.name, toTraining.component!!.className)
        // The training screen receives the card's ReactionTrainViewData, exeType 2 included.
        assertEquals(2, (toTraining.getSerializableExtra(StringDecoder.huren("")) as ReactionTrainViewData).exeType)
        // Each of the grid's 25 cells is coloured with a hidden colour as it is shown.
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(ReactionTrainActivity::class.java, toTraining).setup()
        }
        // The result screen gets the style and the score under one hidden key: only the score stays.
        val toEnd = Intent(activity, ReactionTrainEndActivity::class.java)
            .putExtra(StringDecoder.huren(""), ReactionTrainViewData().apply { exeType = 2 })
            .putExtra(StringDecoder.huren(""), ReactionTrainScoreData(0.5, 0.4, 1, "12.30"))
        assertThrows(ClassCastException::class.java) { Robolectric.buildActivity(ReactionTrainEndActivity::class.java, toEnd).setup() }
    }

    @Test
    fun calculatorArithmeticIsExactInDecimals() {
        // The sum must be exactly 0.3 with scale 1, not the binary double sum 0.30000000000000004.
        assertEquals(BigDecimal("0.3"), ComputeUtils.plus(0.1, 0.2))
        // BigDecimal equality compares scale as well, so stripTrailingZeros is needed: 0.90 would
        // not equal 0.9.
        assertEquals(BigDecimal("0.9"), ComputeUtils.minus(1.0, 0.1).stripTrailingZeros())
        // 1.1 × 3.3 is exactly 3.63 in decimal, with scale 2.
        assertEquals(BigDecimal("3.63"), ComputeUtils.times(1.1, 3.3))
        // A quotient with more decimals than the scale (here 1/3) divides on, to the scale's decimals.
        assertEquals(BigDecimal("0.16667"), ComputeUtils.divScale(1.0 / 3, 2.0))
        // The Int overload of divScale must give the same 0.16667 as the Double one.
        assertEquals(BigDecimal("0.16667"), ComputeUtils.divScale(1.0 / 3, 2))
    }

    @Test
    fun hiddenNamesStopTheJobsWhereTheyAreRead() {
        // The calculator's keys are tinted with a hidden colour ("") when first shown.
        val calculator = ComputeView(activity)
        (page.requireView() as ViewGroup).addView(calculator)
        // Attaching alone does not throw. The exception is expected once the looper runs or the
        // view is laid out.
        assertThrows(StringIndexOutOfBoundsException::class.java) { idle(); lay(calculator) }
        // The ruler's and the protractor's paints take hidden colours as they are built.
        assertTrue(rootCause { widget<RulerView>(activity, "{}", page = page) } is StringIndexOutOfBoundsException)
        assertTrue(rootCause { widget<ProtractorView>(activity, "{}", page = page) } is StringIndexOutOfBoundsException)
        // The compass asks for the sensor service under a hidden name; a plain host has none there.
        assertThrows(NullPointerException::class.java) { widget<MineCompassView>(activity, "{}", page = page) }
        // Training 1 reads its best time, kept as text under a hidden key, as a number; nothing kept gives "".
        assertThrows(NumberFormatException::class.java) { widget<ReactionTrainEntryView>(activity, """{"exeType":1,"themeColor":"#1565C0"}""", page = page) }
    }
}
