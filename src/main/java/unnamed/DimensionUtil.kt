/*
 * Converts dp to px by handing the context and value to DisplayUtil.
 */
package unnamed

import android.content.Context
import com.branevan.game.utils.util.DisplayUtil

object DimensionUtil {
    fun dpToPx(context: Context, dp: Int): Int = DisplayUtil.dp2px(context, dp)
}
