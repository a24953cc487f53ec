package com.torrerix.component.data

/** Style of the baby album widget. */
data class LuckyBabyViewData(val bgImgUrl: String? = null, val themeColor: String? = null)
