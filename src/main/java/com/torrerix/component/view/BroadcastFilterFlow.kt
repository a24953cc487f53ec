package com.torrerix.component.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BroadcastFilterFlow(
    private val upstream: Flow<Map<String, String>>
) : Flow<Map<String, String>> {
    override suspend fun collect(collector: FlowCollector<Map<String, String>>) {
        upstream.collect(BroadcastFilterCollector(collector))
    }
}
