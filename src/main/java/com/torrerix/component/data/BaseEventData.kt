package com.torrerix.component.data

/** An EventBus message naming what changed. */
class BaseEventData(val event: String?)
