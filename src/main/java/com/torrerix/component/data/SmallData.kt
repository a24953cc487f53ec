package com.torrerix.component.data

/** A picture card: its image and its word. */
data class SmallData(val url: String = "", val text: String = "")
