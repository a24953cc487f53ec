package com.page.travel.bean

/** One day (1-based) of a travel project and the journey items planned on it. */
data class ProjectDayItemBean(
    var travelProjectId: String?,
    var day: Int,
    var journeyItemList: MutableList<JourneyItemBean>?
)
