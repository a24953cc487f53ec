package com.torrerix.component.idiom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.view.IdiomTestView
import com.torrerix.component.view.JsonBaseView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The idiom jobs, each from its start: widgets built by reflection with their JSON, screens with their callers' extras. */
@RunWith(RobolectricTestRunner::class)
class IdiomJobsTest {
    private val host by lazy { Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get() }

    private fun <T : JsonBaseView> widget(cls: Class<T>, data: String? = null, list: String? = null): T {
        val view = cls.getConstructor(Context::class.java).newInstance(host)
        data?.let { view.setDataJson(it) }
        list?.let { view.setDataListJson(it) }
        host.findViewById<ViewGroup>(android.R.id.content)!!.addView(view)
        return view
    }

    private fun View.child(name: String): View =
        findViewById<View>(resources.getIdentifier(name, "id", context.packageName))!!

    private fun View.text(name: String): String = (child(name) as TextView).text.toString()

    private fun View.click(name: String) = child(name).performClick()

    @Test
    fun idiomTestMarksEachAnswerThenGivesTheScore() {
        val quiz = widget(IdiomTestView::class.java, list = """[
            {"question":"q1","options":["a","b"],"answer":"b"},
            {"question":"q2","options":["c","d"],"answer":"c"}]""")
        assertEquals("q1", quiz.text("question"))
        val options = quiz.child("options") as ViewGroup
        options.getChildAt(1).performClick()
        assertEquals("q2", quiz.text("question"))
        assertEquals("Right", quiz.text("result"))
        options.getChildAt(1).performClick()
        assertEquals("Score 1/2", quiz.text("result"))
    }
}
