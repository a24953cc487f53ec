/*
 * Runs one mock exam: start loads and shuffles the subject's questions, then counts time down once
 * a second; selectOption records answers in the list itself, and submit inserts the finished
 * DriverTest on IO.
 */
package com.torrerix.component.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.database.driverTest.DriverTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A timed mock exam: questions drawn from driver_question, answered in memory, the result kept in driver_test. */
class DriverTestExamViewModel : ViewModel() {
    var sub = 1
    private var exam: Job? = null

    private val _chooseQuestions = MutableStateFlow<List<DriverQuestion>>(listOf())
    val chooseQuestions = _chooseQuestions.asStateFlow()

    /** Seconds left. */
    private val _time = MutableStateFlow(EXAM_SECONDS)
    val time = _time.asStateFlow()

    /** Draws 100 questions of subject 1 or 50 of subject 4 (all there are, if fewer) and starts the clock; once. */
    fun start(sub: Int) {
        // Later calls are ignored once exam is set, so the clock and the questions start only once
        // per view model.
        if (exam != null) return
        this.sub = sub
        exam = viewModelScope.launch {
            val bank = withContext(Dispatchers.IO) { DatabaseProvider.driverQuestionDao.getQuestionsByType(sub).first() }
            // Answers and results are reset to 0 so earlier practice doesn't show in the exam;
            // take gives all questions when fewer exist.
            _chooseQuestions.value = bank.shuffled().take(if (sub == 1) 100 else 50).map { it.copy(myAnswer = 0, firstResult = 0) }
            // The clock starts only after the questions load and stops at 0; viewModelScope
            // cancels it when the view model is cleared.
            while (_time.value > 0) {
                delay(1000)
                _time.value -= 1
            }
        }
    }

    fun selectOption(index: Int, option: Int) {
        // A new list is set because StateFlow only emits a value that differs from the last; an
        // option equal to answer gives firstResult 1, else 2.
        _chooseQuestions.value = chooseQuestions.value.toMutableList().also {
            it[index] = it[index].copy(myAnswer = option, firstResult = if (option == it[index].answer) 1 else 2)
        }
    }

    fun submit(test: DriverTest) {
        viewModelScope.launch(Dispatchers.IO) { DatabaseProvider.driverTestDao.insert(test) }
    }

    companion object {
        const val EXAM_SECONDS = 45 * 60
    }
}
