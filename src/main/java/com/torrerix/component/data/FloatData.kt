package com.torrerix.component.data

/** The floating window widget's data: its panel gradient and theme colour. */
data class FloatData(val bgColorStart: String? = null, val bgColorEnd: String? = null, val themeColor: String? = null)
