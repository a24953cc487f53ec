package com.torrerix.component.view

import android.util.Log
import unnamed.StringDecoder

/**
 * 天气显示错误处理器
 */
object WeatherDisplayErrorHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
    }
}
