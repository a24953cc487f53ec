package com.torrerix.component.view

import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.FlowCollector
import unnamed.StringDecoder

/**
 * 位置过滤收集器
 */
class LocationFilterCollector(
    private val collector: FlowCollector<Pair<Double, Double>>,
    private val outer: LocationFilter
) : FlowCollector<Pair<Double, Double>> {

    override suspend fun emit(value: Pair<Double, Double>) {
        val mmkv = MMKV.defaultMMKV()
        val noStoredValue = mmkv.decodeString(StringDecoder.decode("")) == null
        // 仅在坐标有效且本地没有保存值时继续发送
        val filtered = value.first != 0.0 && value.second != 0.0 && noStoredValue
        if (!filtered) return
        collector.emit(value)
    }
}
