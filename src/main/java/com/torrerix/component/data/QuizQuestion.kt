package com.torrerix.component.data

/** A quiz question from the server: its options, the index of the right one, the analysis, and the answer given (-1 none). */
open class QuizQuestion(
    var question: String = "",
    var options: List<String> = emptyList(),
    var answer: Int = 0,
    var analysis: String = "",
    var myAnswer: Int = -1
)
