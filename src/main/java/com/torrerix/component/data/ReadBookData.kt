package com.torrerix.component.data

import java.io.Serializable

/** The book widgets' data JSON: header image, the sign's image, the detail page's background and theme colour. */
data class BoCaiData(
    val bgImgUrl: String? = null,
    val doubleImg: String? = null,
    val secondUrl: String? = null,
    val bgColorStart: String? = null,
    val bgColorEnd: String? = null,
    val themeColor: String = ""
) : Serializable

/** A book of the reading list; [state] is whether it is marked read. */
data class ReadBookItemData(
    val name: String = "",
    val content: String = "",
    val img: String = "",
    var state: Boolean = false
) : Serializable
