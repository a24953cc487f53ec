/*
 * Singleton that needs setApplicationContext before requestData or saveDataList; it reads the
 * saved JSON or the asset JSON and writes the whole list back under one key.
 */
package com.torrerix.component.data

import android.content.Context
import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.util.FileReadUtils

/** The reading list: the books of assets/read_books.json until a list is saved, then the saved list with its marks. */
object ReadBookManager {
    private const val KEY = "read_book_list"
    private const val ASSET = "read_books.json"
    /**
     * Being lateinit, it throws if read before setApplicationContext.
     */
    private lateinit var context: Context

    fun setApplicationContext(context: Context) {
        // Keeps the application context, so no Activity is held.
        this.context = context.applicationContext
    }

    fun requestData(): List<ReadBookItemData> {
        // A saved list, even an empty one, wins over the asset.
        val json = KVUtil.getInstance(context).getString(KEY, null)
            ?: FileReadUtils.readJsonFromAssets(context, ASSET)
        return Gson().fromJson(json, object : TypeToken<List<ReadBookItemData>>() {}.type)
    }

    fun saveDataList(list: Collection<ReadBookItemData>) {
        KVUtil.getInstance(context).putString(KEY, Gson().toJson(list))
    }
}
