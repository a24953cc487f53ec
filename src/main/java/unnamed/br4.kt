package unnamed

import android.content.res.Resources

/** dp to px (RecyclerViewExt's keypad spacing). */
object br4 {
    fun laoying(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
