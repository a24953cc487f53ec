package com.torrerix.component.data

import java.io.Serializable

/** One training's result: mean seconds between right taps, between any taps, the wrong taps, and the score (seconds taken). */
data class ReactionTrainScoreData(
    val reactTime: Double,
    val handSpeed: Double,
    val wrongTimes: Int,
    val score: String?
) : Serializable
