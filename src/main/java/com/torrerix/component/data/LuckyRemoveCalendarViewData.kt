package com.torrerix.component.data

/** The almanac card's season icons, selected (the season of the shown month) and not. */
data class LuckyRemoveCalendarViewData(
    val selectSpringUrl: String? = null,
    val selectSummerUrl: String? = null,
    val selectAutumnUrl: String? = null,
    val selectWinterUrl: String? = null,
    val unselectSpringUrl: String? = null,
    val unselectSummerUrl: String? = null,
    val unselectAutumnUrl: String? = null,
    val unselectWinterUrl: String? = null
)
