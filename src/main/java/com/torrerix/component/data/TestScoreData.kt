package com.torrerix.component.data

/** A row of the score book: subject, date, score and its grade, with the learner's name and car type. */
data class TestScoreData(
    val theme: String,
    val date: String,
    val score: String,
    val isGood: String,
    val name: String = "",
    val carType: String = ""
)
