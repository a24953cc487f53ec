/*
 * Lists mock exam results oldest first as a Flow and appends new ones through write, which makes
 * that Flow emit again; the id column is left to AUTOINCREMENT.
 */
package com.torrerix.component.database.driverTest

import android.content.ContentValues
import com.torrerix.component.database.DriverDatabase
import kotlinx.coroutines.flow.Flow

class DriverTestDao(private val db: DriverDatabase) {
    fun getAllDriverTest(): Flow<List<DriverTest>> =
        db.observe("SELECT sub, score FROM driver_test ORDER BY id", arrayOf()) {
            DriverTest(it.getInt(0), it.getInt(1))
        }

    fun insert(test: DriverTest) = db.write {
        val values = ContentValues().apply {
            put("sub", test.sub)
            put("score", test.score)
        }
        insert("driver_test", null, values)
    }
}
