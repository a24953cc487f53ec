/*
 * Converts dp to whole pixels on the system display density, rounding half up.
 */
package unnamed

import android.content.res.Resources

object DensityUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
