/*
 * Reads a value from the app's own manifest meta-data. The package manager fills that bundle only
 * when GET_META_DATA is passed.
 */
package com.branevan.game.business.util

import android.content.Context
import android.content.pm.PackageManager

object CommonUtil {
    /** The channel that the APK's manifest names in its meta-data under [key]; "" if none. */
    fun getApkChannel(context: Context, key: String): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(key) ?: ""
}
