package com.torrerix.component.data

import java.io.Serializable

/** The English drills widget's data JSON: its background (image or gradient) and theme colour. */
data class StepByEnglishViewData(
    val bgImgUrl: String? = null,
    val bgColorStart: String? = null,
    val bgColorEnd: String? = null,
    val themeColor: String? = null,
) : Serializable
