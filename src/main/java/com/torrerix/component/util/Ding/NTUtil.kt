package com.torrerix.component.util.Ding

import android.os.Handler
import android.os.Looper
import unnamed.StringDecoder

object NTUtil {
    val handler= Handler(Looper.getMainLooper())
    private val thread get() = Thread(StringDecoder.huren(""))

    fun getFromNet(){
        val runnable= Runnable {

        }
        Thread(runnable, StringDecoder.huren("")).start()
        thread.start()
    }
}
