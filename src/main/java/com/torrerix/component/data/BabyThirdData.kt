package com.torrerix.component.data

/** A milestone of the baby timeline: its day ("y.M.d") and name. */
data class BabyThirdData(val time: String, val name: String, val ten: Any? = null)
