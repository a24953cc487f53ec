package com.torrerix.component.data

/** The words that the word-order drill mixes among a sentence's own. */
data class DisruptiveModel(val disruptive_words: List<String>? = null)
