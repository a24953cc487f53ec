/*
 * Text style defaulting to #333333, 14 sp, normal; a pixel size is turned into sp by
 * SizeUtils.px2sp.
 */
package com.torrerix.component.data

import com.torrerix.component.util.SizeUtils

/** How a list item's text is drawn: colour, size in sp, style. */
data class TextParams(
    val color: String = "#333333",
    val size: Float = 14f,
    val type: TextType = TextType.NORMAL,
) {
    /** A colour and a size in pixels. */
    constructor(color: String, sizePx: Int) : this(color, SizeUtils.px2sp(sizePx))
}

/**
 * NORMAL is the default.
 */
enum class TextType { NORMAL, BOLD, ITALIC }
