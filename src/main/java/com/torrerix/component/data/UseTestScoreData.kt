package com.torrerix.component.data

/** The score book: the learner, the car type and one row per subject. */
data class UseTestScoreData(
    var userName: String = "",
    var carType: String = "",
    var dataList: MutableList<TestScoreData> = mutableListOf()
)
