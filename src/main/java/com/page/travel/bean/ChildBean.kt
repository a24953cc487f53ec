package com.page.travel.bean

/** One money record of a journey, as it is stored and as the records list shows it (grouped by [time]). */
data class ChildBean(
    var recordId: String? = null,
    var travelProjectId: String? = null,
    var name: String? = null,
    var recordRemark: String? = null,
    var money: String? = null,
    var iconId: Int = 0,
    var time: String? = null
)
