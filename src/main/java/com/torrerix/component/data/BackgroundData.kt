package com.torrerix.component.data

/** A page's background: image, or gradient from start to end colour. */
data class BackgroundData(val bgImgUrl: String? = null, val bgColorStart: String? = null, val bgColorEnd: String? = null)
