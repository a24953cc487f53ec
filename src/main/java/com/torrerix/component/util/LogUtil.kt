package com.torrerix.component.util

import android.util.Log
import com.torrerix.component.ComponentApi
import unnamed.StringDecoder

object LogUtil {
    private val TAG = StringDecoder.huren("")
    fun logD(msg: String) {
        logD(TAG, msg)
    }

    fun logE(msg: String) {
        logE(TAG, msg)
    }

    fun logI(msg: String) {
        logI(TAG, msg)
    }
    fun logLongString(tag: String, longString: String) {
        val maxLength = 1000 // 每行日志的最大长度

        if (longString.length <= maxLength) {
            // 字符串长度小于等于最大长度，直接打印
            Log.d(tag, longString)
        } else {
            // 字符串长度超出最大长度，分割后打印
            var start = 0
            while (start < longString.length) {
                val end = minOf(start + maxLength, longString.length)
                val chunk = longString.substring(start, end)
                Log.d(tag, chunk)
                start = end
            }
        }
    }
    fun logV(msg: String) {
        logV(TAG, msg)
    }

    fun logD(tag: String, msg: String) {
        if (ComponentApi.enableLog) {
            Log.d(tag, msg)
        }
    }

    fun logE(tag: String, msg: String) {
        if (ComponentApi.enableLog) {
            Log.e(tag, msg)
        }
    }

    fun logI(tag: String, msg: String) {
        if (ComponentApi.enableLog) {
            Log.i(tag, msg)
        }
    }

    fun logV(tag: String, msg: String) {
        if (ComponentApi.enableLog) {
            Log.v(tag, msg)
        }
    }
}
