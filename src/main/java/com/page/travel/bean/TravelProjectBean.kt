package com.page.travel.bean

import java.io.Serializable

/** A travel project: its name, icon (a mipmap id), id and start/end dates as the page shows them. */
data class TravelProjectBean(
    var projectName: String?,
    var iconId: Int,
    var travelProjectId: String?,
    var startTime: String?,
    var endTime: String?
) : Serializable
