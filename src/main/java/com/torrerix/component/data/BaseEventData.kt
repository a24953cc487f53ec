package com.torrerix.component.data

/** An EventBus message: what changed. */
data class BaseEventData(val event: String?)
