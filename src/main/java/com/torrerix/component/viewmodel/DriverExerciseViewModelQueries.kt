package com.torrerix.component.viewmodel

import com.torrerix.component.database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DriverExerciseViewModel.queryQuestionsByType(type: Int) {
    withContext(Dispatchers.IO) {
        DatabaseProvider
            .driverOrderQuestionDao
            .getQuestionsByType(type)
            .collect(QuestionsByTypeCollector(this@queryQuestionsByType))
    }
}

internal suspend fun DriverExerciseViewModel.queryAllQuestions(type: Int) {
    withContext(Dispatchers.IO) {
        DatabaseProvider
            .driverQuestionDao
            .getQuestionsByType(type)
            .collect(AllQuestionsCollector(this@queryAllQuestions))
    }
}

internal suspend fun DriverExerciseViewModel.queryAllOrderQuestions(type: Int) {
    withContext(Dispatchers.IO) {
        DatabaseProvider
            .driverOrderQuestionDao
            .getQuestionsByType(type)
            .collect(OrderQuestionsCollector(this@queryAllOrderQuestions))
    }
}
