package com.torrerix.component.adapter

import java.util.Calendar
import java.util.Date

fun Date.equalsIgnoreTime(other: Date): Boolean {
    val ca = Calendar.getInstance()
    val cb = Calendar.getInstance()
    ca.time = this
    cb.time = other
    return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
            && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH)
            && ca.get(Calendar.DAY_OF_MONTH) == cb.get(Calendar.DAY_OF_MONTH)
}
