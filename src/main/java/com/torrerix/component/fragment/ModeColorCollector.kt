package com.torrerix.component.fragment

import kotlinx.coroutines.flow.FlowCollector

class ModeColorCollector(
    private val fragment: DriverClassFragmentSecond,
    private val select: Pair<Int, Int>,
    private val unSelect: Pair<Int, Int>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {

        if (value == 0) {
            fragment.binding.sub1.setBackgroundColor(select.first)
            fragment.binding.sub1.setTextColor(select.second)
            fragment.binding.sub4.setBackgroundColor(unSelect.first)
            fragment.binding.sub4.setTextColor(unSelect.second)
        } else {
            fragment.binding.sub4.setBackgroundColor(select.first)
            fragment.binding.sub4.setTextColor(select.second)
            fragment.binding.sub1.setBackgroundColor(unSelect.first)
            fragment.binding.sub1.setTextColor(unSelect.second)
        }
    }
}
