package com.torrerix.component

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ReflectUtils
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.const_.PageType
import com.torrerix.component.data.JsonAdapterBean
import com.torrerix.component.fragment.MineFragment
import com.branevan.game.utils.net.GameNetSdk

import unnamed.StringDecoder

object ComponentApi {
    class ParamsBuilder {
        var productId = ""
        var channel = ""
        var isTest = true
        var enableLog = true
        var deviceId = ""
        fun productId(value: String): ParamsBuilder {
            productId = value
            return this
        }

        fun channel(value: String): ParamsBuilder {
            channel = value
            return this
        }

        fun isTest(value: Boolean): ParamsBuilder {
            isTest = value
            return this
        }

        fun enableLog(value: Boolean): ParamsBuilder {
            enableLog = value
            return this
        }

        fun deviceId(value: String): ParamsBuilder {
            deviceId = value
            return this
        }
    }

    val host: String
        get() {
            val baseUrlEncode = if (isTest) { "" } else { "" }
            return StringDecoder.huren(baseUrlEncode)
        }

    var productId = ""
    var channel = ""
    var isTest = true
    var enableLog = true
    var deviceId = ""
    fun init(netParamsBuilder: ParamsBuilder) {
        productId = netParamsBuilder.productId
        channel = netParamsBuilder.channel
        isTest = netParamsBuilder.isTest
        enableLog = netParamsBuilder.enableLog
        deviceId = netParamsBuilder.deviceId
        initNet()
    }

    private fun initNet() {
        GameNetSdk.init(GameNetSdk.ParamsBuilder()
            .enableLog(enableLog)
            .needRetry(true))
    }

    fun jumpToActivity(context: Context, url: String, jsonAdapterBean: JsonAdapterBean? = null) {
        if (url.startsWith(StringDecoder.huren(""))) {
            val intent = Intent(context, ComponentTabActivity::class.java)
            intent.putExtra(
                StringDecoder.huren(""),
                url
            )
            context.startActivity(intent)
        } else if (url.startsWith(StringDecoder.huren(""))) {
            val uri = Uri.parse(url)
            val clsName = uri.host ?: ""
            val queryValue = uri.getQueryParameter(StringDecoder.huren(""))
            if (clsName.startsWith(StringDecoder.huren(""))) {
                try {
                    // The uri host is the activity class name below a fixed package prefix
                    val intent = Intent()
                    intent.component = ComponentName(
                        context,
                        StringDecoder.huren("") + clsName
                    )
                    if (clsName.contains(ComponentTabActivity::class.java.simpleName)) {
                        val strippedValue =
                            uri.getQueryParameter(StringDecoder.huren(""))?.replace(StringDecoder.huren(""), "")
                                ?.replace(StringDecoder.huren(""), "")
                        uri.getQueryParameter(StringDecoder.huren(""))?.toBooleanStrictOrNull()?.let {
                            intent.putExtra(StringDecoder.huren(""), it)
                        }
                        intent.putExtra(StringDecoder.huren(""), strippedValue)
                    } else {
                        intent.putExtra(StringDecoder.huren(""), queryValue)
                    }
                    if (jsonAdapterBean != null) {
                        intent.putExtra(StringDecoder.huren(""), jsonAdapterBean)
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()

                }

            }
        }
    }

    fun provideFragment(url: String): Fragment {
        if (url.startsWith(StringDecoder.huren(""))) {
            val uri = Uri.parse(url)
            val clsName = uri.host ?: ""
            val queryValue = uri.getQueryParameter(StringDecoder.huren(""))
            return if (clsName.startsWith(StringDecoder.huren(""))) {
                try {
                    // Fragments are created reflectively; an empty Fragment is the fallback on failure
                    val fragment =
                        ReflectUtils.reflect(StringDecoder.huren("") + clsName).newInstance()
                            .get<Fragment>()
                    val bundle = Bundle()
                    bundle.putString(StringDecoder.huren(""), queryValue)
                    fragment.arguments = bundle
                    fragment
                } catch (e: Exception) {
                    e.printStackTrace()
                    Fragment()
                }
            } else if (clsName == PageType.MINE.type) {
                MineFragment()
            } else if (clsName == PageType.TRAVEL.type) {
                try {
                    val fragment =
                        ReflectUtils.reflect(StringDecoder.huren("")).newInstance()
                            .get<Fragment>()
                    val bundle = Bundle()
                    bundle.putString(StringDecoder.huren(""), queryValue)
                    fragment.arguments = bundle
                    fragment
                } catch (e: Exception) {
                    e.printStackTrace()
                    Fragment()
                }
            } else if (clsName == PageType.REAL_PAGE.type) {
                try {
                    val fragment =
                        ReflectUtils.reflect(StringDecoder.huren(""))
                            .newInstance()
                            .get<Fragment>()
                    val bundle = Bundle()
                    val strippedValue =
                        uri.getQueryParameter(StringDecoder.huren(""))?.replace(StringDecoder.huren(""), "")
                            ?.replace(StringDecoder.huren(""), "")
                    bundle.putString(StringDecoder.huren(""), strippedValue)
                    fragment.arguments = bundle
                    fragment
                } catch (e: Exception) {
                    e.printStackTrace()
                    Fragment()
                }
            } else {
                Fragment()
            }
        } else if (url.startsWith(StringDecoder.huren(""))) {
            return try {
                val fragment =
                    ReflectUtils.reflect(StringDecoder.huren("")).newInstance()
                        .get<Fragment>()
                val bundle = Bundle()
                bundle.putString(StringDecoder.huren(""), url)
                fragment.arguments = bundle
                fragment
            } catch (e: Exception) {
                e.printStackTrace()
                Fragment()
            }
        }
        return Fragment()
    }
}
