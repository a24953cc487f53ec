/*
 * Robolectric tests for three device features. The noise meter is followed from a widget click
 * through microphone sampling, stored records and playback. The floating clock and countdown
 * window are checked for what they show and how they move. Screen recording is followed from
 * consent through the overlay and the recorder. Every test builds ComponentTabActivity as host,
 * feeds fake hardware through Robolectric shadows and advances the main looper with idle or
 * idleFor so one-second timers tick on demand. Static state on ShadowAudioRecord,
 * FloatingWindowView and ClickAccessibilityService is reset in tearDown after each test.
 * System-service names and storage keys come from StringDecoder.huren, and ServiceHost or gives
 * maps them to real services.
 */
package com.torrerix.component.device

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ReflectUtils
import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.activity.NoiseDetectActivity
import com.torrerix.component.activity.NoiseDetectRecordActivity
import com.torrerix.component.activity.ScreenRecordPermissionActivity
import com.torrerix.component.data.NoiseDetectViewData
import com.torrerix.component.data.VoiceRecordInfo
import com.torrerix.component.databinding.ComponentViewScreenRecordConfigBinding
import com.torrerix.component.dialog.DateYMDHMPickDialog
import com.torrerix.component.service.ClickAccessibilityService
import com.torrerix.component.service.ScreenRecordService
import com.torrerix.component.util.ScreenRecordUtils
import com.torrerix.component.util.VoiceDetectUtil
import com.torrerix.component.view.DateSelectAction
import com.torrerix.component.view.FloatView
import com.torrerix.component.view.FloatingWindowView
import com.torrerix.component.view.NoiseDetectRecordView
import com.torrerix.component.view.NoiseDetectionView
import com.torrerix.component.view.ScreenRecordConfigView
import com.torrerix.component.view.VoiceRecordListType
import com.torrerix.component.viewmodel.FloatWindowViewmodel
import com.torrerix.component.viewmodel.JsonViewLiveData
import com.torrerix.component.waitFor
import com.torrerix.component.widget
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadow.api.Shadow
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    /**
     * A getter, so every use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * setup drives the activity to resumed; widgets are inflated into it, and the intents they
     * start are read back through shadowOf(host).
     */
    private val host = Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get()

    /** The host as a device gives it: [service] under the name that the code asks for (hidden here, so ""). */
    private class ServiceHost(activity: Activity, private val service: String) : ContextWrapper(activity) {
        // Only a lookup under the StringDecoder name is redirected to the real service given as
        // service; every other name reaches the activity unchanged.
        override fun getSystemService(name: String): Any? =
            super.getSystemService(if (name == StringDecoder.huren("")) service else name)
    }

    /**
     * Runs every main-looper task already due, without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Moves the looper clock forward and runs each task whose time falls within it, so a timer
     * reposted every second ticks once per second advanced.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** A microphone that hears a square wave of [amplitude], a buffer each few milliseconds. */
    private fun microphone(amplitude: Short) = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        // Each read waits 5 ms, then fills the requested bytes with little-endian 16-bit samples
        // that alternate in sign. Amplitude 328 gives 328, -328, 328, and so on, so every sample
        // has magnitude amplitude and the level stays constant from buffer to buffer. Returning
        // sizeInBytes reports a complete read.
        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            Thread.sleep(5)
            val samples = ByteBuffer.wrap(audioData, offsetInBytes, sizeInBytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            for (i in 0 until samples.remaining()) samples.put(if (i % 2 == 0) amplitude else (-amplitude).toShort())
            return sizeInBytes
        }
    })

    /**
     * The meter keeps its records as a JSON list in KVUtil under the StringDecoder key, and this
     * parses that list with Gson.
     */
    private fun records(): List<VoiceRecordInfo> =
        Gson().fromJson(KVUtil.getInstance(app).getString(StringDecoder.huren(""), ""), VoiceRecordListType().type)

    /** Opens the meter from the widget, measures for a second of [amplitude] and stops. */
    private fun measure(widget: NoiseDetectionView, amplitude: Short): NoiseDetectActivity {
        widget.performClick()
        // The meter is built from the intent the widget started, so it receives the widget's data
        // as a real launch would.
        val meter = Robolectric.buildActivity(NoiseDetectActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The grant comes after setup but before the detect click, which is when the meter needs
        // the microphone.
        shadowOf(app).grantPermissions(StringDecoder.huren("")) // the microphone's permission, under its hidden name
        microphone(amplitude)
        meter.binding.btnDetect.performClick()
        // Samples arrive on the recording thread, so the test polls until a first level has
        // reached the dashboard.
        waitFor("a level") { meter.binding.dashboardView.value > 0 }
        idleFor(1)
        // The second click on the same button stops the measurement and stores its record.
        meter.binding.btnDetect.performClick()
        // Delivers the posted update, so the widget has shown the new record before the next
        // measurement starts.
        idle()
        return meter
    }

    @After
    fun tearDown() {
        // Removes the synthetic microphone so no later test reads from it.
        ShadowAudioRecord.clearSource()
        // startList holds the countdown's remaining hours, minutes and seconds; emptying it stops
        // a countdown from carrying into the next test.
        FloatingWindowView.startList = mutableListOf()
        // hide is not public, so it is called through reflection to take down any floating window
        // left showing.
        ReflectUtils.reflect(FloatingWindowView.Companion).method("hide")
        // instance is static, so a service connected by one test is destroyed here before the next
        // test runs.
        ClickAccessibilityService.instance?.onDestroy()
    }

    @Test
    fun noiseMeterMeasuresTheMicrophoneKeepsTheRecordAndPlaysItBack() {
        val widget = widget<NoiseDetectionView>(host, """{"style":0,"bgColorStart":"#263238","bgColorEnd":"#37474F"}""")
        widget.performClick()
        val toMeter = shadowOf(host).nextStartedActivity
        // The widget's JSON config reaches the meter as a NoiseDetectViewData extra, and its start
        // colour survives the trip.
        assertEquals("#263238", (toMeter.getSerializableExtra(StringDecoder.huren("")) as NoiseDetectViewData).bgColorStart)
        val meter = Robolectric.buildActivity(NoiseDetectActivity::class.java, toMeter).setup().get()
        shadowOf(app).grantPermissions(StringDecoder.huren(""))
        microphone(328) // 328 / 32767 of full scale: 60 dB, shown as 60 x 1.5
        meter.binding.btnDetect.performClick()
        waitFor("a level") { meter.binding.dashboardView.value > 0 }
        assertEquals(90, meter.binding.dashboardView.value)
        idleFor(1)
        // After one second of looper time the elapsed counter reads in HH:MM:SS.
        assertEquals("00:00:01", meter.binding.tvTimeCount.text.toString())
        // The square wave never changes level, so every charted point is 90.
        assertTrue(meter.binding.lineChartView.voices.all { it.toInt() == 90 })

        meter.binding.btnDetect.performClick()
        // The record is read straight after the stop click with no idle, so the stop click itself
        // writes it.
        val kept = records().single()
        // Every buffer gives the same level, so both the maximum and the average are 90.
        assertEquals(90.0, kept.maxDb, 0.1)
        assertEquals(90.0, kept.aveDb, 0.1)
        // The audio file sits under the app's internal files directory.
        assertTrue(kept.path.startsWith(meter.filesDir.path))
        idle()
        // Once the stop's posted work runs, the widget shows its level view and a date that begins
        // with the current year.
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.db_view).visibility)
        assertEquals(Calendar.getInstance().get(Calendar.YEAR).toString(),
            widget.findViewById<TextView>(R.id.tv_date).text.substring(0, 4))

        meter.binding.btnRecord.performClick()
        // The shadow metadata gives the kept file a length of 3000 ms, which the row shows as
        // 00:03.
        ShadowMediaMetadataRetriever.addMetadata(kept.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        val list = Robolectric.buildActivity(NoiseDetectRecordActivity::class.java, shadowOf(meter).nextStartedActivity)
            .setup().get().binding.rcyView
        // A RecyclerView creates its rows only during measure and layout, so an exact 480 by 800
        // pass is forced before row 0 is read.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val row = list.getChildAt(0) as NoiseDetectRecordView
        assertEquals("00:03", row.findViewById<TextView>(R.id.tv_progress).text.toString())
        val play = row.findViewById<ImageView>(R.id.btn_play)
        // Each click on play swaps the button image, first to pause and then back to play.
        play.performClick()
        assertEquals(R.mipmap.component_noise_detect_record_pause_btn, shadowOf(play.drawable).createdFromResId)
        play.performClick()
        assertEquals(R.mipmap.component_noise_detect_record_play_btn, shadowOf(play.drawable).createdFromResId)
    }

    @Test
    fun eachMeasurementIsAddedToTheRecordsAndTheWidgetShowsTheLast() {
        // The two measurements differ tenfold in amplitude, 328 against 3277, which is 20 dB more.
        // Scaled by 1.5, that is 30 more shown: 90 then 120. The records keep the order they were
        // taken in.
        measure(widget(host, """{"bgColorStart":"#263238","bgColorEnd":"#37474F"}"""), 328)
        measure(widget(host, """{"bgColorStart":"#263238","bgColorEnd":"#37474F"}"""), 3277)
        assertEquals(listOf(90, 120), records().map { it.maxDb.toInt() })
        // The live data is pointed at the older record on purpose. Building a widget in style 1
        // must set it back to the last stored record, as the final assertion checks.
        JsonViewLiveData.noiseDetectLiveData.value = records().first()
        val again = widget<NoiseDetectionView>(host, """{"style":1}""")
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.tv_date).visibility)
        assertEquals(records().last(), JsonViewLiveData.noiseDetectLiveData.value)
    }

    @Test
    fun leavingTheMeterWhileMeasuringLetsGoOfTheMicrophone() {
        widget<NoiseDetectionView>(host, """{"bgColorStart":"#263238","bgColorEnd":"#37474F"}""").performClick()
        val controller = Robolectric.buildActivity(NoiseDetectActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        shadowOf(app).grantPermissions(StringDecoder.huren(""))
        microphone(328)
        controller.get().binding.btnDetect.performClick()
        waitFor("a level") { controller.get().binding.dashboardView.value > 0 }
        // Back is pressed mid-measurement, then the lifecycle is ended as the system would end it.
        controller.get().binding.btnBack.performClick()
        controller.pause().stop().destroy()
        // VoiceDetectUtil is an object whose recorders are private fields, read by reflection. The
        // MediaRecorder must be released and the AudioRecord uninitialized.
        val recorder = ReflectUtils.reflect(VoiceDetectUtil).field("mediaRecord").get<MediaRecorder>()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).state)
        val microphone = ReflectUtils.reflect(VoiceDetectUtil).field("audioRecord").get<AudioRecord>()
        assertEquals(AudioRecord.STATE_UNINITIALIZED, microphone.state)
    }

    @Test
    fun decibelsAreTheLevelAgainstTheHearingThresholdAndSilenceHasNone() {
        // Four samples at full scale with alternating sign: 32767, -32767, 32767, -32767, eight
        // bytes in all.
        val fullScale = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(Short.MAX_VALUE).putShort(Short.MIN_VALUE.plus(1).toShort()).putShort(Short.MAX_VALUE).putShort(-32767).array()
        // A full-scale signal comes out at exactly 100 dB.
        assertEquals(100.0, VoiceDetectUtil.calculateDecibel(fullScale, 8), 1e-9)
        // Eight zero bytes have no level, and the logarithm of zero gives negative infinity.
        assertEquals(Double.NEGATIVE_INFINITY, VoiceDetectUtil.calculateDecibel(ByteArray(8), 8), 0.0)
    }

    /**
     * Reads the views the shadow window manager holds for the host and takes the one FloatView;
     * this fails if none is shown or if several are.
     */
    private fun shown(): FloatView =
        Shadow.extract<ShadowWindowManagerImpl>(host.getSystemService(Context.WINDOW_SERVICE)).views.filterIsInstance<FloatView>().single()

    /**
     * Joins the six digit cells into HHMMSS, for example "235958".
     */
    private fun FloatView.digits() = listOf(binding.number1, binding.number2, binding.number3, binding.number4,
        binding.number5, binding.number6).joinToString("") { it.tvNumber.text }

    @Test
    fun floatingClockShowsTheTimeInItsStyleAndIsDragged() {
        // Style 2 of the view model's list; type 0 is the clock, while the countdown test below
        // uses type 1.
        val style = FloatWindowViewmodel().styleList[2]
        FloatingWindowView.floatData = style
        FloatingWindowView.type = 0
        val hhmm = { c: Calendar -> "%02d%02d".format(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)) }
        val before = hhmm(Calendar.getInstance())
        // ServiceHost answers the StringDecoder name with the window manager, so show can add the
        // window.
        FloatingWindowView.show(ServiceHost(host, Context.WINDOW_SERVICE))
        idle()
        val clock = shown()
        // the minute may turn while the clock starts (its first tick comes at once)
        val after = hhmm(Calendar.getInstance().apply { add(Calendar.SECOND, 1) })
        // The first four digits are HHMM and must match the minute read before or just after the
        // clock started.
        assertTrue(clock.digits().substring(0, 4) in setOf(before, after))
        assertEquals(android.graphics.Color.parseColor(style.textColor), clock.binding.number1.tvNumber.currentTextColor)
        val second = clock.digits().takeLast(2).toInt()
        idleFor(1)
        // Taking both sides modulo 60 lets second 59 roll over to 00.
        assertEquals((second + 1) % 60, clock.digits().takeLast(2).toInt() % 60)

        val t = SystemClock.uptimeMillis()
        // A press at (10, 10) and a move to (40, 60) drag by (30, 50), and the window, which
        // starts at (0, 0), ends up at that offset.
        clock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        clock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40f, 60f, 0))
        val params = clock.layoutParams as WindowManager.LayoutParams
        assertEquals(30 to 50, params.x to params.y)
    }

    @Test
    fun floatingClockTurnsToZeroAtMidnight() {
        val zone = TimeZone.getDefault()
        // Milliseconds in one day.
        val day = 24 * 3600_000L
        // A zone in which it is now 23:59:58.
        val offset = (86398_000L - System.currentTimeMillis() % day + day) % day
        // Offsets of half a day or more are shifted down a day to stay within ±12 hours:
        // 50,398,000 becomes -36,002,000, and 10:00:00 UTC plus that offset is 23:59:58.
        TimeZone.setDefault(SimpleTimeZone((if (offset >= day / 2) offset - day else offset).toInt(), "late"))
        try {
            FloatingWindowView.floatData = FloatWindowViewmodel().styleList[0]
            FloatingWindowView.type = 0
            FloatingWindowView.show(ServiceHost(host, Context.WINDOW_SERVICE))
            idle()
            assertEquals("2359", shown().digits().take(4))
            // Three seconds carry 23:59:58 past midnight to 00:00:01, so the hours and minutes
            // read 0000.
            idleFor(3)
            assertEquals("0000", shown().digits().take(4))
        } finally {
            // The default zone is process-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aClosedFloatingClockStopsAndOneShownAgainKeepsItsPace() {
        FloatingWindowView.floatData = FloatWindowViewmodel().styleList[0]
        FloatingWindowView.type = 0
        FloatingWindowView.show(ServiceHost(host, Context.WINDOW_SERVICE))
        idle()
        val first = shown()
        val windows = host.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = first.layoutParams
        // Detaching the view must stop its ticks: the digits read before and after two seconds of
        // looper time have to be equal.
        windows.removeViewImmediate(first)
        val stopped = first.digits()
        idleFor(2)
        val closed = first.digits()
        // The same view and params are attached again, and from then on it must advance exactly
        // one second per second.
        windows.addView(first, params)
        assertEquals(stopped, closed)
        idle()
        val second = first.digits().takeLast(2).toInt()
        idleFor(1)
        assertEquals((second + 1) % 60, first.digits().takeLast(2).toInt())
    }

    @Test
    fun resizingTheFloatingWindowKeepsTheHeightItWasShownWith() {
        FloatingWindowView.floatData = FloatWindowViewmodel().styleList[0]
        FloatingWindowView.type = 0
        // size, mWidth and mHeight are static inputs to show; with 1.5, 300 and 600, the window is
        // shown 400 high.
        FloatingWindowView.size = 1.5f
        FloatingWindowView.mWidth = 300
        FloatingWindowView.mHeight = 600
        try {
            FloatingWindowView.show(ServiceHost(host, Context.WINDOW_SERVICE))
            idle()
            val params = shown().layoutParams as WindowManager.LayoutParams
            assertEquals(400, params.height)
            FloatingWindowView.mWidth = 450
            // updateWH is private and is called by reflection. It takes the new width of 450 but
            // keeps the height of 400 it was shown with.
            ReflectUtils.reflect(FloatingWindowView.Companion).method("updateWH")
            assertEquals(450 to 400, params.width to params.height)
        } finally {
            // size is static, so it is put back to 1.0 for later tests.
            FloatingWindowView.size = 1.0f
        }
    }

    @Test
    fun countdownRunsToThePickedEndInTheWidgetAndTheFloatingWindow() {
        // The configurator view is built without being attached, and idle lets its setup tasks
        // run.
        val view = widget<FloatingWindowView>(host, "{}", attach = false).also { idle() }
        val end = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2); add(Calendar.SECOND, 30) }
        // Invoking the action with a picked end starts the countdown and fills startList with
        // hours, minutes and seconds left.
        DateSelectAction(view)(pick(end))
        val left = FloatingWindowView.startList.toList()
        assertEquals(2L, left[0])
        assertEquals("%02d:%02d:%02d".format(left[0], left[1], left[2]), view.binding.floatingTime.text.toString())
        val total = left[0] * 3600 + left[1] * 60 + left[2]
        // The test waits for the text to change, which must mean exactly one second has gone from
        // the total.
        waitFor("a tick") { view.binding.floatingTime.text.toString() != "%02d:%02d:%02d".format(left[0], left[1], left[2]) }
        val ticked = FloatingWindowView.startList.let { it[0] * 3600 + it[1] * 60 + it[2] }
        assertEquals(total - 1, ticked)
        assertEquals(view.binding.floatingTime.text.toString().replace(":", ""),
            listOf(view.binding.number1, view.binding.number2, view.binding.number3, view.binding.number4,
                view.binding.number5, view.binding.number6).joinToString("") { it.tvNumber.text })

        FloatingWindowView.floatData = FloatWindowViewmodel().styleList[0]
        // Type 1 shows the countdown. It reads the same static startList, so the floating window
        // carries on from the widget's count, at most one tick behind.
        FloatingWindowView.type = 1
        FloatingWindowView.show(ServiceHost(host, Context.WINDOW_SERVICE))
        idle()
        // Splits HHMMSS into pairs and converts them to seconds left.
        fun shownLeft() = shown().digits().chunked(2).map { it.toLong() }.let { it[0] * 3600 + it[1] * 60 + it[2] }
        val first = shownLeft()
        assertTrue(ticked - first in 0..1)
        idleFor(1)
        assertEquals(first - 1, shownLeft())
        view.onDestroy()
    }

    /**
     * Builds the picker's result as strings. Calendar months start at 0, hence the +1.
     */
    private fun pick(at: Calendar) = DateYMDHMPickDialog.DateInfo(
        at.get(Calendar.YEAR).toString(), (at.get(Calendar.MONTH) + 1).toString(), at.get(Calendar.DAY_OF_MONTH).toString(),
        at.get(Calendar.HOUR_OF_DAY).toString(), at.get(Calendar.MINUTE).toString(), at.get(Calendar.SECOND).toString()
    )

    @Test
    fun anEndThatHasPassedLeavesNoCountdown() {
        val view = widget<FloatingWindowView>(host, "{}", attach = false).also { idle() }
        // An end five minutes in the past leaves startList empty and isStart false.
        DateSelectAction(view)(pick(Calendar.getInstance().apply { add(Calendar.MINUTE, -5) }))
        assertTrue(FloatingWindowView.startList.isEmpty())
        assertEquals(false, view.isStart)
        view.onDestroy()
    }

    @Test
    fun anEndWholeMinutesAwayIsCountedDown() {
        val view = widget<FloatingWindowView>(host, "{}", attach = false).also { idle() }
        // The picker keeps whole seconds: an hour and a second from now leaves an hour, not yet a second less.
        DateSelectAction(view)(pick(Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1); add(Calendar.SECOND, 1) }))
        val left = FloatingWindowView.startList.toList()
        assertEquals(3, left.size)
        // The total is allowed a second either side of 3600 to absorb the time between picking and
        // reading.
        assertTrue(left[0] * 3600 + left[1] * 60 + left[2] in 3599L..3601L)
        assertEquals(true, view.isStart)
        view.onDestroy()
    }

    /** The accessibility service as the system runs it once the user has switched it on. */
    private fun accessibility() = Robolectric.setupService(ClickAccessibilityService::class.java)
        .also { ReflectUtils.reflect(it).method("onServiceConnected") }

    /** Its context gives [service] under the name that the code asks for (hidden here, so ""). */
    private fun ClickAccessibilityService.gives(service: String) = apply {
        // Registers on the service's base context the service named by service, under the
        // StringDecoder name, replacing whichever one a previous call set.
        Shadow.extract<ShadowContextImpl>(baseContext).setSystemService(StringDecoder.huren(""), getSystemService(service))
    }

    /**
     * The ScreenRecordConfigView overlays held by the window manager of the given context.
     */
    private fun overlay(context: Context) =
        Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE)).views.filterIsInstance<ScreenRecordConfigView>()

    @Test
    fun screenRecordingAsksConsentThenRecordsFromTheOverlayAndKeepsTheList() {
        // Each step asks for its service under a name hidden as "": the host is told, step by step, which one is meant.
        val service = accessibility()
        val controller = Robolectric.buildActivity(ScreenRecordPermissionActivity::class.java)
        val screen = controller.get()
        // The media projection service is registered under the StringDecoder name before setup,
        // because the consent request is started during creation.
        Shadow.extract<ShadowContextImpl>(screen.baseContext)
            .setSystemService(StringDecoder.huren(""), screen.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
        controller.setup()
        val consent = shadowOf(screen).nextStartedActivityForResult
        val granted = Intent()
        // The overlay is shown through the accessibility service's context, so that context must
        // answer the name with the window manager before the result arrives.
        service.gives(Context.WINDOW_SERVICE)
        // RESULT_OK starts ScreenRecordService, hands the very same granted intent to
        // ScreenRecordUtils, and finishes the activity.
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, granted)
        assertEquals(ScreenRecordService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(ScreenRecordUtils.data === granted)
        assertTrue(screen.isFinishing)
        idle()
        val bar = ComponentViewScreenRecordConfigBinding.bind(overlay(service).single().getChildAt(0))
        // The recorder asks the same context under the same name, now for media projection, so the
        // mapping is switched before start.
        service.gives(Context.MEDIA_PROJECTION_SERVICE)
        bar.btnStart.performClick()
        val recorder = shadowOf(ReflectUtils.reflect(ScreenRecordUtils).field("mediaRecorder").get<MediaRecorder>())
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        assertEquals(MediaRecorder.VideoSource.SURFACE, recorder.videoSource)
        assertEquals(ScreenRecordUtils.getSaveFilePath(), recorder.outputPath)
        assertEquals(View.VISIBLE, bar.btnStop.visibility)
        // Two one-second steps move the overlay timer to 00:00:02.
        repeat(2) { idleFor(1) }
        assertEquals("00:00:02", bar.tvTime.text.toString())

        bar.btnStop.performClick()
        idle()
        // Stopping resets the recorder, removes the overlay and stores an empty JSON list under
        // the StringDecoder key.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, recorder.state)
        assertTrue(overlay(service).isEmpty())
        assertEquals("[]", KVUtil.getInstance(app).getString(StringDecoder.huren(""), ""))
        // No reset recorder is kept for a second stop to stop (on a device that throws IllegalStateException).
        assertEquals(null, ReflectUtils.reflect(ScreenRecordUtils).field("mediaRecorder").get<MediaRecorder?>())
        // A second stop comes after the recorder field is null, and it must return without
        // throwing.
        ScreenRecordUtils.stopRecording()
    }

    @Test
    fun captureServiceRunsInTheForegroundForMediaProjection() {
        // A start with flags 0 and startId 1, whose extra carries an Intent under the
        // StringDecoder key.
        val service = Robolectric.buildService(ScreenRecordService::class.java, Intent().putExtra(StringDecoder.huren(""), Intent()))
            .create().startCommand(0, 1).get()
        // The service must call startForeground with notification id 1, declared as the media
        // projection type.
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION, service.foregroundServiceType)
    }

    @Test
    fun hiddenNamesStopTheJobsWhereTheyAreRead() {
        // The floating window's configurator colours its clock button with a hidden default colour in onCreate.
        assertThrows(StringIndexOutOfBoundsException::class.java) { widget<FloatingWindowView>(host, """{"themeColor":"#1E88E5"}""") }
        // Without colours in its data, the meter falls back on hidden ones.
        val intent = Intent(app, NoiseDetectActivity::class.java).putExtra(StringDecoder.huren(""), NoiseDetectViewData())
        assertThrows(StringIndexOutOfBoundsException::class.java) { Robolectric.buildActivity(NoiseDetectActivity::class.java, intent).setup() }
        // A record whose length the media store can't tell falls back on a hidden number.
        val row = NoiseDetectRecordView(host).apply { setData(VoiceRecordInfo("", 1.0, 1.0, 1.0, "/none.3gp", 0)) }
        // The row reads its record's length when attached to the window, so the exception comes
        // from addView, not from setData.
        assertThrows(NumberFormatException::class.java) { host.findViewById<ViewGroup>(android.R.id.content)!!.addView(row) }
        // So does one whose file was deleted, which the media store can't open.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("/deleted.3gp"), IllegalArgumentException())
        val gone = NoiseDetectRecordView(host).apply { setData(VoiceRecordInfo("", 1.0, 1.0, 1.0, "/deleted.3gp", 0)) }
        assertThrows(NumberFormatException::class.java) { host.findViewById<ViewGroup>(android.R.id.content)!!.addView(gone) }
        // The overlay and the recorder ask the accessibility service's context for their services under one name.
        val service = accessibility().gives(Context.WINDOW_SERVICE)
        ScreenRecordConfigView.show(service)
        idle()
        val start = ComponentViewScreenRecordConfigBinding.bind(overlay(service).single().getChildAt(0)).btnStart
        // The context answers that name with the window manager, not media projection, so the
        // start click fails on the cast.
        assertThrows(ClassCastException::class.java) { start.performClick() }
        ScreenRecordConfigView.hide()
    }
}
