/*
 * Serializable so it can be passed in intents or bundles; TravelProjectAdapter reads buttonColor
 * with Color.parseColor, so colours are colour strings.
 */
package com.page.travel.data

import java.io.Serializable

/** The travel widget's JSON: title, type, background image or gradient, button colour. */
class TravelTemplate : Serializable {
    var bgImgUrl: String? = null
    var bgColorStart: String? = null
    var bgColorEnd: String? = null
    var title: String? = null
    var type: String? = null
    var buttonColor: String? = null
}
