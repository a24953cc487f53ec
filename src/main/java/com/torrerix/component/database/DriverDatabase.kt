/*
 * Builds both question tables with one schema plus the results table, seeds them from the asset,
 * and turns every read into a Flow that reruns whenever write bumps a shared counter. Changes made
 * through writableDatabase directly, rather than through write, leave open Flows as they were.
 */
package com.torrerix.component.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.util.LoadUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The question bank (driver_order_question in order, driver_question a random pick of at most 100 a subject), seeded
 * from assets/driver_questions.json when the file is made, and the mock exam results (driver_test).
 * A query's Flow runs again after each write, so its collectors see the answers as they are kept.
 */
class DriverDatabase(val context: Context) : SQLiteOpenHelper(context, "driver.db", null, 1) {
    /**
     * A version number only: each write adds one. A StateFlow skips equal values, so the increment
     * is what makes map rerun each observe query.
     */
    private val changes = MutableStateFlow(0)

    override fun onCreate(db: SQLiteDatabase) {
        for (table in listOf(QUESTION, ORDER_QUESTION)) {
            db.execSQL("CREATE TABLE $table (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, question TEXT NOT NULL, optionList TEXT NOT NULL, answer INTEGER NOT NULL, myAnswer INTEGER NOT NULL DEFAULT 0, firstResult INTEGER NOT NULL DEFAULT 0)")
        }
        db.execSQL("CREATE TABLE driver_test (id INTEGER PRIMARY KEY AUTOINCREMENT, sub INTEGER NOT NULL, score INTEGER NOT NULL)")
        val bank = LoadUtils.loadJSONFromAsset(context, ASSET, Array<DriverQuestion>::class.java)
        bank.forEach { db.insert(ORDER_QUESTION, null, it.values()) }
        // At most 100 shuffled questions per subject: 250 of type 1 and 80 of type 2 leave 100 +
        // 80 rows.
        bank.groupBy { it.type }.values.flatMap { it.shuffled().take(100) }.forEach { db.insert(QUESTION, null, it.values()) }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    private fun DriverQuestion.values() = ContentValues().apply {
        put("type", type)
        put("question", question)
        // Options are stored joined by newlines and split on newlines by QuestionDao, so a single
        // option must contain no newline.
        put("optionList", optionList.joinToString("\n"))
        put("answer", answer)
    }

    fun <T> observe(sql: String, args: Array<String>, row: (Cursor) -> T): Flow<List<T>> = changes.map {
        // Reads count rows, moving the cursor once before each one; use closes the cursor
        // afterwards.
        readableDatabase.rawQuery(sql, args).use { cursor -> List(cursor.count) { cursor.moveToNext(); row(cursor) } }
    }

    fun write(block: SQLiteDatabase.() -> Unit) {
        writableDatabase.block()
        changes.update { it + 1 }
    }

    companion object {
        const val QUESTION = "driver_question"
        const val ORDER_QUESTION = "driver_order_question"
        const val ASSET = "driver_questions.json"
    }
}
