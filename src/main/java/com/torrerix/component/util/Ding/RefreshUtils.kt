package com.torrerix.component.util.Ding

import kotlin.random.Random

object RefreshUtils {

    fun <T> randomItem(list: List<T>):T? {
        if (list.isEmpty()) {
            return null
        }

        // 随机选择列表中的一个元素
        val randomIndex = Random.nextInt(list.size)
        return list[randomIndex]
    }
}
