package com.page.travel.bean

/** One thing to pack; [organized] is 1 once it is packed. */
data class LuggageItemBean(
    var luggageName: String?,
    var organized: Int,
    var travelProjectId: String?,
    var typeName: String?
)
