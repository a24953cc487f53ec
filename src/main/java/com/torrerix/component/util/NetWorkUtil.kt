package com.torrerix.component.util

import android.os.Handler
import android.os.Looper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * Retrofit services on the base url last set. Services may be created before the url is set,
 * so each request is sent to the base url of the moment; with no valid base url it fails.
 * Callbacks of enqueued calls run on the main thread, as Retrofit runs them on Android.
 */
object NetWorkUtil {

    @Volatile
    private var baseUrl = ""

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val base = baseUrl.toHttpUrlOrNull() ?: throw IOException("No valid base url: \"$baseUrl\"")
            val request = chain.request()
            val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port)
                .encodedPath(base.encodedPath.trimEnd('/') + request.url.encodedPath).build()
            chain.proceed(request.newBuilder().url(url).build())
        }.build()
        val main = Handler(Looper.getMainLooper())
        Retrofit.Builder().baseUrl("http://localhost/").client(client).callbackExecutor { main.post(it) }
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    fun <T> create(clazz: Class<T>): T = retrofit.create(clazz)
}
