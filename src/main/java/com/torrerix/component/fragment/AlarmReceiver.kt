/*
 * Ignores what the intent carries. Any broadcast it receives runs MineRedBagFragment's vibrate and
 * then music with the receiving context.
 */
package com.torrerix.component.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A red-packet reminder's alarm (MineRedBagFragment.setAlarm) going off: the assistant's vibration and sound. */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        MineRedBagFragment.vibrate(context)
        MineRedBagFragment.music(context)
    }
}
