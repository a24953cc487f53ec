package com.torrerix.component.data

/** One baby item of the checklist. */
data class BabyUtilData(val item: String, val unit: String, val quantity: Int, var isChecked: Boolean = false)
