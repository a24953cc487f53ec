package com.torrerix.component.viewmodel

import android.util.Log
import com.torrerix.component.database.driverQuestion.DriverQuestion
import kotlinx.coroutines.flow.FlowCollector
import unnamed.StringDecoder

internal class AllQuestionsCollector(
    private val viewModel: DriverExerciseViewModel
) : FlowCollector<List<DriverQuestion>> {
    override suspend fun emit(value: List<DriverQuestion>) {
        Log.d(StringDecoder.huren(""), StringDecoder.huren("") + value)
        viewModel._chooseQuestions.value = value
    }
}
