package com.torrerix.component.adapter

import com.torrerix.component.data.Plan

data class Cell(
    val title: String = "",
    val content: String = "",
    val isStart: Boolean = false,
    val isCombined: Boolean = false,
    val length: Int = 1,
    var plan: Plan = Plan()
)
