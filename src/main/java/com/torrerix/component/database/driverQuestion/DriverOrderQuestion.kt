package com.torrerix.component.database.driverQuestion

/** A row of driver_order_question: the bank in order, answered apart from driver_question (see [DriverQuestion]). */
data class DriverOrderQuestion(
    val id: Int = 0,
    val type: Int = 0,
    val question: String = "",
    val optionList: List<String> = listOf(),
    val answer: Int = 0,
    val myAnswer: Int = 0,
    val firstResult: Int = 0,
)
