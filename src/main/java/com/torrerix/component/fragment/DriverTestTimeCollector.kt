package com.torrerix.component.fragment

import com.torrerix.component.util.TimeFormatUtils
import kotlinx.coroutines.flow.FlowCollector

class DriverTestTimeCollector(private val page: DriverTestPageFragment1) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        page.binding.time.text = TimeFormatUtils.secondsFormatTime(value)
    }
}
