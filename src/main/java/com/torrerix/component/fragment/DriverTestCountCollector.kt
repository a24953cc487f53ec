package com.torrerix.component.fragment

import com.torrerix.component.database.driverQuestion.DriverQuestion
import kotlinx.coroutines.flow.FlowCollector

class DriverTestCountCollector(private val page: DriverTestPageFragment1) : FlowCollector<List<DriverQuestion>> {

    override suspend fun emit(value: List<DriverQuestion>) {
        page.binding.correctQuestion.text = page.viewModel.chooseQuestions.value.filter { it.firstResult == 1 }.size.toString()
        page.binding.wrongQuestion.text = page.viewModel.chooseQuestions.value.filter { it.firstResult == 2 }.size.toString()
    }
}
