package com.torrerix.component.viewmodel

import com.torrerix.component.database.DatabaseProvider

internal suspend fun completedQuestionsOfType1(model: DriverClassViewModel) =
    DatabaseProvider.driverQuestionDao.getQuestionsByType(1).collect(CompletedQuestionsCollector(model, model._completedQuestions1))
