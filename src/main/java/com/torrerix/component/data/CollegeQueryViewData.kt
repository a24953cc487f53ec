package com.torrerix.component.data

/** The college-query widget's data JSON: the server list's data code and the theme colour. */
data class CollegeQueryViewData(val dataCode: String = "", val themeColor: String = "")
