/*
 * Reads the app's name and icon from its ApplicationInfo.
 */
package com.obraren.game.base.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object AppUtil {
    /**
     * loadLabel falls back to the package name when the manifest gives no label.
     */
    fun getAppName(context: Context): String? =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** The icon that the manifest gives the app; null if none. */
    fun getAppIcon(context: Context): Drawable? =
        context.applicationInfo.icon.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
}
