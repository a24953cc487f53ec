/*
 * A countdown event plus helpers that keep the whole list as Gson JSON in the key-value store and
 * announce each save over EventBus.
 */
package com.torrerix.component.data

import android.content.Context
import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

/** A countdown event: its title and its day (ms at the day's start, local time). */
data class CountDownData(val title: String = "", val time: Long = 0) : Serializable {
    /** Days from today to the event's day; negative once it has passed. */
    fun daysLeft(): Long =
        ChronoUnit.DAYS.between(LocalDate.now(), Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate())

    companion object {
        /** The kept list, under the key CountDownView keeps it. */
        fun list(context: Context): MutableList<CountDownData> {
            // The key comes from StringDecoder; save must write under the same one.
            val json = KVUtil.getInstance(context).getString(StringDecoder.decode(""), "")
            // Nothing stored yet gives a fresh empty list.
            if (json.isNullOrEmpty()) return mutableListOf()
            // The TypeToken keeps the element type, so Gson builds CountDownData objects.
            return Gson().fromJson(json, object : TypeToken<MutableList<CountDownData>>() {}.type)
        }

        /** Keeps [list] and tells CountDownView to show it again. */
        fun save(context: Context, list: List<CountDownData>) {
            KVUtil.getInstance(context).putString(StringDecoder.decode(""), Gson().toJson(list))
            // Posted after the write, so a subscriber that reloads sees the new list.
            EventBus.getDefault().post(BaseEventData(StringDecoder.decode("")))
        }
    }
}
