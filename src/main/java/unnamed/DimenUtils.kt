/*
 * Thin wrappers: dp goes through DensityUtils, while sp goes through DisplayUtil and then adds 0.5
 * before truncating.
 */
package unnamed

import android.content.Context
import com.branevan.game.utils.util.DisplayUtil

object DimenUtils {
    /** dp to px on the system's density. */
    fun dipToPx(dp: Int): Int = DensityUtils.dpToPx(dp)

    /** sp to px on the context's font scale. */
    fun toPx(context: Context, sp: Int): Int = (DisplayUtil.sp2px(context, sp) + 0.5f).toInt()
}
