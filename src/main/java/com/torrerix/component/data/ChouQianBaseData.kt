package com.torrerix.component.data

import java.io.Serializable

/** A widget's style, handed on to the screens it opens: background image or gradient, and theme colour. */
data class ChouQianBaseData(
    val bgImgUrl: String? = null,
    val bgColorStart: String? = null,
    val bgColorEnd: String? = null,
    val themeColor: String? = null
) : Serializable
