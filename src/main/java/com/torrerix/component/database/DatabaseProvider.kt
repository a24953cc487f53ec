/*
 * Keeps one DriverDatabase for the current context and builds a new DAO on each get, all over that
 * one store. setContext must run first, because database reads context with !! and throws if it is
 * null.
 */
package com.torrerix.component.database

import android.content.Context
import com.torrerix.component.database.driverQuestion.QuestionDao
import com.torrerix.component.database.driverTest.DriverTestDao

/** The driving questions' store: plain SQLite on the context it is given (InitUtils sets it at start). */
object DatabaseProvider {
    @JvmField
    var context: Context? = null

    private var opened: DriverDatabase? = null

    fun setContext(context: Context) {
        this.context = context
    }

    /** The store of the context last given: a new application context opens its own. */
    val database: DriverDatabase
        /**
         * An identity check, not equals: any other context object opens a new helper and replaces
         * the kept one.
         */
        @Synchronized get() = opened?.takeIf { it.context === context } ?: DriverDatabase(context!!).also { opened = it }

    val driverQuestionDao get() = QuestionDao(database, DriverDatabase.QUESTION)

    val driverOrderQuestionDao get() = QuestionDao(database, DriverDatabase.ORDER_QUESTION)

    val driverTestDao get() = DriverTestDao(database)
}
