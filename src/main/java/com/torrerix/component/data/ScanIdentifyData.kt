package com.torrerix.component.data

import java.io.Serializable

/** The scan widget's data JSON: whether it opens on a home page, and the scans allowed a day. */
data class ScanIdentifyData(
    val hasHome: Boolean? = null,
    val maxScan: Int? = null,
) : Serializable
