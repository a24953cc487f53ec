/*
 * Opens each WidgetType's own asset page, pages/<type>.json, in a fresh ComponentTabActivity and
 * checks the root the page builds. The parameterized runner makes one run per type value. Types
 * listed in STOPS must throw the exception class given there; every other type must build exactly
 * the class WidgetConfig maps it to.
 */
package com.torrerix.component.pages

import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.ReflectUtils
import com.torrerix.component.fragment.JsonPageFragment
import com.torrerix.component.jsonview.consts.WidgetConfig
import com.torrerix.component.jsonview.consts.WidgetType
import com.torrerix.component.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters

/** Where a page stops on a hidden string ("" at run time), and how (README lists the places). */
private val STOPS = mapOf(
    // a hidden asset name (the city list, the sign cards' list): Gson gives null
    "WEATHER_WARN" to NullPointerException::class.java,
    "WEATHER_FORECAST" to NullPointerException::class.java,
    "SIMPLE_WEATHER" to NullPointerException::class.java,
    "ALTITUDE_WEATHER" to NullPointerException::class.java,
    "SIGN_BOOM_VIEW" to NullPointerException::class.java,
    // a system service asked for under a hidden name (sensors, notifications)
    "WALK_EVERY_DAY" to NullPointerException::class.java,
    "MAIN_COMPASS_VIEW" to NullPointerException::class.java,
    "RED_BAG_SAY_VIEW" to NullPointerException::class.java,
    // a hidden default number
    "STEP_COUNT" to NumberFormatException::class.java,
    "REACTION_TRAIN_ENTRY_VIEW" to NumberFormatException::class.java,
    // a hidden colour parsed in the constructor (so the inflater's reflection fails) or when first shown
    "DRIVER_LESSON_VIEW" to ReflectUtils.ReflectException::class.java,
    "DRIVER_EXAM_VIEW" to ReflectUtils.ReflectException::class.java,
    "DRIVER_CLASS_VIEW" to ReflectUtils.ReflectException::class.java,
    "RULER" to ReflectUtils.ReflectException::class.java,
    "PROTRACTOR" to ReflectUtils.ReflectException::class.java,
    "IDIOM_ACC_VIEW" to StringIndexOutOfBoundsException::class.java,
    "TEST_SCORE_VIEW" to StringIndexOutOfBoundsException::class.java,
    "BABY_PLAN" to StringIndexOutOfBoundsException::class.java,
    "COMPUTER" to StringIndexOutOfBoundsException::class.java,
    "FLOATING_WINDOW" to StringIndexOutOfBoundsException::class.java,
    "CLICK_TEST_NEW_VIEW" to StringIndexOutOfBoundsException::class.java,
)

/** Each widget type's page (assets/pages/<type>.json), opened by its url on a fresh start: the page shows its widget. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class WidgetPagesTest(private val type: String) {
    // Supplies the run parameters; {0} names each run after its type.
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun types() = WidgetType.values().map { it.value }
    }

    @Test
    fun pageShowsItsWidget() {
        // A type in STOPS must fail with its listed exception while opening; return then skips the
        // class check.
        STOPS[type]?.let { assertThrows(it) { open() }; return }
        // The built root's class name must match WidgetConfig's class name for the type.
        assertEquals(WidgetConfig.getWidgetClassName(type), open())
    }

    private fun open(): String {
        // The same url form as the launcher's entries: the fragment class, then the asset path
        // after "?=".
        val activity = launch("page://" + JsonPageFragment::class.java.name + "?=pages/$type.json")
        val page = activity.supportFragmentManager.fragments.filterIsInstance<JsonPageFragment>().single()
        // The page root is the first child of the fragment's NestedScrollView.
        return (page.requireView() as NestedScrollView).getChildAt(0).javaClass.name
    }
}
