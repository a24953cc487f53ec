package com.torrerix.component.data

/** An image of the album form; the cell without a uri is the one that adds an image. */
data class LuckyBBAddData(val uri: String? = null)
