package com.page.travel.bean

/** The luggage of one group and how many things it holds. */
data class LuggageItemGroupBean(
    var typeName: String?,
    var allNum: Int,
    var childList: MutableList<LuggageItemBean>?
)
