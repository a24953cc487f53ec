package com.torrerix.component.viewmodel

import unnamed.StringDecoder

/**
 * 类名: MealClock
 *
 *
 * 文件描述: 饭点提醒条目
 */
data class MealClock(
    val id: Int,
    val time: Int,//时间
    val name: String,//名称
    val isOpen: ClockState
) {
    override fun toString(): String {
        return StringDecoder.decode("") + id +
                StringDecoder.decode("") + time +
                StringDecoder.decode("") + name +
                StringDecoder.decode("") + isOpen + ")"
    }
}
