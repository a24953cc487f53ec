package com.torrerix.component.data

import java.io.Serializable

/** An entry of the idiom notebook; useType holds the kinds it is filed under. */
data class IdiomAccData(
    val idiom: String,
    val mean: String,
    val scene: String,
    val apperception: String,
    val useType: List<String>
) : Serializable
