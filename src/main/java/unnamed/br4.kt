package unnamed

/** dp to px (RecyclerViewExt's keypad spacing). */
object br4 {
    fun laoying(dp: Int): Int = DensityUtils.dpToPx(dp)
}
