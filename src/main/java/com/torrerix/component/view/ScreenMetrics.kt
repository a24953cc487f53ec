package com.torrerix.component.view

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import unnamed.StringDecoder

class ScreenMetrics (context: Context) {
    private val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    private val windowManager: WindowManager =
        context.getSystemService(StringDecoder.huren("")) as WindowManager

    // 每厘米的像素数
    fun getPixelsPerCentimeter(): Float {
        return displayMetrics.xdpi / 2.54f
    }

    // 每毫米的像素数
    fun getPixelsPerMillimeter(): Float {
        return displayMetrics.xdpi / 25.4f
    }


    // 获取屏幕尺寸（英寸）
    fun getScreenSizeInches(): Pair<Float, Float> {
        val screenSize = Point()
        windowManager.defaultDisplay.getRealSize(screenSize)
        val widthInches = screenSize.x / displayMetrics.xdpi
        val heightInches = screenSize.y / displayMetrics.ydpi
        return Pair(widthInches, heightInches)
    }



}
