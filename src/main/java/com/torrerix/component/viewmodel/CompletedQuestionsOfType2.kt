package com.torrerix.component.viewmodel

import com.torrerix.component.database.DatabaseProvider

internal suspend fun completedQuestionsOfType2(model: DriverClassViewModel) =
    DatabaseProvider.driverQuestionDao.getQuestionsByType(2).collect(CompletedQuestionsCollector(model))
