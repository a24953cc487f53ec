package com.torrerix.component.data

/** A page's style: background image or gradient, and theme colour. */
data class ACommonData(
    val bgImgUrl: String? = null,
    val bgColorStart: String? = null,
    val bgColorEnd: String? = null,
    val themeColor: String? = null
)
