package com.torrerix.component.net

import android.util.Log

import com.google.gson.Gson
import com.torrerix.component.ComponentApi
import com.branevan.game.utils.net.GameNetSdk

import org.json.JSONObject

import unnamed.StringDecryptor

object NetUtil {
    fun <T> getRequest(
        url: String,
        params: JSONObject,
        clazz: Class<T>,
        callback: (T?) -> Unit
    ) {
        params.put(StringDecryptor.huren(""), ComponentApi.productId)
        params.put(StringDecryptor.huren(""), ComponentApi.channel)

        GameNetSdk.get(url, params, object : GameNetSdk.HttpCallback {
            override fun onError(response: GameNetSdk.ResponseData) {
                callback(null)
            }

            override fun onResponse(response: GameNetSdk.ResponseData) {
                if (response.code in 200..299) {
                    callback(Gson().fromJson(response.body, clazz))
                } else {
                    callback(null)
                }
            }
        })
    }


    fun <T> postRequest(
        url: String,
        params: JSONObject,
        clazz: Class<T>,
        callback: (T?) -> Unit
    ) {
        params.put(StringDecryptor.huren(""), ComponentApi.productId)
        params.put(StringDecryptor.huren(""), ComponentApi.channel)
        params.put(StringDecryptor.huren(""), ComponentApi.deviceId)
        Log.e(StringDecryptor.huren(""), StringDecryptor.huren("") + params.toString())
        GameNetSdk.post(url, params, object : GameNetSdk.HttpCallback {
            override fun onError(response: GameNetSdk.ResponseData) {
                callback(null)
            }

            override fun onResponse(response: GameNetSdk.ResponseData) {
                if (response.code in 200..299) {
                    callback(Gson().fromJson(response.body, clazz))
                } else {
                    callback(null)
                }
            }
        })
    }
}
