package com.torrerix.component.data

/** A question of the idiom test: the options and the right one. */
data class IdiomTestData(val question: String, val options: List<String>, val answer: String)
