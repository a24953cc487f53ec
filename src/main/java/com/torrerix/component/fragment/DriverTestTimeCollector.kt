package com.torrerix.component.fragment

import com.torrerix.component.databinding.FragmentDriverTestPageBinding
import com.torrerix.component.util.TimeFormatUtils
import kotlinx.coroutines.flow.FlowCollector

class DriverTestTimeCollector(private val page: DriverTestPageFragment1) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        val seconds = (value as Number).toInt()
        (page.binding as FragmentDriverTestPageBinding).time.text = TimeFormatUtils.secondsFormatTime(seconds)
    }
}
