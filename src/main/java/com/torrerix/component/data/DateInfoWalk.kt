/*
 * Plain month summary with two read-only aliases.
 */
package com.torrerix.component.data

/** This month as DateUtils.getDateTimeAndMonth sees it; the walk calendar reads two fields under their short names. */
data class DateInfoWalk(
    val firstDayOfMonth: String,
    val daysInCurrentMonth: Int,
    val todayDate: Int,
    val monthsInPastFiveMonths: List<Int>,
    val firstDayOfWeek: Int
) {
    /**
     * Getter only, reading firstDayOfWeek each time; not part of equals or copy.
     */
    val dayOfWeek get() = firstDayOfWeek
    val previousMonths get() = monthsInPastFiveMonths
}
