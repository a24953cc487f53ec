package com.torrerix.component.data

/** A picked day; [monthOfYear] counts from 0 as in [java.util.Calendar]. */
data class DateInfo(val year: Int, val monthOfYear: Int, val dayOfMonth: Int)
