package com.torrerix.component.data

/** The style of a licence-deadline row for subject [sub]. */
data class DriverPassSubsViewData(val sub: Int = 2, val themeColor: String = "")
