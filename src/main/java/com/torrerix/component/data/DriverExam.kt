package com.torrerix.component.data

/** A finished mock exam as the past-exam list keeps it (JSON in the key-value store). */
data class DriverExam(val unDone: String = "", val wrong: String = "", val score: String = "", val date: String = "")
