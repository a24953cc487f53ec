package com.torrerix.component.data

/** One day's walk: seconds walked, calories, steps and floors (steps / 100). */
data class EveryDayTraget(
    var playTime: Int,
    var tragetKa: Int,
    var targetMiles: Int,
    var layers: Int
)
