package com.obraren.game.commongamenew.fragment

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.lifecycle.ViewModelProvider

import com.branevan.game.business.data.BindAccountData
import com.branevan.game.business.fragment.GameWebFragment
import com.branevan.game.business.util.CommonUtil
import com.branevan.game.business.util.TestDataUtil
import com.branevan.game.data.callback.DataCallback
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.obraren.game.base.event.BaseEvent
import com.obraren.game.base.util.EnvUtil
import com.torrerix.component.util.LogUtil
import com.obraren.game.base.widget.CommonErrorView
import com.obraren.game.base.widget.NoNetworkDialog
import com.obraren.game.base.widget.WechatMoneyView
import com.obraren.game.commongamenew.R
import com.obraren.game.commongamenew.config.UrlConfig
import com.obraren.game.commongamenew.viewmodel.MainWebViewModel

import java.net.URLConnection

import org.json.JSONObject

import org.greenrobot.eventbus.EventBus
import unnamed.StringDecryptor

class MainWebFragment @JvmOverloads constructor(
    val dialog: Boolean? = false
) : GameWebFragment(R.layout.fragment_red_packet_group_web) {
    private val mViewModel by lazy { ViewModelProvider(this).get(MainWebViewModel::class.java) }
    private var mSplashAdContainer: ViewGroup? = null//开屏广告容器
    private var mErrorViewStub: ViewStub? = null
    private var mErrorView: CommonErrorView? = null//错误结果布局
    private var mNoNetworkDialog: NoNetworkDialog? = null//网络情况不佳提示弹窗
    private var mLoaded = false//是否加载完成
    private var mFeedAdContainer: ViewGroup? = null//信息流广告容器
    private var mWebViewContainer: ViewGroup? = null
    private var mWithdrawToolView: WechatMoneyView? = null//模拟微信提现道具

    private var mHidden = true

    override fun finishGameLaunch() {
        EventBus.getDefault().post(BaseEvent(10000))
        mLoaded = true
        //模拟微信提现道具
        if (EnvUtil.isDebug()) {
            if (CommonUtil.getApkChannel(requireContext(), StringDecryptor.decrypt("")) == StringDecryptor.decrypt("")
                && TestDataUtil.isWithdrawToolOpen()
            ) {
                mWithdrawToolView?.visibility = View.VISIBLE
            }
        }
    }

    override fun getFeedAdContainer(): ViewGroup? {
        if (mFeedAdContainer == null) {
            mFeedAdContainer = view?.findViewById(R.id.feed_ad_container)
        }
        return mFeedAdContainer
    }

    override fun getRootView(): View? {
        return view
    }

    override fun getWebViewContainer(): ViewGroup? {
        if (mWebViewContainer == null) {
            mWebViewContainer = view?.findViewById(R.id.webview_container)
        }
        return mWebViewContainer
    }

    override fun hideErrorView() {
        mErrorView?.hide()
    }

    override fun hideVideoView() {}

    override fun initView() {
        super.initView()
        if (dialog==true){
            webView?.setBackgroundColor(Color.TRANSPARENT)
        }
        mErrorViewStub = view?.findViewById(R.id.view_stub_error)
        mSplashAdContainer = view?.findViewById<ViewGroup>(R.id.splash_ad_container)!!
        mWithdrawToolView = view?.findViewById(R.id.withdraw_tool)
        loadUrl(UrlConfig.GAME_URL)
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mHidden = hidden
    }

    override fun showErrorView() {
        if (mErrorView == null) {
            mErrorView = mErrorViewStub?.inflate() as CommonErrorView
            mErrorView?.setRefreshBtClickListener {
                reload()
                mErrorView?.showLoading()
            }
        }

        mErrorView?.show()
    }

    override fun showNoNetworkDialog() {
        if (!isActivityRunning()) {
            return
        }
        if (mNoNetworkDialog == null) {
            mNoNetworkDialog = NoNetworkDialog(requireActivity()).confirmClickCallback { view: View? ->
                reload()
            }
        }
        mNoNetworkDialog?.showDialog()
    }
    private var h5Url = ""
    // 同源GET子资源优先从本地assets中读取
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        try {
            if (request != null) {
                if(request.isForMainFrame)
                {
                    h5Url = request.url.toString()
                    return super.shouldInterceptRequest(view, request)
                }
            }
            val urlGroup = request?.url.toString()
            val h5Prefix = h5Url.substring(0, h5Url.lastIndexOf(StringDecryptor.decrypt("")))

            LogUtil.logD(StringDecryptor.decrypt(""), "${StringDecryptor.decrypt("")}${urlGroup}${StringDecryptor.decrypt("")}${request?.method}")
            if (urlGroup.startsWith(h5Prefix) && !urlGroup.contains(StringDecryptor.decrypt("")) &&
                request?.method.toString() == StringDecryptor.decrypt("")) {
                val resString = urlGroup.removePrefix(h5Prefix)
                var assetName: String
                var resPath = resString
                if (resString.lastIndexOf(StringDecryptor.decrypt("")) <0)
                {
                    assetName = StringDecryptor.decrypt("")
                }
                else{
                    assetName = StringDecryptor.decrypt("") + resString.substring(0, resString.lastIndexOf(StringDecryptor.decrypt("")))
                    resPath = resString.removePrefix(assetName.removePrefix(StringDecryptor.decrypt("")) + StringDecryptor.decrypt(""))
                }
                val files = resources.assets.list(assetName)
                if (files != null && resPath in files) {
                    val assetManager = resources.assets
                    // 使用AssetManager打开文件
                    val inputStream = assetManager.open(StringDecryptor.decrypt("") + resString)
                    val mimeType = URLConnection.guessContentTypeFromStream(inputStream)
                    LogUtil.logD(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + resString)
                    return WebResourceResponse(mimeType, StringDecryptor.decrypt(""), inputStream)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.logD(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            return super.shouldInterceptRequest(view, request)
        }


        return super.shouldInterceptRequest(view, request)
    }

    override fun bindAccountSuccess(accountData: BindAccountData) {}

    override fun handlerEvent(jsonObject: JSONObject) {}

    override fun pauseVideo() {}

    override fun playLastVideo() {}

    override fun playNextVideo() {}

    override fun reportAnswer(index: Int) {}

    override fun resumeVideo() {}

    override fun setUserAgeVideoType(userAge: String) {}

    override fun setUserGenderVideoType(userGender: String) {}

    override fun setVideoQuestionListener(callback: DataCallback) {}

    override fun showVideoView() {}

}
