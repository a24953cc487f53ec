package com.torrerix.component.util

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import unnamed.StringDecoder

object ColorUtil {

    // 透明度 0-1
    fun getAlphaColor(srcColor: String, alpha: Float): Int {
        val argb = StringDecoder.decode("") + srcColor.substring(srcColor.length - 6)
        val red = argb.substring(1, 3).toInt(16)
        val green = argb.substring(3, 5).toInt(16)
        val blue = argb.substring(5, 7).toInt(16)
        return Color.argb((alpha * 255).toInt(), red, green, blue)
    }

    @JvmName("getAlphaColorExt")
    fun String.getAlphaColor(alpha: Float): Int = getAlphaColor(this, alpha)

    /**
     * 按照颜色值调整drawable颜色
     * @param drawable 需调整的drawable
     * @param color 颜色值
     *
     */
    fun getColorDrawable(drawable: Drawable?, color: Int): Drawable? {
        if (drawable == null) return null
        val compatDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(compatDrawable, color)
        return compatDrawable
    }
}
