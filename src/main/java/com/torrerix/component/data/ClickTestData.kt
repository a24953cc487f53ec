package com.torrerix.component.data

import java.io.Serializable

/** The auto-clicker widgets' data JSON: button images, the tutorial's url, theme colour. */
data class ClickTestViewData(
    val configImgUrl: String? = null,
    val settingImgUrl: String? = null,
    val tutorialImgUrl: String? = null,
    val bottomImgUrl: String? = null,
    val guideUrl: String? = null,
    val themeColor: String? = null
) : Serializable

/** A point on the screen that the auto-clicker taps. */
data class ClickPoint(val x: Float, val y: Float)

/** A saved auto-click: its name, when it was made, and the points it taps in turn. */
data class ClickTestRecordData(val title: String, val time: Long, val points: ArrayList<ClickPoint>)
