package com.torrerix.component.view

import kotlinx.coroutines.flow.FlowCollector

import unnamed.StringDecoder

class BroadcastFilterCollector(
    private val downstream: FlowCollector<Map<String, String>>
) : FlowCollector<Map<String, String>> {
    // Passes on only the maps that contain the expected key
    override suspend fun emit(value: Map<String, String>) {
        if (!value.containsKey(StringDecoder.huren(""))) return

        downstream.emit(value)
    }
}
