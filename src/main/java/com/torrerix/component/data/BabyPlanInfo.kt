package com.torrerix.component.data

/** One plan of a pregnancy day: its kind [title], a note, the day it is for and its picture. */
data class BabyPlanInfo(val title: String, val content: String, val time: String, val url: String)
