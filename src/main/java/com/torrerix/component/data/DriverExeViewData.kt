package com.torrerix.component.data

/** Data JSON of DriverExeView: the subject (1 or 2) and the practice type (1 in order, 2 random). */
data class DriverExeViewData(val sub: Int = 1, val type: Int = 1)
