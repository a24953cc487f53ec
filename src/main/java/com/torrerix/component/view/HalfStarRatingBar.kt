/*
 * Fixes a RatingBar at five stars with 0.5 steps. Because init runs after the superclass
 * constructor, these values replace any numStars or stepSize set in XML.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/** Five stars, rated in half stars. */
class HalfStarRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RatingBar(context, attrs) {
    init {
        numStars = 5
        stepSize = 0.5f
    }
}
