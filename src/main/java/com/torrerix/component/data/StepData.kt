package com.torrerix.component.data

/** STEP_COUNT widget's JSON: background image or gradient, theme colour. */
data class StepData(
    var bgImgUrl: String? = null,
    var bgColorStart: String? = null,
    var bgColorEnd: String? = null,
    var themeColor: String? = null
)
