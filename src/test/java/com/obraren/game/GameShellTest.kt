/*
 * Robolectric tests of the game web page fragment. Each test opens MainWebFragment through the
 * component launcher, then calls its WebViewClient by hand with page starts, finishes, errors and
 * request interception. The checks cover the views, dialogs, EventBus events and web view loads
 * that follow. Tests that count events register this instance on the default EventBus, and
 * tearDown removes it. The last two tests host the fragment or a dialog in a ComponentTabActivity
 * instead.
 */
package com.obraren.game

import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.fragment.app.Fragment
import com.branevan.game.business.fragment.IGameTabFragmentCallback
import com.branevan.game.business.observer.impl.SplashAdSubject
import com.branevan.game.business.util.TestDataUtil
import com.obraren.game.base.event.BaseEvent
import com.obraren.game.base.widget.CommonErrorView
import com.obraren.game.commongamenew.R
import com.obraren.game.commongamenew.config.UrlConfig
import com.obraren.game.commongamenew.dialog.AdLoadingDialog
import com.obraren.game.commongamenew.fragment.MainWebFragment
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GameShellTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val launches = mutableListOf<BaseEvent>()

    /**
     * With no thread mode given, EventBus delivers on the posting thread, so events posted from
     * the main looper arrive once it is idled.
     */
    @Subscribe
    fun onEvent(event: BaseEvent) {
        launches += event
    }

    @After
    fun tearDown() {
        // The default EventBus outlives each test, so the instance is removed from it after every
        // test.
        EventBus.getDefault().unregister(this)
    }

    /** The game page, as the launcher shows it on its url. */
    private fun launchGame() = launch("page://${MainWebFragment::class.java.name}?=x").supportFragmentManager.fragments.single() as MainWebFragment

    /** The X5 web view runs on the system web view here; its client is the X5 client's adapter. */
    private val MainWebFragment.systemWebView get() = webView!!.view as android.webkit.WebView
    /**
     * The shadow returns the client the fragment set on the system web view, so tests call its
     * callbacks directly instead of loading real pages.
     */
    private val MainWebFragment.client get() = shadowOf(systemWebView).webViewClient

    /**
     * A minimal GET request with no headers, redirect or gesture. The url and main-frame flag are
     * set per call, and the error test uses the flag to tell a sub-resource from the page itself.
     */
    private fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun gamePageLoadsInTheWebViewAndItsLoadEndsTheLaunch() {
        // Registered before the launch, so an event posted while the fragment starts would be
        // counted too; the single-element check below therefore also shows that none is posted.
        EventBus.getDefault().register(this)
        val fragment = launchGame()
        val view = fragment.requireView()
        assertSame(view.findViewById<View>(R.id.webview_container), fragment.webView!!.parent)
        // The page address is hidden (""), so the web view is handed "".
        assertEquals(UrlConfig.GAME_URL, shadowOf(fragment.systemWebView).lastLoadedUrl)

        fragment.client.onPageStarted(fragment.systemWebView, UrlConfig.GAME_URL, null)
        fragment.client.onPageFinished(fragment.systemWebView, UrlConfig.GAME_URL)
        // Runs what the finish callback posted to the main looper before the events are read.
        shadowOf(Looper.getMainLooper()).idle()
        // A finished load yields exactly one event, with code 10000.
        assertEquals(listOf(10000), launches.map { it.code })
        // Not a debug build: the withdraw tool stays hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.withdraw_tool).visibility)
    }

    @Test
    fun failedPageShowsTheErrorViewWhoseRefreshLoadsAgain() {
        EventBus.getDefault().register(this)
        val fragment = launchGame()
        val web = fragment.systemWebView
        fragment.client.onPageStarted(web, "", null)
        // A failed sub-resource leaves the page alone.
        fragment.client.onReceivedError(web, request("https://game.test/a.png", false), error())
        // A null refresh button means the error layout is not among the fragment's views after a
        // sub-resource failure.
        assertNull(fragment.requireView().findViewById<View>(R.id.gameshell_error_refresh))

        // A main-frame failure followed by the finish must end in the error view, with no launch
        // event.
        fragment.client.onReceivedError(web, request("https://game.test/", true), error())
        fragment.client.onPageFinished(web, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(launches.isEmpty())
        val errorView = fragment.requireView().findViewById<View>(R.id.gameshell_error_refresh).parent as CommonErrorView
        assertEquals(View.VISIBLE, errorView.visibility)

        // Loading another url first makes the next check prove that the refresh click loaded the
        // game url again, rather than reading the earlier load.
        web.loadUrl("about:blank")
        errorView.findViewById<View>(R.id.gameshell_error_refresh).performClick()
        assertEquals(UrlConfig.GAME_URL, shadowOf(web).lastLoadedUrl)
        // While the retry runs, the error view swaps its refresh button for the loading indicator.
        assertEquals(View.VISIBLE, errorView.findViewById<View>(R.id.gameshell_error_loading).visibility)
        assertEquals(View.GONE, errorView.findViewById<View>(R.id.gameshell_error_refresh).visibility)
        fragment.client.onPageStarted(web, "", null)
        assertEquals(View.GONE, errorView.visibility)
    }

    @Test
    fun withoutNetworkTheDialogWaitsAndItsButtonLoadsThePage() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        // The network read above is kept for restoring later; with no active network the fragment
        // loads nothing and shows its no-network dialog instead.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val fragment = launchGame()
        assertNull(shadowOf(fragment.systemWebView).lastLoadedUrl)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // The network is restored before the button is pressed, so the retry finds a connection;
        // the click closes the dialog and loads the game url.
        shadowOf(connectivity).setActiveNetworkInfo(network)
        dialog.findViewById<View>(R.id.gameshell_no_network_confirm).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(UrlConfig.GAME_URL, shadowOf(fragment.systemWebView).lastLoadedUrl)
    }

    @Test
    fun pageRequestsPassToTheWebView() {
        val fragment = launchGame()
        val web = fragment.systemWebView
        assertNull(fragment.client.shouldInterceptRequest(web, request("https://game.test/index.html", true)))
        // The same-origin assets branch never runs: its test `!contains("")` (a hidden string) is always false.
        assertNull(fragment.client.shouldInterceptRequest(web, request("https://game.test/index.html/js/a.js", false)))
    }

    @Test
    fun debugBuildShowsTheWithdrawToolOnceUntilItIsUsed() {
        // Sets the debuggable flag on the installed package through the shadow package manager, so
        // the fragment sees a debug build.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val fragment = launchGame()
        fragment.client.onPageFinished(fragment.systemWebView, "")
        val tool = fragment.requireView().findViewById<View>(R.id.withdraw_tool)
        assertEquals(View.VISIBLE, tool.visibility)

        val money = tool.findViewById<View>(R.id.btn_money)
        // The money button hides itself, sends at least one broadcast and switches TestDataUtil's
        // withdraw-tool flag off.
        money.performClick()
        assertEquals(View.GONE, money.visibility)
        assertTrue(shadowOf(app).broadcastIntents.isNotEmpty())
        assertFalse(TestDataUtil.isWithdrawToolOpen())
        tool.findViewById<View>(R.id.iv_notification).performClick()
        assertEquals(View.GONE, tool.visibility)

        // A second launch still finds the flag off, so the tool stays hidden after its page
        // finishes; the choice outlives the first fragment.
        val again = launchGame()
        again.client.onPageFinished(again.systemWebView, "")
        assertEquals(View.GONE, again.requireView().findViewById<View>(R.id.withdraw_tool).visibility)
    }

    @Test
    fun tabHostHearsTheGameEventsAndTheSplashSubjectReachesTheGame() {
        val events = mutableListOf<Pair<String, String>>()
        val fragment = MainWebFragment()
        fragment.onSetCallback(object : IGameTabFragmentCallback {
            override fun handleEvent(tabName: String, data: JSONObject) {
                events += tabName to fragment.analysisDataEvent(data)
            }
        })
        val activity = Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get()
        val container = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).id
        activity.supportFragmentManager.beginTransaction().replace(container, fragment).commitNow()
        // Attaching alone reports one event; the page finish below reports a second.
        assertEquals(1, events.size)
        fragment.client.onPageFinished(fragment.systemWebView, "")
        assertEquals(2, events.size)
        // Event names are hidden (""); the tab's name tells the game's tab.
        assertTrue(events.all { it.first == "MainWebFragment" })

        val subject = SplashAdSubject.get()
        // Notifying with an empty object while the game fragment is attached must not throw.
        subject.notifyObservers(JSONObject())
        activity.supportFragmentManager.beginTransaction().replace(container, Fragment()).commitNow()
        // Once the game fragment is replaced, SplashAdSubject.get() returns a new instance, so the
        // earlier subject does not outlive the fragment.
        assertNotSame(subject, SplashAdSubject.get())
    }

    @Test
    fun adLoadingDialogShowsItsSpinner() {
        val activity = Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get()
        val dialog = AdLoadingDialog(activity)
        dialog.show()
        assertTrue(dialog.findViewById<View>(R.id.lottie_loading).isShown)
        dialog.dismiss()
        assertFalse(dialog.isShowing)
    }

    private fun error() = object : WebResourceError() {
        override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "host lookup"
    }
}
