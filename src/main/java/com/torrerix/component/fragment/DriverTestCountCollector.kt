package com.torrerix.component.fragment

import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.databinding.FragmentDriverTestPageBinding
import kotlinx.coroutines.flow.FlowCollector

class DriverTestCountCollector(private val page: DriverTestPageFragment1) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        val list = value as List<DriverQuestion>
        (page.binding as FragmentDriverTestPageBinding).correctQuestion.text = page.viewModel.chooseQuestions.value.filter { it.firstResult == 1 }.size.toString()
        (page.binding as FragmentDriverTestPageBinding).wrongQuestion.text = page.viewModel.chooseQuestions.value.filter { it.firstResult == 2 }.size.toString()
    }
}
