package com.torrerix.component.database.driverQuestion

/** A question of subject [type] (1 or 2); [answer] and [myAnswer] count options from 1; [firstResult] 0 not done, 1 right, 2 wrong. */
data class DriverQuestion(
    val id: Int = 0,
    val type: Int = 0,
    val question: String = "",
    val optionList: List<String> = listOf(),
    val answer: Int = 0,
    val myAnswer: Int = 0,
    val firstResult: Int = 0,
)
