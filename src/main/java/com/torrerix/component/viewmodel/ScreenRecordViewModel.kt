/*
 * Counts recording time on the main looper. Starting resets the count to zero and schedules a tick
 * that reposts itself every second; each tick raises seconds and publishes the formatted text
 * through time. Stopping only removes the pending tick, so the last value stays shown.
 */
package com.torrerix.component.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrerix.component.util.TimeFormatUtils

/** The screen recording's elapsed time ("hh:mm:ss"), counted each second from the start until the stop. */
class ScreenRecordViewModel : ViewModel() {
    private val handler = Handler(Looper.getMainLooper())
    private var recording = false
    private var seconds = 0
    private val mTime = MutableLiveData(TimeFormatUtils.secondsFormatTimeToHMS(0))
    val time: LiveData<String> = mTime

    private val tick = object : Runnable {
        override fun run() {
            mTime.value = TimeFormatUtils.secondsFormatTimeToHMS(++seconds)
            handler.postDelayed(this, 1000)
        }
    }

    fun toggleRecording() {
        recording = !recording
        // Removing the tick first keeps a single tick chain alive; otherwise a stop followed by a
        // start would count twice per second.
        handler.removeCallbacks(tick)
        if (recording) {
            seconds = 0
            mTime.value = TimeFormatUtils.secondsFormatTimeToHMS(0)
            handler.postDelayed(tick, 1000)
        }
    }
}
