/*
 * Everything goes through one shared client: init replaces the settings and rebuilds the
 * OkHttpClient, and every request sent after that uses them. get and post build a Request, and
 * send enqueues it on OkHttp's threads. Every outcome, including an unparsable URL, is posted to
 * the main looper, so both callbacks run on the main thread. onError always gets code -1, while
 * onResponse gets any HTTP status, so a 404 or a 500 arrives at onResponse.
 */
package com.branevan.game.utils.net

import android.os.Handler
import android.os.Looper
import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/** HTTP on OkHttp: GET with the params as query, POST with them as a JSON body; answers come back on the main thread. */
object GameNetSdk {
    /**
     * The defaults are no logging and no retry; init passes needRetry to retryOnConnectionFailure.
     */
    class ParamsBuilder {
        var enableLog = false
        var needRetry = false

        fun enableLog(value: Boolean): ParamsBuilder {
            enableLog = value
            return this
        }

        fun needRetry(value: Boolean): ParamsBuilder {
            needRetry = value
            return this
        }
    }

    interface HttpCallback {
        fun onError(response: ResponseData)
        fun onResponse(response: ResponseData)
    }

    class ResponseData(val code: Int, val body: String?)

    /**
     * Until init runs, logging is off and a default client is used.
     */
    private var params = ParamsBuilder()
    private var client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(builder: ParamsBuilder) {
        params = builder
        /**
         * Requests already enqueued keep the old client; only calls sent after this use the new
         * one.
         */
        client = OkHttpClient.Builder().retryOnConnectionFailure(builder.needRetry).build()
    }

    fun get(url: String, params: JSONObject, callback: HttpCallback) {
        // toHttpUrlOrNull gives null for an unparsable address or for a scheme other than http or
        // https. The request then fails with code -1 and nothing is sent.
        val httpUrl = url.toHttpUrlOrNull()?.newBuilder()?.apply {
            // Values go in as their toString, so a nested object is written as its JSON text and
            // JSONObject.NULL as "null". OkHttp encodes the result.
            params.keys().forEach { addQueryParameter(it, params.opt(it)?.toString()) }
        }?.build() ?: return fail(url, callback)
        send(Request.Builder().url(httpUrl).build(), callback)
    }

    fun post(url: String, params: JSONObject, callback: HttpCallback) {
        val httpUrl = url.toHttpUrlOrNull() ?: return fail(url, callback)
        // The whole params object is the body, so {"a":1} is sent as exactly that text.
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        send(Request.Builder().url(httpUrl).post(body).build(), callback)
    }

    private fun fail(url: String, callback: HttpCallback) {
        log("invalid url: $url")
        // Posted even on the caller's thread, so onError arrives later and on the main thread,
        // just as it does for a network failure.
        mainHandler.post { callback.onError(ResponseData(-1, null)) }
    }

    private fun send(request: Request, callback: HttpCallback) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                log("${request.url}: $e")
                // A connection failure or timeout reports -1, with the exception's message as the
                // body.
                mainHandler.post { callback.onError(ResponseData(-1, e.message)) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on OkHttp's thread, and use then closes the response before
                // anything reaches the main thread.
                val data = response.use { ResponseData(it.code, it.body?.string()) }
                log("${request.url}: ${data.code}")
                mainHandler.post { callback.onResponse(data) }
            }
        })
    }

    private fun log(message: String) {
        if (params.enableLog) Log.d("GameNetSdk", message)
    }
}
