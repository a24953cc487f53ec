package com.torrerix.component.viewmodel

import android.util.Log
import com.torrerix.component.database.driverQuestion.DriverOrderQuestion
import kotlinx.coroutines.flow.FlowCollector
import unnamed.StringDecoder

internal class OrderQuestionsCollector(
    private val viewModel: DriverExerciseViewModel
) : FlowCollector<List<DriverOrderQuestion>> {
    override suspend fun emit(value: List<DriverOrderQuestion>) {
        Log.d(StringDecoder.huren(""), StringDecoder.huren(""))
        viewModel._orderQuestions.value = value
    }
}
