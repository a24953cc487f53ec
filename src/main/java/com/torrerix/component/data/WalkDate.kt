package com.torrerix.component.data

/** The date line of a recorded walk. */
data class WalkDate(
    val monthAndDay: String,
    val week: String
)
