package com.torrerix.component.util

import android.content.Context

object SizeUtils {

    @JvmField
    var applicationContext: Context? = null

    fun setApplicationContext(context: Context) {
        applicationContext = context
    }

    var statusBarHeight: Int = 0

    var navigationBarHeight: Int = 0

    @JvmName("dp2pxExt")
    fun Float.dp2px(): Int {
        return (this * (applicationContext?.resources?.displayMetrics?.density ?: 1f)).toInt()
    }

    @JvmName("sp2pxExt")
    fun Float.sp2px(): Int {
        return (this * (applicationContext?.resources?.displayMetrics?.scaledDensity ?: 1f)).toInt()
    }

    fun dp2px(dp: Float): Int {
        return (dp * (applicationContext?.resources?.displayMetrics?.density ?: 1f)).toInt()
    }

    fun sp2px(sp: Float): Int {
        return (sp * (applicationContext?.resources?.displayMetrics?.scaledDensity ?: 1f)).toInt()
    }

    fun px2dp(px: Int): Float {
        return px / (applicationContext?.resources?.displayMetrics?.density ?: 1f)
    }

    fun px2sp(px: Int): Float {
        return px / (applicationContext?.resources?.displayMetrics?.scaledDensity ?: 1f)
    }

}
