/*
 * Opens JSON-described pages in ComponentTabActivity by url and checks what the inflater builds
 * from them. A url names JsonPageFragment and carries, after "?=", either an asset path under
 * pages/ or the page JSON itself, URI-encoded. The fragment builds the tree and places its root as
 * the only child of a NestedScrollView. The tests read that root back and check its layout params,
 * drawables, text and click targets; a page that cannot be read leaves the scroll view empty.
 */
package com.torrerix.component.pages

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.flexbox.FlexDirection
import com.torrerix.component.R
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.fragment.JsonPageFragment
import com.torrerix.component.fragment.MineFragment
import com.torrerix.component.jsonview.consts.WidgetType
import com.torrerix.component.launch
import com.torrerix.component.view.DriverPassSub1View
import com.torrerix.component.view.JsonListView
import com.torrerix.component.view.RoundLinearLayout
import com.torrerix.component.view.RoundTextView
import com.torrerix.component.view.TravelPlanView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.StringDecoder

private val PAGE = "page://" + JsonPageFragment::class.java.name + "?="

@RunWith(RobolectricTestRunner::class)
class JsonPagesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * single() requires exactly one JsonPageFragment in the activity.
     */
    private fun ComponentTabActivity.pageFragment() = supportFragmentManager.fragments.filterIsInstance<JsonPageFragment>().single()
    /**
     * The built root, or null when the page built nothing.
     */
    private fun ComponentTabActivity.page(): View? = (pageFragment().requireView() as NestedScrollView).getChildAt(0)
    /**
     * Encodes the JSON so its braces, quotes and spaces survive inside the url.
     */
    private fun inline(json: String) = PAGE + Uri.encode(json)
    /**
     * Reads the page url that a started intent carries under the StringDecoder key.
     */
    private fun Intent.url() = getStringExtra(StringDecoder.huren(""))

    @Test
    fun launcherWithoutUrlShowsTheHomePageWhoseEntriesOpenAPageForEachWidgetType() {
        // A null url gives the home page: a JsonListView with one RoundTextView entry per
        // WidgetType, in declaration order.
        val activity = launch(null)
        val home = activity.page() as JsonListView
        val entries = (0 until home.childCount).map { home.getChildAt(it) as RoundTextView }
        assertEquals(WidgetType.values().map { it.value }, entries.map { it.text.toString() })
        entries.forEach { entry ->
            assertTrue(entry.performClick())
            // Each click starts one activity, which is taken off the queue here so that the next
            // entry's start is the one read.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ComponentTabActivity::class.java.name, started.component!!.className)
            // Each entry's url is PAGE followed by the asset path named after its type.
            assertEquals(PAGE + "pages/${entry.text}.json", started.url())
        }
    }

    @Test
    fun aWidgetsPageHandsItsStyleAndDataToTheWidget() {
        val widget = launch(PAGE + "pages/TRAVEL_PLAN.json").page() as TravelPlanView
        // -1 is MATCH_PARENT.
        assertEquals(-1, widget.layoutParams.width)
        val background = widget.getChildAt(0).background as GradientDrawable
        // The gradient colours come from the page asset's style, white to #E3F2FD.
        assertEquals(listOf(Color.WHITE, Color.parseColor("#E3F2FD")), background.colors!!.toList())
    }

    @Test
    fun theInflatersPropertiesTakeEffectOnTheViews() {
        // The button's click target is another fragment page url, which the click must hand on
        // unchanged.
        val click = "page://" + MineFragment::class.java.name + "?=v"
        val activity = launch(inline("""{"widget":"LINEARLAYOUT","properties":[
            {"name":"LAYOUT_WIDTH","value":"MATCH_PARENT"},{"name":"ORIENTATION","value":"VERTICAL"},
            {"name":"PADDING","value":"10dp"},{"name":"RADIUS","value":"8dp"},
            {"name":"BACKGROUND","value":"color/pages_entry","type":"REFERENCE"}],"children":[
            {"widget":"ROUND_TEXTVIEW","properties":[{"name":"LAYOUT_WIDTH","value":"120dp"},{"name":"LAYOUT_HEIGHT","value":"40dp"},
            {"name":"LAYOUT_MARGIN_TOP","value":"6dp"},{"name":"LAYOUT_GRAVITY","value":"CENTER_HORIZONTAL"},
            {"name":"TEXT","value":"Go"},{"name":"TEXT_SIZE","value":"18sp"},{"name":"TEXT_COLOR","value":"#FF0000"},
            {"name":"GRAVITY","value":"CENTER"},{"name":"ONCLICK","value":"$click"}]},
            {"widget":"LISTVIEW","properties":[{"name":"LIST_TYPE","value":"HORIZONTAL"}]}]}"""))
        val root = activity.page() as RoundLinearLayout
        assertEquals(LinearLayout.VERTICAL, root.orientation)
        assertEquals(-1, root.layoutParams.width)
        // At the default density one dp is one pixel, so 10dp gives 10.
        assertEquals(10, root.paddingTop)
        // A RADIUS property turns on outline clipping.
        assertTrue(root.clipToOutline)
        // A REFERENCE value such as color/pages_entry is resolved as a resource, not parsed as a
        // colour.
        assertEquals(ContextCompat.getColor(context, R.color.pages_entry), (root.background as ColorDrawable).color)

        val text = root.getChildAt(0) as RoundTextView
        val params = text.layoutParams as LinearLayout.LayoutParams
        // Width, height and top margin are in pixels at density one, and LAYOUT_GRAVITY lands on
        // the LinearLayout params.
        assertEquals(listOf(120, 40, 6, Gravity.CENTER_HORIZONTAL), listOf(params.width, params.height, params.topMargin, params.gravity))
        assertEquals("Go", text.text.toString())
        assertEquals(18f, text.textSize)
        assertEquals(Color.RED, text.currentTextColor)
        assertEquals(Gravity.CENTER, text.gravity)
        text.performClick()
        // Clicking starts an activity whose url extra is the ONCLICK value.
        assertEquals(click, shadowOf(activity).nextStartedActivity.url())

        // LIST_TYPE HORIZONTAL lays the list out as a flexbox row.
        assertEquals(FlexDirection.ROW, (root.getChildAt(1) as JsonListView).flexDirection)
    }

    @Test
    fun childrenOfFrameAndConstraintLayoutsKeepTheirMargins() {
        val margin = """{"name":"LAYOUT_MARGIN_TOP","value":"6dp"},{"name":"LAYOUT_MARGIN_LEFT","value":"4dp"}"""
        // The same margins are applied under a FrameLayout and under a ConstraintLayout nested in
        // it.
        val frame = launch(inline("""{"widget":"FRAMELAYOUT","children":[{"widget":"VIEW","properties":[$margin]},
            {"widget":"CONSTRAINTLAYOUT","children":[{"widget":"VIEW","properties":[$margin]}]}]}""")).page() as ViewGroup
        val constraint = frame.getChildAt(1) as ConstraintLayout
        listOf(frame.getChildAt(0), constraint.getChildAt(0)).forEach {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // 6dp and 4dp at density one.
            assertEquals(listOf(6, 4), listOf(params.topMargin, params.leftMargin))
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun editFieldsGetTheirKeyboardAndATextSizeReferenceIsScaledOnce() {
        val types = listOf("TEXT_PASSWORD", "NUMBER_PASSWORD", "NUMBER_DECIMAL", "DATE", "TIME")
        // One EditText per input type, each with a text-size resource reference.
        val page = launch(inline("""{"widget":"LINEARLAYOUT","children":[${types.joinToString(",") {
            """{"widget":"EDITTEXT","properties":[{"name":"INPUT_TYPE","value":"$it"},
            {"name":"TEXT_SIZE","value":"dimen/abc_text_size_title_material","type":"REFERENCE"}]}"""
        }}]}""")).page() as LinearLayout
        val fields = (0 until page.childCount).map { page.getChildAt(it) as EditText }
        // Only the class bits are compared, masked by TYPE_MASK_CLASS; the two password types must
        // also mask their text.
        assertEquals(listOf(InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_NUMBER,
            InputType.TYPE_CLASS_DATETIME, InputType.TYPE_CLASS_DATETIME), fields.map { it.inputType and InputType.TYPE_MASK_CLASS })
        assertTrue(fields.take(2).all { it.transformationMethod is PasswordTransformationMethod })
        val size = context.resources.getDimension(R.dimen.abc_text_size_title_material)
        // getDimension already returns pixels, and each field's size must equal it exactly.
        assertTrue(fields.all { it.textSize == size })
    }

    @Test
    fun aPageThatCannotBeReadLeavesThePageEmpty() {
        // A missing asset, malformed JSON and a url with no "?=" part all end with no root.
        listOf(PAGE + "pages/none.json", inline("{oops"), "page://" + JsonPageFragment::class.java.name).forEach {
            assertNull(launch(it).page())
        }
    }

    @Test
    fun aWidgetNamedByItsClassIsBuiltAndHandedThePagesFragment() {
        val activity = launch(inline("""{"widget":"${DriverPassSub1View::class.java.name}"}"""))
        // requireFragment on a widget named by its class returns the page's own fragment.
        assertSame(activity.pageFragment(), (activity.page() as DriverPassSub1View).requireFragment())
    }

    @Test
    fun aColourBackgroundStopsOnTheHiddenGradientSeparator() {
        // The gradient test and separator are hidden (""), so "#FFFFFF" splits into single characters and "" is parsed.
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            launch(inline("""{"widget":"VIEW","properties":[{"name":"BACKGROUND","value":"#FFFFFF"}]}"""))
        }
    }
}
