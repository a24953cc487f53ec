package com.torrerix.component.data

import java.io.Serializable

/** Style of the idiom notebook widget. */
data class IdiomAccViewData(val themeColor: String = "") : Serializable
