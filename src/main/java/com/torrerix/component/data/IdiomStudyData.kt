package com.torrerix.component.data

import java.io.Serializable

/** Style of the idiom-study widget and its plan and flash-card pages. */
data class IdiomStudyData(
    val textColor: String? = null,
    val buttonColor: String? = null,
    val imageIcon: String? = null,
    val textString: String? = null,
    val bgImgUrl: String? = null,
    val bgColorStart: String = "",
    val bgColorEnd: String = ""
) : Serializable
