package com.torrerix.component.data

/** A style of the floating clock: its background (colour or image), the digits' background and colour, and the turn that sizes it. */
data class FloatWindowData(val bgImg: String, val textBgColor: String, val textColor: String, val rotate: Int = 360)
