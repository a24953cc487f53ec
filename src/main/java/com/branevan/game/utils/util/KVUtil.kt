/*
 * Every read and write made through it shares MMKV's one default store.
 */
package com.branevan.game.utils.util

import android.content.Context
import com.tencent.mmkv.MMKV

/** The app's key-value store: MMKV's default instance (ComponentApp initialises MMKV). */
object KVUtil {
    fun getInstance(context: Context? = null): MMKV = MMKV.defaultMMKV()
}
