/*
 * Holds one shared flow for messages between screens.
 */
package com.torrerix.component.const_

import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide messages between screens: maps of key to JSON (the weather search hands the picked city to the weather widget). */
object MessageQueue {
    /**
     * With no replay, a message sent while nobody collects is lost; the buffer absorbs bursts of
     * up to 16.
     */
    val broadCast = MutableSharedFlow<Map<String, String>>(extraBufferCapacity = 16)
}
