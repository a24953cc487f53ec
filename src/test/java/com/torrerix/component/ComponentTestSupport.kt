/*
 * Shared Robolectric helpers for the component tests. They build the launcher activity on an
 * optional url, construct JsonBaseView widgets through their Context constructor, and attach those
 * widgets to a page or to the activity content. They also drive the main looper until work from
 * other threads arrives. Robolectric keeps the main looper paused, so any call that posts work
 * (attaching, clicks, network answers) must be followed by idle or waitFor before its results are
 * read. The View extensions find views by resource-id name in the app's package, so no binding is
 * needed.
 */
package com.torrerix.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.view.JsonBaseView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.StringDecoder
import java.time.Duration

/** The launcher (ComponentTabActivity) as ComponentApi.jumpToActivity starts it on [url] (none: the home page), not yet created. */
fun launcher(url: String? = null): ActivityController<ComponentTabActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), ComponentTabActivity::class.java)
    // The url is stored as a string extra under the key StringDecoder.huren returns. With no url
    // the intent carries no extra at all.
    url?.let { intent.putExtra(StringDecoder.huren(""), it) }
    // buildActivity only constructs the activity with this intent. No lifecycle step runs until
    // the caller drives the controller, as launch does with setup.
    return Robolectric.buildActivity(ComponentTabActivity::class.java, intent)
}

/** The launcher on [url], created, resumed and shown (setup leaves the main looper idle). */
fun launch(url: String? = null): ComponentTabActivity = launcher(url).setup().get()

/** A blank page, as a JSON page holds its widgets; the launcher shows it on its url too. */
class HostFragment : Fragment() {
    // A bare FrameLayout gives widgets a ViewGroup to attach to, which widget reaches through
    // requireView.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(inflater.context)
}

/** A [HostFragment] added over this activity's content. */
fun FragmentActivity.addPage(): HostFragment =
    HostFragment().also { supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }

/**
 * Widget [cls] as JsonInflateHelper builds it: its (Context) constructor with [context], then its [page], [data] and [list]
 * where given. Attached to [page] (or else to [host]'s content) it runs onCreate, then the main looper runs; unattached it is only built.
 */
fun <T : JsonBaseView> widget(
    cls: Class<T>, host: Activity, data: String? = null, list: String? = null,
    context: Context = host, page: Fragment? = null, attach: Boolean = true,
): T {
    // getConstructor throws NoSuchMethodException when cls has no public (Context) constructor.
    // context may differ from host; WalkJobsTest passes a wrapper here to reroute system services.
    val view = cls.getConstructor(Context::class.java).newInstance(context)
    // Page, data and list are all set before attaching, so onCreate, which runs on attach, already
    // sees them. A null argument skips its setter rather than passing null.
    page?.let { view.setBaseFragment(it) }
    data?.let { view.setDataJson(it) }
    list?.let { view.setDataListJson(it) }
    if (attach) {
        ((page?.requireView() ?: host.findViewById(android.R.id.content)) as ViewGroup).addView(view)
        // Without this idle, work the widget posts while attaching would still be queued when the
        // caller reads its state.
        shadowOf(Looper.getMainLooper()).idle()
    }
    return view
}

/** [widget] of class [T]. */
inline fun <reified T : JsonBaseView> widget(
    host: Activity, data: String? = null, list: String? = null,
    context: Context = host, page: Fragment? = null, attach: Boolean = true,
): T = widget(T::class.java, host, data, list, context, page, attach)

/** Runs the main looper, its clock moved on by [tick] each round, until [check] holds: other threads' work comes in meanwhile. */
fun waitFor(what: String, tick: Duration = Duration.ZERO, check: () -> Boolean) {
    // The 10-second limit is wall-clock time, not looper time, because the awaited work may run on
    // real background threads.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // With a zero tick, idleFor runs only tasks already due. A positive tick also advances the
        // fake clock: with tick 1 s, a post delayed 4 s fires in the fourth round.
        shadowOf(Looper.getMainLooper()).idleFor(tick)
        if (check()) return
        // The 20 ms sleep gives background threads real time to post their results before the next
        // round.
        Thread.sleep(20)
    }
    // fail throws an AssertionError, so a caller never continues past a timeout.
    fail("timed out waiting for $what")
}

/** This page's view binding, as BaseFragment keeps it. */
@Suppress("UNCHECKED_CAST")
fun <B : ViewBinding> Fragment.binding() = (this as BaseFragment<B>).binding

/** Taps option [n] (from 1) of a question page's list. */
fun choose(list: RecyclerView, n: Int) {
    // Adapter positions start at 0, so option n is position n - 1. The holder exists only once the
    // list has laid out that row, which is what waitFor waits for.
    waitFor("option $n") { list.findViewHolderForAdapterPosition(n - 1) != null }
    // The tap goes to the row's optionImage, not to the row itself. The !! turns a row without
    // that view into a NullPointerException.
    list.findViewHolderForAdapterPosition(n - 1)!!.itemView.findViewById<View>(R.id.optionImage)!!.performClick()
}

/** The view of this tree whose id is named [name]. */
fun View.child(name: String): View =
    findViewById<View>(resources.getIdentifier(name, "id", context.packageName))!!

/** The text of the view named [name]. */
fun View.text(name: String): String = (child(name) as TextView).text.toString()

/** Taps the view named [name]. */
fun View.click(name: String) = child(name).performClick()

/** Row [index] of the RecyclerView named [list], once laid out 1080 px wide as the window would. */
fun View.row(list: String, index: Int = 0): View {
    val rv = child(list) as RecyclerView
    // A height spec of 0 is UNSPECIFIED with size 0, so the list takes whatever height its rows
    // need. The 1080 px width matches the window.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
    rv.layout(0, 0, 1080, rv.measuredHeight)
    // index counts laid-out children, so it matches an adapter position only while the list is
    // unscrolled.
    return rv.getChildAt(index)
}
