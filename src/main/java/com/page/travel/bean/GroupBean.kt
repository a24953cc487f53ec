package com.page.travel.bean

/** The money records of one day and their sum. */
data class GroupBean(
    var time: String?,
    var money: String?,
    var childList: MutableList<ChildBean?>?
)
