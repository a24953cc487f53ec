package com.torrerix.component.data

/**
 * A question of the server's bank for subject 1 or 4: a choice question (an1..an4) or a true/false one, told apart by
 * [type]. [result] is 0 right, 1 wrong, -1 not done; [selectAnswer] is the answer given.
 */
data class DriverOneAndFourData(
    val question: String = "",
    val type: String = "",
    val an1: String = "",
    val an2: String = "",
    val an3: String = "",
    val an4: String = "",
    val answerTrue: String = "",
    val explain: String = "",
    val imageUrl: String = "",
    var result: Int = -1,
    var selectAnswer: String = ""
)
