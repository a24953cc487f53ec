package com.torrerix.component.data

import java.io.Serializable

/** The noise meter widget's data: its background (image or colours), icon and layout style (0, 1, 2). */
data class NoiseDetectViewData(
    val bgImgUrl: String? = null,
    val bgColorStart: String? = null,
    val bgColorEnd: String? = null,
    val iconUrl: String? = null,
    val style: Int? = 0
) : Serializable
