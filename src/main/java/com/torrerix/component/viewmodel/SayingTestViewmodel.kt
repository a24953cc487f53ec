/*
 * Holds the saying test's scoring rules and a daily test counter kept in the key-value store. E.g.
 * sentence "abcd" typed "abxde" has one wrong character and one extra, 2 errors, scoring 100 × (4
 * − 2) / 4 = 50; a zero or negative time gives a speed of 0.
 */
package com.torrerix.component.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.branevan.game.utils.util.DateTimeUtil
import com.branevan.game.utils.util.KVUtil

/** The saying test's rules: a typed sentence's errors, speed and score, and the tests taken today. */
class SayingTestViewmodel : ViewModel() {

    /** The characters typed wrong, left out or typed beyond the sentence. */
    fun wrongTimes(sentence: String, typed: String): Int =
        sentence.indices.count { it >= typed.length || typed[it] != sentence[it] } +
            maxOf(0, typed.length - sentence.length)

    /** Characters a minute. */
    fun handSpeed(typed: String, seconds: Double): Double = if (seconds <= 0) 0.0 else typed.length * 60 / seconds

    /** The share of the sentence typed right, 0 to 100. */
    fun score(sentence: String, wrongTimes: Int): Double =
        if (sentence.isEmpty()) 0.0 else maxOf(0.0, 100.0 * (sentence.length - wrongTimes) / sentence.length)

    /** Counts one more test today and gives today's count. */
    fun savePracticeTime(context: Context): Int {
        val kv = KVUtil.getInstance(context)
        // A count saved on another day starts over at 1; otherwise it adds one.
        val count = if (DateTimeUtil.isToday(kv.getLong(DAY, 0))) kv.getInt(COUNT, 0) + 1 else 1
        // Stores now as the day each time, so the next test compares against it.
        kv.putLong(DAY, System.currentTimeMillis()).putInt(COUNT, count)
        return count
    }

    private companion object {
        const val DAY = "saying_test_day"
        const val COUNT = "saying_test_count"
    }
}
