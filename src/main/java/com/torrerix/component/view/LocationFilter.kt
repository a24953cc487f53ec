package com.torrerix.component.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationFilter(
    private val source: Flow<Pair<Double, Double>>
) : Flow<Pair<Double, Double>> {
    override suspend fun collect(collector: FlowCollector<Pair<Double, Double>>) {
        source.collect(LocationFilterCollector(collector, this))
    }
}
