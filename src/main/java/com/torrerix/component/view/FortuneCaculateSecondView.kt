package com.torrerix.component.view

import android.content.Context
import unnamed.StringDecoder

/** The fortune card under its second widget type. */
class FortuneCaculateSecondView(context: Context) : FortuneCaculateView(context)

fun getZodiac(year: Int): String {
    return when ((year - 4) % 12) {
        0 -> StringDecoder.huren("")
        1 -> StringDecoder.huren("")
        2 -> StringDecoder.huren("")
        3 -> StringDecoder.huren("")
        4 -> StringDecoder.huren("")
        5 -> StringDecoder.huren("")
        6 -> StringDecoder.huren("")
        7 -> StringDecoder.huren("")
        8 -> StringDecoder.huren("")
        9 -> StringDecoder.huren("")
        10 -> StringDecoder.huren("")
        11 -> StringDecoder.huren("")
        else -> StringDecoder.huren("")
    }
}
