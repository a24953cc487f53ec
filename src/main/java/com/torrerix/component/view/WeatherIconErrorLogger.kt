package com.torrerix.component.view

import android.util.Log
import unnamed.StringDecoder

/**
 * 天气图标错误日志记录器
 */
class WeatherIconErrorLogger(private val weatherText: String) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + weatherText)
    }
}
