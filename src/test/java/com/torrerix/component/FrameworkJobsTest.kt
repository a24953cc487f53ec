/*
 * Robolectric checks of the framework pieces the JSON widgets rely on: rounded and scrolling
 * views, a Glide background target, list layout, url routing to the tab activity, key-value
 * storage and network error callbacks. Widgets are built by reflection from a Context alone and
 * are never attached to a window. Each check therefore measures and lays out the view by hand
 * before reading any size-dependent result, such as an outline radius or a child's position.
 */
package com.torrerix.component

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import com.blankj.utilcode.util.ReflectUtils
import com.branevan.game.utils.util.KVUtil
import com.tencent.mmkv.MMKV
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.const_.JsonListType
import com.torrerix.component.data.BabyMainData
import com.torrerix.component.fragment.MineFragment
import com.torrerix.component.jsonview.helper.BackgroundTarget
import com.torrerix.component.net.NetUtil
import com.torrerix.component.netService.Response
import com.torrerix.component.view.JsonListView
import com.torrerix.component.view.RoundImageView
import com.torrerix.component.view.RoundTextView
import com.torrerix.component.view.ScrollTextView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class FrameworkJobsTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application instead of holding
     * one across tests.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** As JsonInflateHelper builds a widget: by reflection, with a Context. */
    private inline fun <reified T : View> widget(): T =
        ReflectUtils.reflect(T::class.java.name).newInstance(context).get<T>()

    private fun View.layoutAt(width: Int, height: Int) {
        // Both specs are EXACTLY, so the view ends up exactly width × height whatever its content.
        // Layout then places it at the origin, which is what size-dependent outlines and child
        // placement need.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    /**
     * Reads the radius the view's outline provider writes into a fresh Outline. The view must be
     * laid out first, since a circle's radius comes from its size.
     */
    private fun View.outlineRadius() = Outline().also { outlineProvider.getOutline(this, it) }.radius

    @Test
    fun roundWidgetsShowTheirTextAndColourInsideRoundedCorners() {
        val text = widget<RoundTextView>().apply {
            setText("Start")
            setBackgroundColor(Color.BLUE)
            setRadius(12)
            layoutAt(200, 80)
        }
        assertEquals("Start", text.text.toString())
        assertEquals(Color.BLUE, (text.background as ColorDrawable).color)
        // clipToOutline makes the view cut its background and content to the rounded outline
        // checked next.
        assertTrue(text.clipToOutline)
        assertEquals(12f, text.outlineRadius())

        val image = widget<RoundImageView>().apply {
            setCornerRadius(8)
            setCircle(true)
            layoutAt(100, 100)
        }
        // A circle's radius is half the side, so the 100 px square gives 50. This overrides the
        // corner radius of 8 until setCircle(false) restores it.
        assertEquals(50f, image.outlineRadius())
        image.setCircle(false)
        assertEquals(8f, image.outlineRadius())
    }

    @Test
    fun aClearedBackgroundLoadTakesItsImageOffTheView() {
        val view = View(context)
        val target = BackgroundTarget(view)
        // The transition is null, so the drawable is set at once and can be read back directly.
        target.onResourceReady(ColorDrawable(Color.RED), null)
        assertEquals(Color.RED, (view.background as ColorDrawable).color)
        target.onLoadCleared(null)
        // onLoadCleared must remove the background rather than keep showing the last image.
        assertNull(view.background)
    }

    @Test
    fun scrollTextViewHoldsItsTextInAScrollingView() {
        val view = widget<ScrollTextView>()
        view.textView.text = "line\n".repeat(50)
        view.layoutAt(200, 100)
        // Fifty lines are far taller than the 100 px the view gets, so the inner text view
        // outgrows its parent and there is room to scroll.
        assertTrue(view.textView.height > 100)
        view.scrollTo(0, 40)
        // scrollY lands exactly on 40 because 40 lies within the content's extra height.
        assertEquals(40, view.scrollY)
    }

    @Test
    fun jsonListViewLaysItsItemsOutByListTypeWithTheSpacing() {
        val list = widget<JsonListView>()
        // addView(child, width, height) gives each item layout params of 100 × 50.
        repeat(3) { list.addView(TextView(context).apply { text = "item $it" }, 100, 50) }
        list.setItemSpacing(20)
        list.layoutAt(250, 400)
        // The default type stacks items vertically. Each top steps by item height plus spacing, 50
        // + 20 = 70, giving 0, 70 and 140.
        assertEquals(listOf(0, 70, 140), (0..2).map { list.getChildAt(it).top })

        list.setListType(JsonListType.GRID)
        list.layoutAt(250, 400)
        // GRID at 250 px fits two 100 px columns with 20 spacing (220 px). The second item sits at
        // left 120, and the third wraps to the next row at top 70.
        assertEquals(listOf(0 to 0, 120 to 0, 0 to 70), (0..2).map { list.getChildAt(it).run { left to top } })

        list.setListType(JsonListType.HORIZONTAL)
        list.layoutAt(250, 400)
        // HORIZONTAL keeps every item on one row, so even the third sits at top 0.
        assertEquals(0, list.getChildAt(2).top)
    }

    @Test
    fun jumpToActivityOpensTheTabActivityOnTheUrlsFragment() {
        val host = Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get()
        ComponentApi.jumpToActivity(host, "page://${MineFragment::class.java.name}?=v")
        // Robolectric only records the started intent, so the target activity is then built from
        // it by hand.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ComponentTabActivity::class.java.name, intent.component!!.className)
        val fragment = Robolectric.buildActivity(ComponentTabActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.single()
        assertEquals(MineFragment::class.java, fragment.javaClass)
        assertEquals("v", fragment.requireArguments().getString(StringDecoder.huren("")))
    }

    @Test
    fun kvUtilStoresAndReadsBackEachType() {
        val kv = KVUtil.getInstance(context)
        // Each put returns the KVUtil, so the calls chain. The reads then go through getInstance()
        // without a context, so the values must be visible there as well.
        kv.putString("s", "text").putInt("i", 7).putLong("l", 8L).putBoolean("b", true).putFloat("f", 1.5f)
        val again = KVUtil.getInstance()
        assertEquals("text", again.getString("s", ""))
        assertEquals(7, again.getInt("i", 0))
        assertEquals(8L, again.getLong("l", 0))
        assertEquals(true, again.getBoolean("b", false))
        assertEquals(1.5f, again.getFloat("f", 0f))

        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("set", setOf("a", "b"))
        mmkv.encode("baby", BabyMainData(name = "Ann", blood = "A", isSelected = true))
        assertEquals(setOf("a", "b"), mmkv.decodeStringSet("set", setOf()))
        // The object read back is compared whole, so every field written must survive the
        // Parcelable round trip.
        assertEquals(BabyMainData(name = "Ann", blood = "A", isSelected = true), mmkv.decodeParcelable("baby", BabyMainData::class.java))
    }

    @Test
    fun aKeyHoldingAnotherTypeReadsAsTheDefault() {
        val kv = KVUtil.getInstance(context)
        kv.putString("k", "json")
        // The key holds a string, so reading it as an int returns the default 3 instead of
        // failing. The boolean read below behaves the same way, and so does the string read after
        // an int replaces the value.
        assertEquals(3, kv.getInt("k", 3))
        assertEquals(false, kv.decodeBool("k", false))
        kv.putInt("k", 1)
        assertEquals("none", kv.getString("k", "none"))
    }

    private fun request(url: String): Any? {
        var answered = false
        // result starts at a non-null marker, so a callback that never runs cannot pass as a null
        // answer. answered tells the two cases apart.
        var result: Any? = "no answer"
        // The callback may run on another thread. waitFor keeps running the main looper until it
        // has fired.
        NetUtil.getRequest(url, JSONObject(), Response::class.java) { answered = true; result = it }
        waitFor("an answer") { answered }
        assertTrue(answered)
        return result
    }

    @Test
    fun requestsThatCannotBeSentOrReachedEndInTheErrorCallback() {
        // One request targets ComponentApi.host itself and the other a local port expected to have
        // no server. Each must still reach the callback, with null.
        assertNull(request(ComponentApi.host))
        assertNull(request("http://localhost:1/data"))
    }
}
