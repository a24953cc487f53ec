package com.branevan.game.utils.util

import android.content.Context
import com.tencent.mmkv.MMKV

/** The app's key-value store: MMKV's default instance (the Application initialises MMKV; a given context does too). */
object KVUtil {
    fun getInstance(context: Context? = null): MMKV {
        if (context != null) MMKV.initialize(context)
        return MMKV.defaultMMKV()
    }
}
