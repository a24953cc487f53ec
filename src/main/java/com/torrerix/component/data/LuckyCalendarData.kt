package com.torrerix.component.data

/** The almanac of one day, as the server sends it: solar and lunar date, zodiac animal, gan-zhi, what suits and what to avoid. */
data class LuckyCalendarData(
    val year: String = "",
    val month: String = "",
    val day: String = "",
    val animal: String = "",
    val lMonth: String = "",
    val lDate: String = "",
    val gzYear: String = "",
    val gzMonth: String = "",
    val gzDate: String = "",
    val suit: String = "",
    val avoid: String = ""
)
