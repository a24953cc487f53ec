/*
 * Sends GET and POST requests through GameNetSdk and gives the caller the response body parsed by
 * Gson into the requested class, or null. Both methods handle callbacks the same way.
 */
package com.page.travel.util

import com.google.gson.Gson
import com.branevan.game.utils.net.GameNetSdk
import org.json.JSONObject

object NetUtil {
    fun <T> getRequest(url:String,params: JSONObject,clazz: Class<T>, callback:(response:T?)->Unit){
        GameNetSdk.get(url,params,object :GameNetSdk.HttpCallback{
            override fun onError(response: GameNetSdk.ResponseData) {
                callback.invoke(null)
            }

            override fun onResponse(response: GameNetSdk.ResponseData) {
                // Only status codes 200 to 299 are parsed. Any other code, such as 404 or 500, and
                // any onError call give the callback null.
                if (response.code !in 200..299){
                    callback.invoke(null)
                }else{
                    // A parse exception is not caught here, so it leaves the callback rather than
                    // turning into a null result.
                    callback.invoke(Gson().fromJson(response.body, clazz))
                }
            }
        })
    }
    fun <T> postRequest(url:String,params: JSONObject,clazz: Class<T>, callback:(response:T?)->Unit){
        GameNetSdk.post(url,params,object :GameNetSdk.HttpCallback{
            override fun onError(response: GameNetSdk.ResponseData) {
                callback.invoke(null)
            }

            override fun onResponse(response: GameNetSdk.ResponseData) {
                if (response.code !in 200..299){
                    callback.invoke(null)
                }else{
                    callback.invoke(Gson().fromJson(response.body, clazz))
                }
            }
        })
    }
}
