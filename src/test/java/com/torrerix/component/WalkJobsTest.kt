/*
 * Robolectric checks of the step-counting and walking widgets and the activities they open. Each
 * instance gets a fresh set-up ComponentTabActivity, and a linear-acceleration sensor is added to
 * its SensorManager. Widgets built with a SensorHost context find that manager and a granted
 * permission, so accelerate can feed them motion. Idling the looper in one-second steps advances
 * the timers the widgets post. Saved state is then read back through the view models and data
 * managers to check what each widget keeps.
 */
package com.torrerix.component

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ReflectUtils
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.activity.HaveEatenActivity
import com.torrerix.component.activity.TragetWalkActivity
import com.torrerix.component.activity.WalkEveryDayActivityMain
import com.torrerix.component.adapter.WalkEveryDayAdapter
import com.torrerix.component.data.StepCountData
import com.torrerix.component.data.WalkCalendarDay
import com.torrerix.component.data.WalkEveryDayDataManager
import com.torrerix.component.data.WalkViewData
import com.torrerix.component.databinding.ComponentItemWalkBinding
import com.torrerix.component.dialog.StepSetDialog
import com.torrerix.component.util.Ding.DateUtils
import com.torrerix.component.util.Ding.WalkEveryDayObj
import com.torrerix.component.util.StepCountUtils
import com.torrerix.component.view.RecordRouteView
import com.torrerix.component.view.StepCountView
import com.torrerix.component.view.WalkEveryday
import com.torrerix.component.viewmodel.StepCountViewmodel
import com.torrerix.component.viewmodel.WalkTimeViewModel
import java.time.Duration
import java.time.LocalDate
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class WalkJobsTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val controller: ActivityController<ComponentTabActivity> =
        Robolectric.buildActivity(ComponentTabActivity::class.java).setup()
    private val host: ComponentTabActivity get() = controller.get()
    /**
     * accel must be declared after controller. Initialisers run in declaration order, and
     * sensors() reads the already set-up host.
     */
    private val accel = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION).also { sensors().addSensor(it) }

    /**
     * The host as a device gives it: its sensor service under the name that the code asks for, and the permission
     * that the code checks granted (both names are hidden here, so "").
     */
    private class SensorHost(activity: Activity) : ContextWrapper(activity) {
        init {
            // The permission is granted to the whole application, so it holds whichever context
            // the code checks it through.
            shadowOf(activity.application).grantPermissions(StringDecoder.huren(""))
        }

        /**
         * Only that one name is rerouted to SENSOR_SERVICE; every other lookup passes through to
         * the activity unchanged.
         */
        override fun getSystemService(name: String): Any? =
            super.getSystemService(if (name == StringDecoder.huren("")) Context.SENSOR_SERVICE else name)
    }

    /**
     * This is the host's own SensorManager, the same one SensorHost hands out, so sensors added
     * here are the ones the widgets see.
     */
    private fun sensors() = shadowOf(host.getSystemService(Context.SENSOR_SERVICE) as SensorManager)

    /** Runs the main looper's due work, then [seconds] more, one second at a time. */
    private fun idle(seconds: Int = 0) {
        shadowOf(Looper.getMainLooper()).idle()
        // Each round advances the clock by one second, so timers posted for the next second fire
        // once per round. idle(61) lets 61 such ticks run.
        repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
    }

    private fun accelerate(x: Float, times: Int = 1) = repeat(times) {
        // Each call sends one event to every registered listener, with the value only on x.
        sensors().sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accel).setValues(floatArrayOf(x, 0f, 0f)).build()
        )
    }

    /**
     * The day of the month, 1 to 31, which is the form StepCountData keeps its day in.
     */
    private val today get() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    @Test
    fun stepCounterCountsStepsFromTheSensorAndKeepsItsDayAndTarget() {
        // Saves a record for today: 1200 steps, target 8000, not started.
        StepCountViewmodel().saveStepCount(StepCountData(1200, "8000", 0, today, false), context)
        val view = widget<StepCountView>(host, """{"themeColor":"#1565C0"}""", context = SensorHost(host))
        assertEquals("8000", view.binding.stepCountTarget.text.toString())
        // Progress is steps × 0.045 / target: 1200 × 0.045 / 8000 = 0.00675.
        assertEquals(1200 * 0.045f / 8000, view.binding.stepCountProgress.progress, 1e-6f)

        view.binding.stepCountProgress.performClick()
        assertTrue(view.stepCountData.start)
        accelerate(140f, 10)
        accelerate(100f)
        // These eleven readings must add exactly 10 steps, taking 1200 to 1210.
        assertEquals(1210, view.stepCountData.stepCount)

        view.binding.stepCountSetPlan.performClick()
        val dialog = ShadowDialog.getLatestDialog() as StepSetDialog
        dialog.binding.stepSetInput.setText("0")
        dialog.binding.stepSetConfirm.performClick()
        // A target of 0 is refused and the dialog stays open.
        assertTrue(dialog.isShowing)
        dialog.binding.stepSetInput.setText("6000")
        dialog.binding.stepSetConfirm.performClick()
        idle()
        assertEquals("6000", view.binding.stepCountTarget.text.toString())
        // With the new target, progress is 1210 × 0.045 / 6000 = 0.009075.
        assertEquals(1210 * 0.045f / 6000, view.binding.stepCountProgress.progress, 1e-6f)

        // Tearing the activity down must persist both the count and the new target, which are read
        // back next.
        controller.pause().stop().destroy()
        val kept = StepCountViewmodel().getStepCount(context)
        assertEquals(1210, kept.stepCount)
        assertEquals("6000", kept.targetStep)
    }

    @Test
    fun stepCounterStartsANewDayFromZeroWithTheSameTarget() {
        // today % 28 + 1 is never today: 28 gives 1 and 31 gives 4. The saved record therefore
        // belongs to another day.
        StepCountViewmodel().saveStepCount(StepCountData(900, "7000", 300, today % 28 + 1, true), context)
        val day = StepCountViewmodel().getStepCount(context)
        // Reading on a new day resets the steps, the 300 field and the started flag, stamps today,
        // and keeps the 7000 target.
        assertEquals(StepCountData(0, "7000", 0, today, false), day)
    }

    @Test
    fun walkEverydayCountsTodayKeepsItOnPauseAndOpensTargetAndCalendar() {
        val view = widget<WalkEveryday>(host, """{"mainColor":"#1565C0","secondBackground":""}""", context = SensorHost(host))
        val binding = ReflectUtils.reflect(view).field("binding").get<com.torrerix.component.databinding.WalkEverydaylayoutBinding>()
        accelerate(140f, 3)
        assertEquals("3", binding.text.text.toString())
        assertEquals("0.84", binding.tvCalorieValue.text.toString()) // 28 per 100 steps, as a kept day gives
        idle(61)
        assertEquals("1", binding.tvTimeValue.text.toString())
        // 3 / 6000 implies a target of 6000 when none has been set.
        assertEquals(3 / 6000f, binding.roundCircle.progress, 1e-6f)

        // Pausing is what saves today's entry; exactly one must exist afterwards.
        controller.pause()
        val saved = WalkEveryDayDataManager.getAllData().single()
        assertEquals(DateUtils.getDateNow2(), saved.date)
        assertEquals(61, saved.everyDayTraget!!.playTime)
        // The three steps are stored in targetMiles, and the 61 seconds in playTime, even though
        // the screen showed 1.
        assertEquals(3, saved.everyDayTraget!!.targetMiles)

        binding.target.performClick()
        val toTarget = shadowOf(host).nextStartedActivity
        assertEquals(TragetWalkActivity::class.java.name, toTarget.component!!.className)
        val target = Robolectric.buildActivity(TragetWalkActivity::class.java, toTarget).setup().get()
        assertEquals("3", target.binding.tvDistanceValue.text.toString())
        assertEquals("1", target.binding.tvTimeValue.text.toString())
        // Tapping bbgg opens the calendar screen.
        binding.bbgg.performClick()
        val toCalendar = shadowOf(host).nextStartedActivity
        assertEquals(WalkEveryDayActivityMain::class.java.name, toCalendar.component!!.className)
        // The calendar receives the widget's WalkViewData, mainColor included, under the decoded
        // key.
        assertEquals("#1565C0", (toCalendar.getSerializableExtra(StringDecoder.huren("")) as WalkViewData).mainColor)

        controller.resume()
        val again = widget<WalkEveryday>(host, """{"mainColor":"#1565C0"}""", context = SensorHost(host))
        val shown = ReflectUtils.reflect(again).field("binding").get<com.torrerix.component.databinding.WalkEverydaylayoutBinding>()
        // After resume, a fresh widget shows the 3 steps saved on pause rather than starting from
        // zero.
        assertEquals("3", shown.tvDistanceValue.text.toString())
    }

    @Test
    fun walkCalendarShowsADayInACellThatHeldAPaddingDay() {
        // Clears the shared WalkEveryDayObj list so that kept days from other tests cannot affect
        // the cells.
        WalkEveryDayObj.dataListAll = mutableListOf()
        val days = WalkEveryDayAdapter {}
        days.setList(listOf(WalkCalendarDay(0), WalkCalendarDay(5)))
        val cell = days.createViewHolder(FrameLayout(host), 0)
        days.bindViewHolder(cell, 0)
        assertEquals(View.INVISIBLE, cell.binding.text.visibility)
        // The same holder is rebound from the padding day to day 5, so binding must make the text
        // visible again, not only hide it.
        days.bindViewHolder(cell, 1)
        assertEquals(View.VISIBLE to "5", cell.binding.text.visibility to cell.binding.text.text.toString())
    }

    @Test
    fun routeRecorderRecordsAWalkAndDiscardsAShortOne() {
        val view = widget<RecordRouteView>(host, """{"graphBgUrl":""}""", context = SensorHost(host))
        view.binding.recordTv.performClick()
        // Starting a walk hides recordRecord until the walk stops.
        assertEquals(View.GONE, view.binding.recordRecord.visibility)
        accelerate(140f, 120)
        idle(3)
        assertEquals("00:00:03", view.binding.recordTime.text.toString())
        // 120 events over 3 seconds must show a time of 00:00:03 and 120 steps.
        assertEquals("120", view.binding.recordStep.text.toString())

        view.binding.recordTv.performClick()
        assertEquals(View.VISIBLE, view.binding.recordRecord.visibility)
        // The store must hold one key with one walk in it, timed at 3 seconds with 120 steps.
        val walk = WalkTimeViewModel().getData(context).values.single().single()
        assertEquals(3, walk.time)
        assertEquals(120, walk.step)
        view.binding.recordList.apply {
            // The list is laid out by hand so that it creates its first row for reading.
            measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
            layout(0, 0, 400, 800)
        }
        val row = ComponentItemWalkBinding.bind(view.binding.recordList.getChildAt(0))
        // itemWalkStep shows the walk's duration, and itemWalkCalorie shows its calorie text.
        assertEquals("00:00:03", row.itemWalkStep.text.toString())
        assertEquals(walk.calorie, row.itemWalkCalorie.text.toString())

        view.binding.recordTv.performClick()
        accelerate(140f, 50)
        idle(2)
        view.binding.recordTv.performClick()
        // A 2-second walk is discarded: step resets to 0, a toast is shown, and only the earlier
        // walk stays stored.
        assertEquals(0, view.step)
        assertTrue(ShadowToast.shownToastCount() > 0)
        assertEquals(1, WalkTimeViewModel().getData(context).values.single().size)
    }

    @Test
    fun hiddenNamesStopTheJobsWhereTheyAreRead() {
        // The sensor service's name is hidden: a plain host has no service under "".
        assertThrows(NullPointerException::class.java) { StepCountUtils.registerStepListener(host, 0) {} }
        // Not yet granted, the permission is asked for under its hidden name, which the system refuses to take.
        val recorder = widget<RecordRouteView>(host, "{}")
        // This widget has the plain host, where the permission was never granted.
        recorder.binding.recordTv.performClick()
        assertThrows(IllegalArgumentException::class.java) { idle() }
        // No saved day: the default target is hidden (""), and the counter reads it as a number.
        assertThrows(NumberFormatException::class.java) { widget<StepCountView>(host, "{}", context = SensorHost(host)) }
        // The calendar colours its selected month with a hidden colour, after showing the last five months.
        val intent = Intent(context, WalkEveryDayActivityMain::class.java).putExtra(StringDecoder.huren(""), WalkViewData("#1565C0", ""))
        val calendar = Robolectric.buildActivity(WalkEveryDayActivityMain::class.java, intent)
        assertThrows(StringIndexOutOfBoundsException::class.java) { calendar.setup() }
        // setup stopped partway, yet the label for the current month (5月 in May) had already been
        // set.
        assertEquals("${LocalDate.now().monthValue}月", calendar.get().binding.roundTextView5.text.toString())
    }

    @Test
    fun haveEatenShowsItsScreen() {
        val activity = Robolectric.buildActivity(HaveEatenActivity::class.java).setup().get()
        assertEquals(0, activity.binding.root.childCount)
        // The binding's root is empty, but it must be the first child of the content view.
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) === activity.binding.root)
    }
}
