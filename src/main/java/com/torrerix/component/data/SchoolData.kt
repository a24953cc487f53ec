package com.torrerix.component.data

/** A college of the college query list. */
data class SchoolData(
    val province: String = "",
    val rank: String = "",
    val name: String = "",
    val schoolType: String = "",
    val logo: String = "",
    val score: String = "",
    val nature: String = "",
    var isExpand: Boolean = false
)
