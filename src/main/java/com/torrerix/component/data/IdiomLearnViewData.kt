package com.torrerix.component.data

import java.io.Serializable

/** Style of the idiom-learning widget and its review pages. */
data class IdiomLearnViewData(
    val bgImgUrl: String = "",
    val themeColor: String = "",
    val bgColorStart: String = "",
    val bgColorEnd: String = ""
) : Serializable
