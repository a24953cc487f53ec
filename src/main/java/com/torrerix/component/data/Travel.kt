package com.torrerix.component.data

/** A tourist spot: name, photo, rank, route and star rating, and the user's evaluation and travel notes. */
data class Travel(
    val name: String = "",
    val photos: String = "",
    val rank: String = "",
    val bar: String = "",
    val rating: Float = 0f,
    val evaluate: String = "",
    val record: String = ""
)
