package com.torrerix.component.data

/** One recorded walk: its date, duration (s), distance, calories, steps and starting minute. */
data class WalkTimeData(
    val date: String,
    val time: Int,
    val distance: String,
    val calorie: String,
    val step: Int,
    val startMinute: Int
)
