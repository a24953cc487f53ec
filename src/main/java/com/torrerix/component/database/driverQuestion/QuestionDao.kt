/*
 * Reads one question table as a Flow ordered by id and saves answers through DriverDatabase.write,
 * so every collector of that table re-reads after answer.
 */
package com.torrerix.component.database.driverQuestion

import android.content.ContentValues
import com.torrerix.component.database.DriverDatabase
import kotlinx.coroutines.flow.Flow

/** The queries on one question table (driver_question or driver_order_question). */
class QuestionDao(private val db: DriverDatabase, private val table: String) {
    fun getQuestionsByType(type: Int): Flow<List<DriverQuestion>> =
        db.observe("SELECT id, type, question, optionList, answer, myAnswer, firstResult FROM $table WHERE type = ? ORDER BY id", arrayOf(type.toString())) {
            // The indexes follow the SELECT list; optionList is split back from its newline-joined
            // form.
            DriverQuestion(it.getInt(0), it.getInt(1), it.getString(2), it.getString(3).split("\n"), it.getInt(4), it.getInt(5), it.getInt(6))
        }

    fun answer(id: Int, myAnswer: Int, firstResult: Int) = db.write {
        val values = ContentValues().apply {
            put("myAnswer", myAnswer)
            put("firstResult", firstResult)
        }
        // An id with no row updates nothing, yet write still notifies the readers.
        update(table, values, "id = ?", arrayOf(id.toString()))
    }
}
