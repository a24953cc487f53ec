/*
 * Drives the red-packet features under Robolectric: the assistant page and its on/off flag in
 * MMKV, the notification listener's vibration alert, the cover chooser and preview activities, and
 * the record ledger widget. Each test builds its host through the shared launch, launcher, addPage
 * and widget helpers, clicks views directly, and then drains the paused main looper with idle so
 * posted work has run before it asserts. The single hidden value is used as every MMKV key, extra
 * key, intent action, permission and service name here, so all of those matches are on one string.
 * serve maps a system service onto a component's base context, and the first test calls it after
 * create but before start, so the mapping is in place when the page first resumes.
 */
package com.torrerix.component.redbag

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.Process
import android.os.Vibrator
import android.provider.MediaStore
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.torrerix.component.R
import com.torrerix.component.activity.RedBagNowActivity
import com.torrerix.component.activity.RedBagTheLast
import com.torrerix.component.addPage
import com.torrerix.component.data.BackgroundData
import com.torrerix.component.data.ChouQianBaseData
import com.torrerix.component.dialog.RedPckRecordDialog
import com.torrerix.component.fragment.MineRedBagFragment
import com.torrerix.component.launch
import com.torrerix.component.launcher
import com.torrerix.component.service.NotificationManagerService
import com.torrerix.component.view.RedBagChoosView
import com.torrerix.component.view.RedBagSaysView
import com.torrerix.component.view.RedPckRecordView
import com.torrerix.component.widget
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class RedBagJobsTest {
    /**
     * The Robolectric application, used for system services, component names and permission
     * grants.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val hidden = StringDecoder.huren("")

    /** A device gives the service the code asks for: its name is hidden here (""), so the test maps it. */
    private fun serve(ctx: Context, service: Any) =
        Shadow.extract<ShadowContextImpl>((ctx as android.content.ContextWrapper).baseContext).setSystemService(hidden, service)

    /**
     * Runs every task already due on the main looper without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looks up the holder already bound at position, which throws if that row is not laid out,
     * then clicks the whole row or its child with id and drains the looper.
     */
    private fun RecyclerView.tap(position: Int, id: Int? = null) {
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) item else item.findViewById(id)).performClick()
        idle()
    }

    @Test
    fun assistantPageFollowsNotificationAccessAndKeepsItsSwitch() {
        // A white-to-red gradient is serialized to JSON and URL-encoded after "?=" in a page URL
        // that names the fragment class.
        val bg = Gson().toJson(BackgroundData(bgColorStart = "#FFFFFF", bgColorEnd = "#C62828"))
        val url = "page://${MineRedBagFragment::class.java.name}?=" + URLEncoder.encode(bg, "UTF-8")
        // Only create runs here, so serve can install the manager before start and resume.
        val controller = launcher(url).create()
        val activity = controller.get()
        val manager = context.getSystemService(NotificationManager::class.java)
        serve(activity, manager)
        controller.start().resume().visible()
        idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MineRedBagFragment>().single()
        assertTrue(page.binding.root.background is GradientDrawable)
        // Reading false against a default of true shows the flag was stored as false while
        // listener access is absent.
        assertFalse(MMKV.defaultMMKV().decodeBool(hidden, true))

        // Without access, the click starts an activity whose action is the hidden value and leaves
        // the flag false.
        page.binding.btn.performClick()
        assertEquals(hidden, shadowOf(activity).nextStartedActivity.action)
        assertFalse(MMKV.defaultMMKV().decodeBool(hidden, true))

        // Granting listener access to NotificationManagerService and cycling pause/resume makes
        // the page store true.
        shadowOf(manager).setNotificationListenerAccessGranted(ComponentName(context, NotificationManagerService::class.java), true)
        controller.pause().resume()
        assertTrue(MMKV.defaultMMKV().decodeBool(hidden, false))
        // With access granted, the click flips the flag back to false and starts no activity.
        page.binding.btn.performClick()
        assertFalse(MMKV.defaultMMKV().decodeBool(hidden, true))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun saysWidgetShowsTheAssistantInItsPageWithTheWidgetsBackground() {
        val activity = launch()
        serve(activity, context.getSystemService(NotificationManager::class.java))
        // The page is added first so widget can place the view inside it.
        val page = activity.addPage()
        val view = widget<RedBagSaysView>(activity, """{"bgColorStart":"#FFFFFF","bgColorEnd":"#C62828"}""", page = page)
        val assistant = page.childFragmentManager.fragments.single() as MineRedBagFragment
        // The assistant's root view sits directly in the widget's container, which carries the
        // widget view's id.
        assertEquals(view.id, (assistant.requireView().parent as View).id)
        assertTrue(assistant.binding.root.background is GradientDrawable)
    }

    @Test
    fun listenerAlertsOnAPostedNotificationOnlyWhileTheAssistantIsOn() {
        // The service is created but not bound, and notifications are passed to
        // onNotificationPosted directly.
        val service = Robolectric.buildService(NotificationManagerService::class.java).create().get()
        val vibrator = context.getSystemService(Vibrator::class.java)
        serve(service, vibrator)
        val notification = Notification.Builder(context, "c").setContentTitle("t").setContentText("x").build()
        val posted = StatusBarNotification("p", "p", 1, null, 0, 0, notification, Process.myUserHandle(), null, 0L)

        // With the flag false, a posted notification causes no vibration.
        MMKV.defaultMMKV().encode(hidden, false)
        service.onNotificationPosted(posted)
        assertFalse(shadowOf(vibrator).isVibrating)

        // With the flag true, the same notification vibrates for 1000 ms.
        MMKV.defaultMMKV().encode(hidden, true)
        service.onNotificationPosted(posted)
        assertTrue(shadowOf(vibrator).isVibrating)
        assertEquals(1000L, shadowOf(vibrator).milliseconds)
        // Advancing three seconds runs any delayed tasks posted during the alert.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
    }

    @Test
    fun coverChooserOpensTheChosenCoverAndTheFinalPage() {
        val host = launch()
        // The second argument lists two covers, one page each.
        val view = widget<RedBagChoosView>(host, """{"themeColor":"#C62828"}""", """[{"string":"cover-a"},{"string":"cover-b"}]""")
        val btn = view.findViewById<TextView>(R.id.btn)
        // themeColor "#C62828" becomes the opaque ARGB value 0xFFC62828 as the button's solid
        // color.
        assertEquals(0xFFC62828.toInt(), (btn.background as ColorDrawable).color)
        btn.performClick()
        val last = shadowOf(host).nextStartedActivity
        assertEquals(RedBagTheLast::class.java.name, last.component!!.className)
        // Only themeColor is set in the expected data; every other field stays at its default.
        assertEquals(ChouQianBaseData(themeColor = "#C62828"), last.getSerializableExtra(hidden))

        // After a jump to item 1 with no animation, row 1 of ViewPager2's inner RecyclerView
        // (child 0) is bound and can be tapped.
        val pager = view.findViewById<ViewPager2>(R.id.viewPager22)
        assertEquals(2, pager.adapter!!.itemCount)
        pager.setCurrentItem(1, false)
        idle()
        (pager.getChildAt(0) as RecyclerView).tap(1)
        val now = shadowOf(host).nextStartedActivity
        assertEquals(RedBagNowActivity::class.java.name, now.component!!.className)
        // every extra's key is hidden (""), so the cover url put last takes the theme's place
        assertEquals("cover-b", now.getStringExtra(hidden))
    }

    @Test
    fun coverPreviewSavesThePictureAndOpensTheFinalPage() {
        // A gradient background plus a theme color, checked below on the root and the round
        // button.
        val data = ChouQianBaseData(bgColorStart = "#FFFFFF", bgColorEnd = "#FFCDD2", themeColor = "#C62828")
        val intent = Intent(context, RedBagNowActivity::class.java).putExtra(hidden, data)
        val preview = Robolectric.buildActivity(RedBagNowActivity::class.java, intent).setup().get()
        assertTrue(preview.binding.root.background is GradientDrawable)
        assertEquals(0xFFC62828.toInt(), (preview.binding.round.background as ColorDrawable).color)

        // The hidden permission is granted so the save path runs.
        shadowOf(context).grantPermissions(hidden)
        val gallery = shadowOf(preview.contentResolver)
        val png = ByteArrayOutputStream()
        // Bytes written to the first inserted image URI, id 1, collect in png.
        gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), png)
        preview.binding.roundTextView7.performClick()
        assertEquals("image/png", gallery.insertStatements.single().contentValues.getAsString("mime_type"))
        // A PNG file starts with byte 0x89 followed by ASCII "PNG", so bytes 1 to 3 confirm the
        // encoding.
        assertEquals("PNG", String(png.toByteArray(), 1, 3))
        assertEquals(1, ShadowToast.shownToastCount())

        // The round button forwards the same data object to the final page.
        preview.binding.round.performClick()
        val next = shadowOf(preview).nextStartedActivity
        assertEquals(data, next.getSerializableExtra(hidden))
        val last = Robolectric.buildActivity(RedBagTheLast::class.java, next).setup().get()
        assertTrue(last.binding.root.background is GradientDrawable)
        // Clicking the image finishes the final page.
        last.binding.image.performClick()
        assertTrue(last.isFinishing)
    }

    @Test
    fun ledgerAddsNumberRowsTotalsDeletesAndKeepsThemUnderItsId() {
        val host = launch()
        // Records are saved under the configured id "7".
        val ledger = widget<RedPckRecordView>(host, """{"id":"7","themeColor":"#C62828"}""")
        // Opens the dialog through addRecord, fills in name and amount, confirms and drains, then
        // returns the dialog so the caller can check whether it stayed open.
        fun add(name: String, money: String): RedPckRecordDialog {
            ledger.binding.addRecord.performClick()
            val dialog = ShadowDialog.getLatestDialog() as RedPckRecordDialog
            dialog.binding.recordName.setText(name)
            dialog.binding.recordMoney.setText(money)
            dialog.binding.recordConfirm.performClick()
            idle()
            return dialog
        }
        // A non-numeric amount keeps the dialog open and adds no row.
        assertTrue(add("A", "abc").isShowing)
        assertEquals(0, ledger.adapter.data.size)
        // 12.50 + 7.5 = 20.00, shown with two decimals.
        assertFalse(add("A", "12.50").isShowing)
        add("B", "7.5")
        assertEquals(listOf("A", "B"), ledger.adapter.data.map { it.name })
        assertEquals("20.00", ledger.binding.totalMoney.text.toString())

        // Deleting row 0 removes A, and the total then reads "7.5", which is B's amount as it was
        // typed.
        ledger.binding.recycler.tap(0, R.id.item_delete)
        assertEquals("7.5", ledger.binding.totalMoney.text.toString())
        // A fresh widget with id 7 reloads only B, while id 8 starts empty, so stored records are
        // kept apart by id.
        assertEquals(listOf("B"), widget<RedPckRecordView>(host, """{"id":"7","themeColor":"#C62828"}""").adapter.data.map { it.name })
        assertEquals(0, widget<RedPckRecordView>(host, """{"id":"8","themeColor":"#C62828"}""").adapter.data.size)
    }
}
