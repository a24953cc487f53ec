package com.torrerix.component.database.driverQuestion

import android.content.ContentValues
import com.torrerix.component.database.DriverDatabase
import kotlinx.coroutines.flow.Flow

/** The queries on one question table; [row] builds its entity from the columns in table order. */
class QuestionDao<T>(
    private val db: DriverDatabase,
    private val table: String,
    private val row: (Int, Int, String, List<String>, Int, Int, Int) -> T
) {
    fun getQuestionsByType(type: Int): Flow<List<T>> =
        db.observe("SELECT id, type, question, optionList, answer, myAnswer, firstResult FROM $table WHERE type = ? ORDER BY id", arrayOf(type.toString())) {
            row(it.getInt(0), it.getInt(1), it.getString(2), it.getString(3).split("\n"), it.getInt(4), it.getInt(5), it.getInt(6))
        }

    fun answer(id: Int, myAnswer: Int, firstResult: Int) = db.write {
        val values = ContentValues().apply {
            put("myAnswer", myAnswer)
            put("firstResult", firstResult)
        }
        update(table, values, "id = ?", arrayOf(id.toString()))
    }
}
