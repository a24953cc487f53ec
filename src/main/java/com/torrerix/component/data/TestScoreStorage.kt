/*
 * Whole-book load and save, no caching.
 */
package com.torrerix.component.data

import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson

/** Keeps the score book as JSON in the app's key-value store. */
object TestScoreStorage {
    private const val KEY = "test_score_data"

    /**
     * Null until the first save; each access parses the stored JSON anew, so edits must go through
     * saveTestScoreData.
     */
    val testScoreData: UseTestScoreData?
        get() = KVUtil.getInstance().getString(KEY, null)?.let { Gson().fromJson(it, UseTestScoreData::class.java) }

    fun saveTestScoreData(data: UseTestScoreData) {
        KVUtil.getInstance().putString(KEY, Gson().toJson(data))
    }
}
