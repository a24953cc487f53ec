package com.torrerix.component.data

import java.io.Serializable

/** The countdown widget's data: its theme colour. */
data class CountDownViewData(val themeColor: String = "") : Serializable
