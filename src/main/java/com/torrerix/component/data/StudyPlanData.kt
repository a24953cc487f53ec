package com.torrerix.component.data

import java.io.Serializable

/** A study plan: its task, the day to do it and how far it is done. */
data class StudyPlanData(val title: String, val date: String, val completeState: String)

/** The study-plan widget's data JSON: background image or gradient, theme colour. */
data class StudyPlanViewData(
    val bgImgUrl: String = "",
    val bgColorStart: String = "",
    val bgColorEnd: String = "",
    val themeColor: String = ""
) : Serializable
