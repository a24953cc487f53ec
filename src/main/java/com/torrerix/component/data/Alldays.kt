package com.torrerix.component.data

/** A day's walk under its date (DateUtils.getDateNow2). */
data class Alldays(
    var everyDayTraget: EveryDayTraget?,
    var date: String
)
