package com.torrerix.component.view

import com.torrerix.component.util.TimeFormatUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 时间显示收集器
 */
class TimeDisplayCollector(private val module: WeatherModule) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        val timeMillis = value.toLong()
        if (timeMillis > 0) {
            TimeFormatUtils.setCalendarTimeMillis(timeMillis)
            module.updateTimeDisplay()
        }
    }
}
