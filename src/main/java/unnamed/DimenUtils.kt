package unnamed

import android.content.Context
import android.content.res.Resources

object DimenUtils {
    /** dp to px on the system's density. */
    fun dipToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** sp to px on the context's font scale. */
    fun toPx(context: Context, sp: Int): Int = (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}
