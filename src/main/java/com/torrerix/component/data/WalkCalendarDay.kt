/*
 * Calendar cell model.
 */
package com.torrerix.component.data

/** A cell of the walk calendar: day of month (0 = blank) and that day's walk. */
data class WalkCalendarDay(var item: Int) {
    /**
     * Body property, left out of equals and copy; starts at zero.
     */
    var data: EveryDayTraget = EveryDayTraget(0, 0, 0, 0)
}
