/*
 * Builds a left-to-right two-colour gradient drawable. The colours come from the shared config
 * when it is set, and fixed defaults are used otherwise.
 */
package com.page.travel.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.page.travel.data.TravelData

object BackgroundUtils {
    /**
     * This is shared mutable state, read at each call, so setting it affects only drawables built
     * afterwards.
     */
    var config: TravelData.Config? = null
    fun getBackgroundDrawable(): GradientDrawable {
        return if (config != null) {
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor(config?.backgroundColor?.startColor.takeIf { !it.isNullOrBlank() }
                        ?: "#FFFF8E00"),
                    Color.parseColor(config?.backgroundColor?.endColor.takeIf { !it.isNullOrBlank() }
                        ?: "#FFFF5605")
                )
            )
        } else {
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor("#FFFF8E00"),
                    Color.parseColor("#FFFF5605")
                )
            )
        }
    }
}
