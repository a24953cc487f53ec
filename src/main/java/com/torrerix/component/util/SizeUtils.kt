package com.torrerix.component.util

import android.content.Context

object SizeUtils {

    var applicationContext: Context? = null

    var statusBarHeight: Int = 0

    var navigationBarHeight: Int = 0

    @JvmName("SizeUtils_dp2px")
    fun Float.dp2px(): Int {
        return (this * (applicationContext?.resources?.displayMetrics?.density ?: 1f)).toInt()
    }

    @JvmName("SizeUtils_sp2px")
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
