package com.page.travel.bean

/** One stop or plan of a day. */
data class JourneyItemBean(
    var journeyProjectId: String? = null,
    var journeyName: String? = null
)
