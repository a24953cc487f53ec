/*
 * On each emitted list of a subject's order questions, keeps only those with firstResult 2, the
 * wrong answers, as the view model's orderQuestions.
 */
package com.torrerix.component.viewmodel

import com.torrerix.component.database.driverQuestion.DriverOrderQuestion
import kotlinx.coroutines.flow.FlowCollector

/** The wrong-answer book: of a subject's questions, those answered wrong. */
internal class QuestionsByTypeCollector(
    private val viewModel: DriverExerciseViewModel
) : FlowCollector<List<DriverOrderQuestion>> {
    override suspend fun emit(value: List<DriverOrderQuestion>) {
        viewModel._orderQuestions.value = value.filter { it.firstResult == 2 }
    }
}
