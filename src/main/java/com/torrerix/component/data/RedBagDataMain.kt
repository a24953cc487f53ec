package com.torrerix.component.data

/** A red-packet reminder: whether it is on, and its date and time. */
data class RedBagDataMain(val state: Boolean = false, val tea: String = "")
