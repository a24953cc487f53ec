/*
 * Keeps the practice lists as StateFlows and stores each answer through the matching DAO; type 1
 * uses orderQuestions and the order-question DAO, any other type chooseQuestions and the question
 * DAO.
 */
package com.torrerix.component.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.database.driverQuestion.DriverOrderQuestion
import com.torrerix.component.database.driverQuestion.DriverQuestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** DriverClassActivity's practice: subject [sub] (1 or 2), [type] 1 in order (orderQuestions) or 2 random (chooseQuestions). */
class DriverExerciseViewModel : ViewModel() {
    var sub = 1
    var type = 1

    /** The wrong-answer book: orderQuestions holds the subject's questions answered wrong. */
    var wrongBook = false

    /**
     * internal so QuestionsByTypeCollector can write it.
     */
    internal val _orderQuestions = MutableStateFlow<List<DriverOrderQuestion>>(listOf())
    val orderQuestions = _orderQuestions.asStateFlow()

    internal val _chooseQuestions = MutableStateFlow<List<DriverQuestion>>(listOf())
    val chooseQuestions = _chooseQuestions.asStateFlow()

    /** Keeps [option] (counted from 1) as the answer to question [index] of the current list, and whether it is right. */
    fun selectOption(index: Int, option: Int) {
        val question = (if (type == 1) orderQuestions else chooseQuestions).value[index]
        val dao = if (type == 1) DatabaseProvider.driverOrderQuestionDao else DatabaseProvider.driverQuestionDao
        // The result saved is 1 when option equals the stored answer and 2 otherwise; e.g. answer
        // 3 and option 3 give 1. An index outside the list throws before anything is saved.
        viewModelScope.launch(Dispatchers.IO) { dao.answer(question.id, option, if (option == question.answer) 1 else 2) }
    }
}
