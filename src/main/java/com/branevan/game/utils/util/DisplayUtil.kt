/*
 * Converts dp and sp to pixels using the display's density factors.
 */
package com.branevan.game.utils.util

import android.content.Context

object DisplayUtil {
    /**
     * Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 28.
     */
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun sp2px(context: Context, sp: Int): Float = sp * context.resources.displayMetrics.scaledDensity
}
