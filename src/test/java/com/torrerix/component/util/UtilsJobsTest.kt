/*
 * Checks the utility layer: date and time counting and formatting, the month grid, size, colour
 * and rounding helpers, JSON backgrounds, bitmap saving and scaling, charset detection, file
 * copying, permission gating, EventBus and ExoPlayer. Robolectric supplies the application,
 * resources and a paused main looper that tests idle by hand. Permission tests answer each request
 * by handing a result intent back to the activity, as the system would. Timestamps come from at(),
 * in the default time zone, so they compare directly with the helpers' output.
 */
package com.torrerix.component.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.Player
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.PermissionRequestDialog
import com.torrerix.component.util.Ding.DateUtils
import com.torrerix.component.util.NumberUtils.roundTo
import com.torrerix.component.launcher
import com.torrerix.component.waitFor
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.google.android.exoplayer2.SimpleExoPlayer
import org.greenrobot.eventbus.EventBus
import unnamed.FileUtils
import com.google.android.exoplayer2.MediaItem
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.time.LocalDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class UtilsJobsTest {
    /**
     * The Robolectric application, used as context and for the cache directory.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun at(y: Int, m: Int, d: Int, h: Int = 0) =
        Calendar.getInstance().apply { clear(); set(y, m - 1, d, h, 0) }.timeInMillis

    @Test
    fun dateUtilsWeekAndMonthHelpers() {
        // 1 September 2024 is a Sunday, day 7 of an ISO week.
        assertEquals(7, DateUtils.getFirstDayOfWeek(2024, 9))
        // The first of October 2024 falls on a Tuesday, day 2.
        assertEquals(2, DateUtils.getFirstDayOfWeek(2024, 10))
        // This result depends on today, so the expected values are worked out from
        // LocalDate.now().
        val walk = DateUtils.getDateTimeAndMonth()
        val today = LocalDate.now()
        assertEquals(today.withDayOfMonth(1).dayOfWeek.value, walk.dayOfWeek)
        // Five months ending with the current one, oldest first.
        assertEquals((4 downTo 0).map { today.minusMonths(it.toLong()).monthValue }, walk.previousMonths)
        // Only the gap is counted, unlike OtherUtils: the 1st to the 10th gives 9, and unpadded
        // months and days are accepted.
        assertEquals(9, DateUtils.getStartTimeAndEndTime("2024.3.1", "2024.3.10"))
    }

    @Test
    fun dayCountsFollowTheCalendarsMonths() {
        // 2023 is not a leap year, so 28 February to 2 March is 2 days.
        assertEquals(2, DateUtils.getStartTimeAndEndTime("2023.2.28", "2023.3.2"))
        // 2024 has 29 February, so the year counts 366.
        assertEquals(366, DateUtils.getStartTimeAndEndTime("2024.1.1", "2025.1.1"))
        val later = LocalDate.now().plusDays(100)
        // The target date is built unpadded, the same form the helper parses.
        assertEquals(100, DateUtils.getDateFromNow("${later.year}.${later.monthValue}.${later.dayOfMonth}"))
    }

    @Test
    fun timeFormatsAndDayCounts() {
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds.
        assertEquals("01:02:05", TimeFormatUtils.secondsFormatTimeToHMS(3725))
        // 125999 ms drops its fraction to 125 seconds, shown as 2:05.
        assertEquals("02:05", TimeFormatUtils.millisFormatTime(125_999))
        // a sleep over midnight
        assertEquals("01:30:00", TimeFormatUtils.getTimeBetweenHMS("23:30:0", "1:0:0"))
        // The round trip reads "2024111" as 11 January.
        assertEquals(Triple(2024, 1, 11), TimeFormatUtils.timestampFormatTimeToYMD(TimeFormatUtils.ymdFormatToTimestamp("2024111")))
        // The time of day is dropped: 17:00 becomes that day's midnight.
        assertEquals(at(2024, 3, 5), CalendarUtil.getFormatTimestamp(at(2024, 3, 5, 17)))
        // A 9:00 start against a midnight end 280 days on still gives 280, so the hours don't cost
        // a day.
        assertEquals(280, TimeFormatUtils.getDaysBetweenFromStamp(at(2024, 1, 1, 9), at(2024, 1, 1) + 280 * 86_400_000L))
        // A moment already in the past gives three zeros.
        assertEquals(mutableListOf(0L, 0L, 0L), TimeFormatUtils.calculateTimeDifferenceLegacy("2000-01-01-00:00:00"))
        // setCalendarTimeMillis sets the state that yearMonthDay and hourAndMinute read, so it
        // must be called first.
        TimeFormatUtils.setCalendarTimeMillis(at(2024, 2, 29, 13))
        assertEquals(Triple(2024, 2, 29), TimeFormatUtils.yearMonthDay)
        assertEquals(13, TimeFormatUtils.hourAndMinute.first)
    }

    @Test
    fun monthGridHasWholeWeeksWithOtherMonthsGrey() {
        // February 2024 fills five weeks, 35 cells.
        val grid = CalendarUtil.initCalendarList(2024, 2)
        assertEquals(35, grid.size)
        // Four January days lead in, so 1 February, a Thursday, sits in the fifth column and weeks
        // begin on Sunday.
        assertEquals(listOf(28, 29, 30, 31), grid.take(4).map { it.day })
        assertTrue(grid.take(4).all { it.isGrey } && grid.last().isGrey)
        assertEquals(at(2024, 2, 1), grid[4].date)
        // The 29 February days are the only cells not grey, leaving 2 grey March days at the end.
        assertEquals(29, grid.count { !it.isGrey })
    }

    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sizeColourAndNumberHelpers() {
        // SizeUtils needs the context before dp2px; at xhdpi the density is 2, so 12 dp is 24 px.
        SizeUtils.setApplicationContext(app)
        assertEquals(24, SizeUtils.dp2px(12f))
        // NATIVE graphics mode makes drawing produce real pixels, so the tint can be read back
        // from a bitmap.
        val tinted = ColorUtil.getColorDrawable(ColorDrawable(Color.WHITE), Color.RED)!!
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        tinted.setBounds(0, 0, 1, 1)
        tinted.draw(android.graphics.Canvas(bitmap))
        assertEquals(Color.RED, bitmap.getPixel(0, 0))
        // The double 1.005 is stored just below 1.005, so getting 1.01 means rounding follows the
        // decimal digits.
        assertEquals(2.35f, 2.345f.roundTo(2))
        assertEquals(1.01, 1.005.roundTo(2), 0.0)
    }

    @Test
    fun jsonBackgroundIsTheGradientWhenThereIsNoImage() {
        val view = View(app)
        // No image is set, so the background is built from the two colours.
        JsonBaseUtils.setBackGround(BaseJsonViewData().apply { bgColorStart = "#FF0000"; bgColorEnd = "#0000FF" }, view)
        val gradient = view.background as GradientDrawable
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, gradient.orientation)
        assertArrayEquals(intArrayOf(Color.RED, Color.BLUE), gradient.colors)
    }

    @Test
    fun bitmapIsSavedAndSharedThroughTheFileProvider() {
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // The bitmap is written to a file and a content uri under the package-name authority is
        // returned for sharing.
        val uri = BitmapUtil.bitmapToUri(app, bitmap)!!
        assertEquals(app.packageName, uri.authority)
        // The provider gives the file's display name, which the test joins to the cache directory
        // to read the bytes.
        val name = app.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
        }
        val shared = BitmapFactory.decodeFile(File(app.cacheDir, name).path)
        assertEquals(4, shared.width)
        assertEquals(3, shared.height)
    }

    @Test
    fun aPortraitPictureIsScaledTo360HighKeepingItsShape() {
        // The height is set to 360 and the width scaled by the same 0.9, giving 180.
        val scaled = BitmapUtil.createBitmap(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888))
        assertEquals(listOf(180, 360), listOf(scaled.width, scaled.height))
    }

    @Test
    fun utf8FileWithACharacterAcrossTheSampleEndReadsAsUtf8() {
        // 8191 one-byte characters put the two-byte é at byte offsets 8191 and 8192, across an
        // 8192-byte boundary, followed by a three-byte 中.
        val text = "a".repeat(8191) + "\u00e9\u4e2d" + "b".repeat(100)
        val uri = Uri.fromFile(File(app.cacheDir, "long.txt").apply { writeText(text) })
        // first holds the verdict; the check must not call the file non-UTF-8 because of the split
        // character.
        assertTrue(CharsetUtils.isUtf8(app.contentResolver, uri).first)
        assertEquals(text, CharsetUtils.readAsUtf8(app.contentResolver, uri))
    }

    @Test
    fun copyFileCopiesAndClosesBothFiles() {
        val source = File(app.cacheDir, "source.txt").apply { writeText("copy me") }
        // Counts this process's open descriptors; ten copies that left both streams open would add
        // twenty, so fewer than ten extra shows they are closed.
        val open = { File("/proc/self/fd").list()!!.size }
        val before = open()
        repeat(10) { assertTrue(FileUtils.copyFile(source.path, File(app.cacheDir, "copy$it.txt").path)) }
        assertEquals("copy me", File(app.cacheDir, "copy9.txt").readText())
        assertTrue(open() < before + 10)
    }

    private fun answer(activity: FragmentActivity, granted: Boolean) {
        // Idling first lets the request launch, so the shadow has recorded it.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        // Granting in the shadow application makes later permission checks see the permission as
        // held.
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // as the system answers: as the result of the request's activity, which ends the request in flight
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(request.requestedPermissions.size) { result }))
        // Idling again runs the callbacks queued by the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun permissionGateRunsOnlyOnceGranted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var runs = 0
        PermissionUtil.requestPermission(activity, Manifest.permission.CAMERA, "tips") { runs++ }
        shadowOf(Looper.getMainLooper()).idle()
        // The request shows a PermissionRequestDialog, the only fragment, whose view holds the
        // tips text.
        val dialog = activity.supportFragmentManager.fragments.single() as PermissionRequestDialog
        assertEquals("tips", (dialog.view as TextView).text)
        assertEquals(0, runs)
        answer(activity, granted = true)
        assertEquals(1, runs)
        // Once answered, the dialog is removed.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        // once granted, no more asking
        PermissionUtil.requestPermission(activity, Manifest.permission.CAMERA, "tips") { runs++ }
        // The permission is already held, so the callback runs at once with no dialog and no
        // request.
        assertEquals(2, runs)
    }

    @Test
    fun permissionDeniedReachesTheListenerAndNotOnGranted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var rejected: List<String>? = null
        // This overload reports through a listener, and onAllow fails the test if reached.
        PermissionUtil.requestPermission(activity, Manifest.permission.RECORD_AUDIO, "tips",
            permissionListener = object : PermissionUtil.PermissionListener {
                override fun onAllow() = throw AssertionError("allowed")
                override fun onReject(notAllows: List<String>) { rejected = notAllows }
            })
        answer(activity, granted = false)
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), rejected)
        var runs = 0
        // The no-dialog variant asks straight away; a denial leaves the callback unrun.
        PermissionUtil.requestPermissionNoDialog(activity, Manifest.permission.RECORD_AUDIO, "tips") { runs++ }
        answer(activity, granted = false)
        assertEquals(0, runs)
    }

    @Test
    fun severalMissingPermissionsAreAskedInTurnAndTheCallbackRunsOnceAllAreGranted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var runs = 0
        PermissionUtil.requestPermission(activity, listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), "tips") { runs++ }
        // The two permissions are asked one at a time, each needing its own answer, and the
        // callback waits for the last.
        answer(activity, granted = true)
        assertEquals(0, runs)
        answer(activity, granted = true)
        assertEquals(1, runs)
        // without a dialog: one granted and the other denied runs nothing
        val location = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A grant for the first location permission and a denial for the second never reach the
        // callback.
        PermissionUtil.requestPermissionNoDialog(activity, location, "tips") { runs++ }
        answer(activity, granted = true)
        assertEquals(1, runs)
        answer(activity, granted = false)
        assertEquals(1, runs)
    }

    class Subscriber {
        val got = mutableListOf<String>()

        @Subscribe
        fun onMessageEvent(event: String) {
            got += event
        }
    }

    @Test
    fun eventPostedReachesTheSubscriberUntilItUnregisters() {
        val subscriber = Subscriber()
        EventBus.getDefault().register(subscriber)
        // Posting runs on the posting thread by default, so the subscriber has the event before
        // post returns.
        EventBus.getDefault().post("one")
        EventBus.getDefault().unregister(subscriber)
        // After unregister the event finds no subscriber, so only "one" is recorded.
        EventBus.getDefault().post("two")
        assertEquals(listOf("one"), subscriber.got)
    }

    @Test
    fun mediaItemPlaysThroughThePlayer() {
        // one second of 8 kHz 16-bit mono silence as a WAV file
        val pcm = 16_000
        val wav = ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN).apply {
            // RIFF size is 36 plus the data; a 16-byte fmt chunk follows.
            put("RIFF".toByteArray()); putInt(36 + pcm); put("WAVEfmt ".toByteArray()); putInt(16)
            // PCM format 1, one channel, 8000 samples per second, 16000 bytes per second, 2 bytes
            // per frame, 16 bits.
            putShort(1); putShort(1); putInt(8000); putInt(16_000); putShort(2); putShort(16)
            // The data chunk holds the 16000 bytes of zeros the buffer already contains.
            put("data".toByteArray()); putInt(pcm)
        }.array()
        val file = File(app.cacheDir, "tone.wav").apply { writeBytes(wav) }
        val player = SimpleExoPlayer.Builder(app).build()
        player.setMediaItem(MediaItem.fromUri(file.absolutePath))
        player.prepare()
        // Preparing loads off the main thread, so the test polls in 10 ms steps until the player
        // is ready.
        waitFor("the player", Duration.ofMillis(10)) { player.playbackState == Player.STATE_READY }
        assertEquals(Player.STATE_READY, player.playbackState)
        // 16000 bytes at 16000 bytes per second is 1000 ms.
        assertEquals(1000L, player.duration)
        player.setPlayWhenReady(true)
        // The player is already ready, so playback starts as soon as play-when-ready is set.
        assertTrue(player.isPlaying)
        player.release()
    }

    @Test
    fun imagePickerWithoutAnExplanationViewAsksForThePermission() {
        // The activity is only created here, because activity result callbacks must be registered
        // before it starts.
        val controller = launcher().create()
        val activity = controller.get()
        val button = View(activity)
        // Passing null for the explanation view; the button's click is what starts the picking.
        ImageSelectUtil.getSelectImage(activity, activity, button, "To pick a picture", null) {}
        // Starting and resuming after registration lets the button's request be launched.
        controller.start().resume()
        // the permission asked for is the hidden name, which Android rejects when it is asked for
        val stop = assertThrows(IllegalArgumentException::class.java) { button.performClick() }
        assertTrue(stop.message!!.contains("empty"))
    }
}
