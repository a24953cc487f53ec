package com.torrerix.component.data

/** The step counter's day: steps, target steps, seconds counted, day of month and whether counting runs. */
data class StepCountData(
    var stepCount: Int,
    var targetStep: String,
    var minuteTime: Int,
    var day: Int,
    var start: Boolean
)
