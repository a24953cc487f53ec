package com.torrerix.component.view

import android.util.Log
import unnamed.StringDecoder

internal class FpsCounter {
        private var frameCount = 0
        private var lastTime = System.currentTimeMillis()

        fun logFrame() {
            frameCount++
            val now = System.currentTimeMillis()
            if (now - lastTime > 1000) {
                Log.d(StringDecoder.huren(""), StringDecoder.huren("") + frameCount)
                frameCount = 0
                lastTime = now
            }
        }
    }
