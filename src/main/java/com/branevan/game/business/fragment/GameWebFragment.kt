/*
 * onViewCreated builds the web view through initView, registers with the splash-ad subject and
 * sends INIT to the tab host. onDestroyView undoes the registration and destroys the view. The web
 * view's client shares one flag, mPageFailed, with the fragment: main-frame errors set it and each
 * page start clears it. As a result, onPageFinished ends the launch only for a page that actually
 * loaded. loadUrl remembers the address so that reload can repeat it, and the video, account and
 * layout work is left to the abstract methods.
 */
package com.branevan.game.business.fragment

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.branevan.game.business.data.BindAccountData
import com.branevan.game.business.observer.Observer
import com.branevan.game.business.observer.impl.SplashAdSubject
import com.branevan.game.data.callback.DataCallback
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import org.json.JSONObject

/**
 * A web game's tab: an X5 web view in the subclass's container, loading the game's page. A failed page shows the
 * subclass's error view, no network its dialog, a loaded page ends the game's launch. The tab host gets the events
 * (IGameTabFragment), and splash-ad news and the host's data go to handlerEvent.
 */
abstract class GameWebFragment(layoutId: Int) : Fragment(layoutId), IGameTabFragment, Observer {
    /**
     * Set in initView and cleared in onDestroyView. It is null before the view exists and after it
     * is destroyed, which is why it is used with ?.
     */
    var webView: WebView? = null
        private set
    /**
     * Set by the tab host through onSetCallback. While it is null, events are dropped.
     */
    private var mCallback: IGameTabFragmentCallback? = null
    /**
     * The last address given to loadUrl, kept even when a missing network stopped the load, so
     * reload can try it again. It is empty until the first call.
     */
    private var mUrl = ""
    /**
     * True from a main-frame error until the next page start; it is read in onPageFinished.
     */
    private var mPageFailed = false

    abstract fun finishGameLaunch()

    abstract fun getFeedAdContainer(): ViewGroup?

    abstract fun getRootView(): View?

    abstract fun getWebViewContainer(): ViewGroup?

    abstract fun hideErrorView()

    abstract fun showErrorView()

    abstract fun showNoNetworkDialog()

    abstract fun bindAccountSuccess(accountData: BindAccountData)

    abstract fun handlerEvent(jsonObject: JSONObject)

    abstract fun showVideoView()

    abstract fun hideVideoView()

    abstract fun pauseVideo()

    abstract fun resumeVideo()

    abstract fun playLastVideo()

    abstract fun playNextVideo()

    abstract fun reportAnswer(index: Int)

    abstract fun setUserAgeVideoType(userAge: String)

    abstract fun setUserGenderVideoType(userGender: String)

    abstract fun setVideoQuestionListener(callback: DataCallback)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Paired with the unregister in onDestroyView, so the subject holds this fragment only
        // while its view exists.
        SplashAdSubject.get().registerObserver(this)
        // Sent after initView, so the host gets INIT once webView is set. The event is lost if no
        // callback has been set yet.
        sendEvent(GameTabFragmentEvent.INIT)
    }

    override fun onDestroyView() {
        SplashAdSubject.get().unregisterObserver(this)
        // The reference is dropped as well, so later loadUrl calls find null and load nothing.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    open fun initView() {
        val web = WebView(requireContext())
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = object : WebViewClient() {
            // Interception goes through the fragment's open method, so subclasses override that
            // method instead of replacing the client.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? =
                this@GameWebFragment.shouldInterceptRequest(view, request)

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Cleared at every start, so an error from an earlier load does not block the next
                // page's finish.
                mPageFailed = false
                hideErrorView()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only errors of the page itself count. A failed sub-resource, such as an image,
                // leaves the page shown.
                if (request?.isForMainFrame == true) {
                    mPageFailed = true
                    showErrorView()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // onPageFinished also runs after a failed load. The flag keeps it from ending the
                // launch or sending PAGE_LOADED in that case.
                if (!mPageFailed) {
                    finishGameLaunch()
                    sendEvent(GameTabFragmentEvent.PAGE_LOADED)
                }
            }
        }
        // With no container the web view is still built and kept, but it is not shown.
        getWebViewContainer()?.addView(web, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView = web
    }

    /** Requests pass to the web view unless a subclass answers them. */
    open fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? = null

    fun loadUrl(url: String) {
        mUrl = url
        val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no network. Both a null and a not-connected
        // network show the dialog and skip the load, but the address is already stored.
        if (connectivity.activeNetworkInfo?.isConnected != true) {
            showNoNetworkDialog()
            return
        }
        webView?.loadUrl(url)
    }

    /** Loads the game's page again (after an error, or once the network is back). */
    override fun reload() {
        loadUrl(mUrl)
    }

    fun isActivityRunning(): Boolean {
        // A fragment with no activity, for example one that is detached, counts as not running.
        val activity = activity ?: return false
        return !activity.isFinishing && !activity.isDestroyed
    }

    private fun sendEvent(event: String) {
        // The host's callback builds the event object from the event name and then receives it
        // together with this tab's name.
        mCallback?.let { it.handleEvent(getTabName(), it.buildEvent(event)) }
    }

    override fun onSetCallback(callback: IGameTabFragmentCallback) {
        mCallback = callback
    }

    override fun onSendData(data: JSONObject) {
        // Data from the tab host and news from the splash-ad subject take the same path into
        // handlerEvent.
        handlerEvent(data)
    }

    override fun update(data: JSONObject) {
        handlerEvent(data)
    }

    /**
     * Each concrete subclass names its own tab by its simple class name.
     */
    override fun getTabName(): String = javaClass.simpleName

    /**
     * Android never assigns 0 to a resource, so neither icon refers to one.
     */
    override fun getTabSelectIcon(): Int = 0

    override fun getTabUnSelectIcon(): Int = 0
}
