package com.torrerix.component.data

/** A tourist spot: name, photo, rank, route and star rating. */
data class Travel(
    val name: String = "",
    val photos: String = "",
    val rank: String = "",
    val bar: String = "",
    val rating: Float = 0f
)
