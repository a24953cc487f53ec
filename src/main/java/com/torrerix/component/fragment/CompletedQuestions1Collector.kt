package com.torrerix.component.fragment

import kotlinx.coroutines.flow.FlowCollector

class CompletedQuestions1Collector(private val fragment: DriverClassFragmentSecond) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val mode = fragment.viewModel.mode.value
    }
}
