package com.torrerix.component.data

import java.io.Serializable

/** Data JSON of DriverExamView; handed on to the exam and analysis screens. */
data class DriverExamViewData(val themeColor: String = "") : Serializable
