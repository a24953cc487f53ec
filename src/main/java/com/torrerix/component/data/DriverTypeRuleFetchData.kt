package com.torrerix.component.data

import java.io.Serializable

/** A driving rule from the server's list: its row (title, icon) and the items of its page. */
data class DriverTypeRuleFetchData(
    val title: String = "",
    val iconUrl: String = "",
    val contents: ArrayList<String> = arrayListOf()
) : Serializable
