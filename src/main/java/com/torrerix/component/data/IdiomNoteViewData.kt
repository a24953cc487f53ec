package com.torrerix.component.data

import java.io.Serializable

/** Style of the idiom note widget and its note page. */
data class IdiomNoteViewData(val bgImgUrl: String = "", val themeColor: String = "") : Serializable
