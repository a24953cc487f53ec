package com.torrerix.component.viewmodel

import com.torrerix.component.database.driverQuestion.DriverQuestion

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class CompletedQuestionsCollector(
    val model: DriverClassViewModel,
    private val completedFlow: MutableStateFlow<Int> = model._completedQuestions2
) : FlowCollector<List<DriverQuestion>> {
    // Publishes how many questions already have a first result.
    override suspend fun emit(value: List<DriverQuestion>) {
        var sum = 0
        val questions = value
        if (questions.any()) {
            for (element in questions) {
                if (element.firstResult != 0) {
                    sum += 1
                }
            }
        }
        completedFlow.value = sum
    }
}
