package com.torrerix.component.data

/** Style of the care-log screens. */
data class BabyData(
    val bgImgUrl: String? = null,
    val bgColorStart: String? = null,
    val bgColorEnd: String? = null,
    val themeColor: String? = null
)
