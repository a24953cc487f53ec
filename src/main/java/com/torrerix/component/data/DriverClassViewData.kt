package com.torrerix.component.data

/** Data JSON of DriverClassView. */
data class DriverClassViewData(
    val bgImgUrl: String = "",
    val bgColorStart: String = "",
    val bgColorEnd: String = "",
    val themeColor: String = "",
    val orderImgUrl: String = "",
    val wrongImgUrl: String = "",
    val choose100ImgUrl: String = "",
    val skillImgUrl: String = "",
    val simulationUrl: String = "",
    val mustUrl: String = "",
    val mustJumpUrl: String? = null,
    val simulateJumpUrl: String? = null,
)
