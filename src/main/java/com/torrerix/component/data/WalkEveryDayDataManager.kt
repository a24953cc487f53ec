/*
 * Stores all daily walks as one JSON list and stamps the day of the last save, read back by
 * getLastDay.
 */
package com.torrerix.component.data

import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.util.Ding.DateUtils

/** The daily walks, kept in the key-value store with the day they were last saved. */
object WalkEveryDayDataManager {
    private const val DAYS = "walk_every_day"
    private const val LAST_DAY = "walk_every_day_last"

    fun getAllData(): List<Alldays> {
        // Nothing saved yet gives an empty list.
        val json = KVUtil.getInstance().decodeString(DAYS, null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<Alldays>>() {}.type)
    }

    /**
     * Empty string until the first save.
     */
    fun getLastDay(): String = KVUtil.getInstance().decodeString(LAST_DAY, "") ?: ""

    fun saveTodayData(days: MutableList<Alldays>) {
        // Overwrites the whole list, then stamps today's date from DateUtils.
        KVUtil.getInstance().encode(DAYS, Gson().toJson(days))
        KVUtil.getInstance().encode(LAST_DAY, DateUtils.getDateNow())
    }
}
