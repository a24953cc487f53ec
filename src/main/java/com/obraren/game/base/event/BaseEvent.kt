package com.obraren.game.base.event

/** An app event posted on EventBus, told apart by its code. */
open class BaseEvent(val code: Int)
