/*
 * Namespace for calendar types; CalenderData itself holds no state.
 */
package com.torrerix.component.data

class CalenderData {
    /** One cell of a month grid: the day's start [date], its [day] of month, grey when outside the month shown. */
    data class Date(val date: Long, val day: Int, val isGrey: Boolean)
}
