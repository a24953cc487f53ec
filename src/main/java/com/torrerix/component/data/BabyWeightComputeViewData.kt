/*
 * Style and image urls of the fetal weight widget; colours and background default to empty
 * strings, images to null.
 */
package com.torrerix.component.data

data class BabyWeightComputeViewData(
    val bgImgUrl: String = "",
    val bgColorStart: String = "",
    val bgColorEnd: String = "",
    val themeColor: String = "",
    val topBgUrl: String? = null,
    val yearUrl: String? = null,
    val waistlineUrl: String? = null,
    val boneLengthUrl: String? = null,
    val topNeckUrl: String? = null,
    val headUrl: String? = null
)
