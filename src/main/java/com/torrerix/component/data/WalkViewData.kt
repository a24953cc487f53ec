package com.torrerix.component.data

import java.io.Serializable

/** WALK_EVERY_DAY widget's JSON, handed on to the walk screens: main colour, their background image. */
data class WalkViewData(
    var mainColor: String? = null,
    var secondBackground: String? = null
) : Serializable
